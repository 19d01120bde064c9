/*
 * Content of one chat message, stored as sent and later replaced whole by an update. The audio
 * fields are found by the audio lookups only when msgContentType is the audio code, and a body
 * without a known type is refused on send.
 */
package com.evdevik.oim.common.facade.model.chat;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

import lombok.Data;

@Data
public class MsgBodyDTO implements Serializable {

    private static final long serialVersionUID = 4012773160495284652L;

    /**消息类型，MsgContentTypeEnums的code*/
    @NotNull(message = "消息类型不能为空")
    private Integer msgContentType;

    /**文本内容*/
    private String text;

    /**语音文件id*/
    private String audioId;

    /**语音文件url*/
    private String audioUrl;

    /**语音时长*/
    private Integer audioTime;

    /**语音文字*/
    private String audioText;
}
