/*
 * Carries a request to remove members from a group, with a kick reason, a notice flag, a
 * chat-history deletion flag and the member ids to remove.
 */
package com.evdevik.oim.common.facade.model.group;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.Size;

import lombok.Data;

@Data
public class GroupDelMemberDTO implements Serializable {

    private static final long serialVersionUID = 1790047597602284976L;

    /**群组id*/
    private String groupId;

    /**删除成员后是否不提醒，0：不禁言；1：禁言*/
    private Integer silence;

    /**踢人原因*/
    private String reason;

    /**是否删除被踢成员的群聊天记录，0：不删除；1：删除*/
    private Integer delChatList;

    /**
     * A null or empty list, or one holding more than 100 ids, fails validation.
     */
    @NotEmpty(message = "要删除的群成员集合不能为空")
    @Size(max = 100, message = "一次性最多删100个")
    @Valid
    /**要踢的群成员集合*/
    private List<String> memberList;

}
