/*
 * Request to put newUserId at oldUserId's position in a group's member list, keeping the order of
 * the other members; all three ids must be non-blank.
 */
package com.evdevik.oim.common.facade.model.group;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
public class GroupSwitchMemberDTO implements Serializable {

    private static final long serialVersionUID = -5604186627734921094L;

    /**群组id*/
    @NotBlank(message = "群组id不能为空")
    private String groupId;

    /**原成员id*/
    @NotBlank(message = "原成员id不能为空")
    private String oldUserId;

    /**新成员id*/
    @NotBlank(message = "新成员id不能为空")
    private String newUserId;
}
