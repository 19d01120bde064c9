/*
 * Names one message within a session by time and key; bean validation rejects an empty sessionId
 * or a null msgTime or msgKey, while userId is left unchecked.
 */
package com.evdevik.oim.common.facade.model.chat;

import java.io.Serializable;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class MsgDTO implements Serializable {

    private static final long serialVersionUID = -7111705849791913952L;
    private String userId;

    @NotEmpty(message = "会话id不能为空")
    private String sessionId;

    @NotNull(message = "消息时间不能为空")
    private Integer msgTime;

    @NotNull(message = "消息key不能为空")
    private Integer msgKey;

}
