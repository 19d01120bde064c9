/*
 * Group notice payload identifying a message by group, timestamp, seq, random and sender; none of
 * its fields carries a validation constraint.
 */
package com.evdevik.oim.common.facade.model.chat;

import java.io.Serializable;

import lombok.Data;

@Data
public class ChatGroupNoticeDTO implements Serializable {
    private static final long serialVersionUID = 6737387755779353664L;
    /**
     * 通知的类型
     */
    private String noticeType;
    /**
     * 群组id
     */
    private String groupId;
    /**
     * 消息时间戳
     */
    private Integer msgTime;
    /**
     * 消息seq
     */
    private Integer msgKey;
    /**
     * 随机数 无符号32位整数
     */
    private Integer random;
    /**
     * 消息发送方id
     */
    private String fromUserId;

    /**
     * The new message body carried by the notice, which may be null.
     */
    private MsgBodyDTO updateMsgBody;
}
