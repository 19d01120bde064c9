/*
 * Query for one page of a session's history; ChatFacadeImpl returns messages older than msgKey,
 * newest first, at most pageSize at a time.
 */
package com.evdevik.oim.common.facade.model.chat;

import java.io.Serializable;

import lombok.Data;

@Data
public class HistoryMsgDTO implements Serializable {

    private static final long serialVersionUID = 7718295620843717210L;

    /**会话id*/
    private String sessionId;

    /**只查比该seq更早的消息，为空时从最新的开始*/
    private Integer msgKey;

    /**每页条数，为空时20条*/
    private Integer pageSize;
}
