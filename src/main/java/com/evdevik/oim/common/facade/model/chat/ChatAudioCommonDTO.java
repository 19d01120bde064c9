/*
 * Serializable base carrying a voice file's id and URL; Lombok @Data generates its accessors,
 * equals, hashCode and toString.
 */
package com.evdevik.oim.common.facade.model.chat;

import java.io.Serializable;

import lombok.Data;

@Data
public class ChatAudioCommonDTO implements Serializable {
    private static final long serialVersionUID = 4678121724782011779L;
    /**
     * 语音文件id
     */
    private String audioId;
    /**
     * 语音文件url
     */
    private String audioUrl;
}
