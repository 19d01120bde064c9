/*
 * Serializable bean that declares no fields besides its serialization id.
 */
package com.evdevik.oim.common.facade.model.user;

import java.io.Serializable;

import lombok.Data;

@Data
public class OimUserDTO implements Serializable {

    private static final long serialVersionUID = -2716403581392874201L;
}
