/*
 * Group as received on create and as held by GroupFacadeImpl, which stores its own instance with a
 * fresh member list. @Valid makes validation check each member's userId as well as the group name.
 */
package com.evdevik.oim.common.facade.model.group;

import java.io.Serializable;
import java.util.List;

import javax.validation.Valid;
import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
public class GroupDTO implements Serializable {

    private static final long serialVersionUID = 2378405716283941180L;

    /**群组id，建群时可为空*/
    private String groupId;

    /**群组名称*/
    @NotBlank(message = "群组名称不能为空")
    private String groupName;

    /**群成员集合*/
    @Valid
    private List<MemberDTO> memberList;
}
