/*
 * Adds speech-to-text output to the common voice DTO; its equals and hashCode compare only
 * audioText and ignore the inherited id and URL.
 */
package com.evdevik.oim.common.facade.model.chat;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description: 包含语音转文字的语音消息
 */
@EqualsAndHashCode(callSuper = false)
@Data
public class ChatAudioTextDTO extends ChatAudioCommonDTO {
    private static final long serialVersionUID = -7003210046302005439L;
    /**
     * 语音文字
     */
    private String audioText;
}
