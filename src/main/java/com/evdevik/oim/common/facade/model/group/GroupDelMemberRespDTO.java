/*
 * Reply to removing members: the ids that were in the group and were removed, in the group's
 * member order.
 */
package com.evdevik.oim.common.facade.model.group;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class GroupDelMemberRespDTO implements Serializable {

    private static final long serialVersionUID = -3085294601129366752L;

    /**已删除的成员id*/
    private List<String> deletedList;
}
