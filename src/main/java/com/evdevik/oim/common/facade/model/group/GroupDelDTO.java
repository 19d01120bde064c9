/*
 * Request to dissolve a group, which also drops all of its chat messages.
 */
package com.evdevik.oim.common.facade.model.group;

import java.io.Serializable;

import lombok.Data;

@Data
public class GroupDelDTO implements Serializable {

    private static final long serialVersionUID = 1209376453190276432L;

    /**群组id*/
    private String groupId;
}
