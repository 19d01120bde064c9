/*
 * Carries a request to add members to a group: the group id, two integer flags for notices and
 * message history, and the members to add.
 */
package com.evdevik.oim.common.facade.model.group;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.Size;

import lombok.Data;

/**
 * Description: 群组添加成员DTO <br>
 *
 * @ClassName GroupAddMemberDTO
 */
@Data
public class GroupAddMemberDTO implements Serializable {

    private static final long serialVersionUID = 7476991512570690383L;

    @NotBlank(message = "群组id不能为空")
    /**群组id*/
    private String groupId;

    /**添加成员后是否不提醒，0：不禁言；1：禁言*/
    private Integer silence;

    /**加成员的时候，TIM 是否需要拉取最近的群组消息给新成员。0：不拉取；1：拉取*/
    private Integer buildHistoryChatList;

    @NotEmpty(message = "要添加的群成员集合不能为空")
    @Size(max = 300, message = "一次性最多加300个成员")
    @Valid
    /**要添加的群成员集合*/
    private List<MemberDTO> memberList;

}
