/*
 * Request that swaps the stored body of the message with this unique key; the new body replaces
 * the old one entirely, not field by field.
 */
package com.evdevik.oim.common.facade.model.chat;

import java.io.Serializable;

import lombok.Data;

@Data
public class MsgContentUpdateDTO implements Serializable {

    private static final long serialVersionUID = 2950846316120746398L;

    /**消息唯一标识*/
    private String msgUniqueKey;

    /**新的消息内容*/
    private MsgBodyDTO msgBody;
}
