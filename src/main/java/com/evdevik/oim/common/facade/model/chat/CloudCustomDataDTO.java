/*
 * Serializable bean that declares no fields besides its serialization id.
 */
package com.evdevik.oim.common.facade.model.chat;

import java.io.Serializable;

import lombok.Data;

@Data
public class CloudCustomDataDTO implements Serializable {

    private static final long serialVersionUID = 5283746172648231057L;
}
