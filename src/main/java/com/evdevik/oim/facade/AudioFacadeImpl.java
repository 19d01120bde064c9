/*
 * Answers audio lookups by scanning the messages ChatFacadeImpl holds in memory for an audio-type
 * body with the given audioId. Both endpoints share findAudio and differ only in which body fields
 * they copy: play data takes url and duration, text data takes url and transcript. Because the
 * search reads the stored body, a body replaced through updateMsgContentByUniqueKey is what later
 * lookups return.
 */
package com.evdevik.oim.facade;

import com.evdevik.common.web.model.BaseResult;
import com.evdevik.oim.common.facade.chat.AudioFacade;
import com.evdevik.oim.common.facade.enums.MsgContentTypeEnums;
import com.evdevik.oim.common.facade.model.chat.ChatAudioPlayDTO;
import com.evdevik.oim.common.facade.model.chat.ChatAudioTextDTO;
import com.evdevik.oim.common.facade.model.chat.HistoryMsgRespDTO;
import com.evdevik.oim.common.facade.model.chat.MsgBodyDTO;

import org.springframework.web.bind.annotation.RestController;

/**
 * 语音接口实现，从聊天接口保存的语音消息中查找
 */
@RestController
public class AudioFacadeImpl implements AudioFacade {

    private static final String AUDIO_NOT_FOUND = "语音不存在";

    /**
     * Typed as the concrete class rather than ChatFacade because find is package-private there.
     */
    private final ChatFacadeImpl chatFacade;

    public AudioFacadeImpl(ChatFacadeImpl chatFacade) {
        this.chatFacade = chatFacade;
    }

    @Override
    public BaseResult<ChatAudioPlayDTO> getAudioByAudioId(String audioId) {
        MsgBodyDTO body = findAudio(audioId);
        if (body == null) {
            return BaseResult.fail(AUDIO_NOT_FOUND);
        }
        ChatAudioPlayDTO play = new ChatAudioPlayDTO();
        play.setAudioId(body.getAudioId());
        play.setAudioUrl(body.getAudioUrl());
        play.setAudioTime(body.getAudioTime());
        return BaseResult.success(play);
    }

    @Override
    public BaseResult<ChatAudioTextDTO> getAudioTextByAudioId(String audioId) {
        MsgBodyDTO body = findAudio(audioId);
        if (body == null) {
            return BaseResult.fail(AUDIO_NOT_FOUND);
        }
        // Unlike the play reply, the duration is not copied here, only url and transcript.
        ChatAudioTextDTO text = new ChatAudioTextDTO();
        text.setAudioId(body.getAudioId());
        text.setAudioUrl(body.getAudioUrl());
        text.setAudioText(body.getAudioText());
        return BaseResult.success(text);
    }

    /**
     * 语音消息的消息体，没有时返回null
     */
    private MsgBodyDTO findAudio(String audioId) {
        // Only bodies whose type code is audio match, so a text message that carries an audioId is
        // not found; the scan runs under ChatFacadeImpl's lock and the first match in its
        // iteration order is used.
        HistoryMsgRespDTO msg = chatFacade.find(candidate -> candidate.getMsgBody() != null
                && MsgContentTypeEnums.AUDIO.getCode().equals(candidate.getMsgBody().getMsgContentType())
                && audioId.equals(candidate.getMsgBody().getAudioId()));
        return msg == null ? null : msg.getMsgBody();
    }
}
