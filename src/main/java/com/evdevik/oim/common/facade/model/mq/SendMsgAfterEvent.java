/*
 * Body of the callback event raised after a point-to-point message is sent, carrying the sender,
 * the recipient list, session id, time and key identifiers, message type and message body;
 * RevokedMsgEvent reuses the same fields.
 */
package com.evdevik.oim.common.facade.model.mq;

import com.evdevik.oim.common.facade.model.chat.MsgBodyDTO;
import com.evdevik.oim.common.facade.model.user.OimUserDTO;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * Description: 点对点消息发送后的回调事件的Body <br>
 *
 * @ClassName SendMsgAfterEvent
 */
@Data
public class SendMsgAfterEvent implements Serializable {

    /**
     * A fixed value lets Java serialization keep reading events written before the class is
     * changed in other ways.
     */
    private static final long serialVersionUID = -151264542080470560L;

    /**消息发送方*/
    private OimUserDTO fromUser;

    /**消息接收方*/
    private List<OimUserDTO> toUsers;

    /**回调用到的会话id*/
    private String sessionId;

    /**消息发送时间*/
    private Integer msgTime;

    /**消息具体的标识*/
    private Integer msgKey;

    /**回调消息的唯一标记*/
    private String msgUniqueKey;

    private Integer serviceType;

    /**消息类型*/
    private String msgType;

    /**真实的消息Body*/
    private MsgBodyDTO msgBody;

}
