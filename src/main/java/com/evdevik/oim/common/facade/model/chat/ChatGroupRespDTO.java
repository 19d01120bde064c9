/*
 * Reply to sending a group message: the send time in epoch seconds, the per-session sequence
 * number and the generated unique key.
 */
package com.evdevik.oim.common.facade.model.chat;

import java.io.Serializable;

import lombok.Data;

@Data
public class ChatGroupRespDTO implements Serializable {

    private static final long serialVersionUID = -1830934717652308471L;

    /**消息时间戳*/
    private Integer msgTime;

    /**消息seq*/
    private Integer msgKey;

    /**消息唯一标识*/
    private String msgUniqueKey;
}
