/*
 * Reply to adding members: the ids actually added, in request order, leaving out any already in
 * the group.
 */
package com.evdevik.oim.common.facade.model.group;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GroupAddMemberRespDTO implements Serializable {

    private static final long serialVersionUID = 8601947243015882397L;

    /**已添加的成员id*/
    private List<String> addedList;
}
