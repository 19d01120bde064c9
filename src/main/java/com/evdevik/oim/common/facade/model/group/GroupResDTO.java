/*
 * Reply to create, carrying either the requested group id or a generated UUID.
 */
package com.evdevik.oim.common.facade.model.group;

import java.io.Serializable;

import lombok.Data;

@Data
public class GroupResDTO implements Serializable {

    private static final long serialVersionUID = -4428310941287093614L;

    /**群组id*/
    private String groupId;
}
