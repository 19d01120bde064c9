/*
 * Stored message as returned by a history query, with its session, both parties, sequence, read
 * flags and body.
 */
package com.evdevik.oim.common.facade.model.chat;

import java.io.Serializable;

import lombok.Data;

@Data
public class HistoryMsgRespDTO implements Serializable {
    private static final long serialVersionUID = -6077521627137198625L;

    private String sessionId;

    private String fromUserId;

    private String toUserId;

    private Integer msgTime;

    private Integer msgKey;

    /**
     * This is a Long, while the chat DTOs hold random as an Integer, so copying between them needs
     * a conversion.
     */
    private Long random;

    private String msgUniqueKey;

    private Integer audioUnreadFlag;

    private Integer readFlag;

    private Integer flow;

    private String msgType;

    private Integer isRevoked;

    private MsgBodyDTO msgBody;
}
