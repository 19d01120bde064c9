/*
 * A separate event type for revoked messages that adds no fields to SendMsgAfterEvent.
 */
package com.evdevik.oim.common.facade.model.mq;

import java.io.Serializable;

import lombok.Data;

@Data
public class RevokedMsgEvent extends SendMsgAfterEvent implements Serializable {

    private static final long serialVersionUID = -7441416787355734300L;

}
