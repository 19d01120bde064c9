/*
 * Adds a play duration to the common voice DTO; its equals and hashCode compare only audioTime and
 * ignore the inherited id and URL.
 */
package com.evdevik.oim.common.facade.model.chat;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description: 包含时长信息的语音消息
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class ChatAudioPlayDTO extends ChatAudioCommonDTO {
    private static final long serialVersionUID = -8370703608658552963L;
    /**
     * 语音时长
     */
    private Integer audioTime;
}
