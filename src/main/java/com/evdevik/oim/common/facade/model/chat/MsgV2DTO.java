/*
 * Request naming one message by the unique key that sendGroupMsg generated for it.
 */
package com.evdevik.oim.common.facade.model.chat;

import java.io.Serializable;

import lombok.Data;

@Data
public class MsgV2DTO implements Serializable {

    private static final long serialVersionUID = 3390213861474522081L;

    /**消息唯一标识*/
    private String msgUniqueKey;
}
