/*
 * Declares the Spring MVC contract under /api/oim/facade/audio, with two GET lookups keyed by the
 * same audioId query parameter. One returns the playback details and the other the recognised
 * text, each wrapped in BaseResult.
 */
package com.evdevik.oim.common.facade.chat;

import com.evdevik.common.web.model.BaseResult;
import com.evdevik.oim.common.facade.model.chat.ChatAudioPlayDTO;
import com.evdevik.oim.common.facade.model.chat.ChatAudioTextDTO;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@RequestMapping(value = "/api/oim/facade/audio")
public interface AudioFacade {

    /**
     * 查询语音数据
     * @param audioId 语音ID
     * @return 语音详情
     */
    @GetMapping(value = "/getAudioByAudioId")
    BaseResult<ChatAudioPlayDTO> getAudioByAudioId(@RequestParam(value = "audioId") String audioId);

    /**
     * 查询语音识别文字
     */
    @GetMapping(value = "/getAudioTextByAudioId")
    BaseResult<ChatAudioTextDTO> getAudioTextByAudioId(@RequestParam(value = "audioId") String audioId);
}
