/*
 * Reply to a successful switch, echoing the old and new member ids from the request.
 */
package com.evdevik.oim.common.facade.model.group;

import java.io.Serializable;

import lombok.Data;

@Data
public class GroupSwitchMemberResDTO implements Serializable {

    private static final long serialVersionUID = 6143059218847302211L;

    /**原成员id*/
    private String oldUserId;

    /**新成员id*/
    private String newUserId;
}
