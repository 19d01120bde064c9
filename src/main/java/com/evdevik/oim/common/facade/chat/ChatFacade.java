/*
 * Declares the chat contract under /api/oim/facade/chat, where every operation is a POST whose
 * JSON body binds to a DTO and whose result comes back in BaseResult. Sending a group message is
 * the only call that runs bean validation. History is returned as a PaginateHigh page. Reading and
 * updating a single message both identify it by the uniqueKey carried in their request DTOs.
 */
package com.evdevik.oim.common.facade.chat;

import com.evdevik.common.web.model.BaseResult;
import com.evdevik.oim.common.facade.model.chat.ChatGroupDTO;
import com.evdevik.oim.common.facade.model.chat.ChatGroupRespDTO;
import com.evdevik.oim.common.facade.model.chat.HistoryMsgDTO;
import com.evdevik.oim.common.facade.model.chat.HistoryMsgRespDTO;
import com.evdevik.oim.common.facade.model.chat.MsgBodyDTO;
import com.evdevik.oim.common.facade.model.chat.MsgContentUpdateDTO;
import com.evdevik.oim.common.facade.model.chat.MsgV2DTO;
import com.evdevik.oim.common.facade.model.paginate.PaginateHigh;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;

@RequestMapping("/api/oim/facade/chat")
public interface ChatFacade {

    //给组聊天发消息
    @PostMapping(value = "/sendGroupMsg")
    BaseResult<ChatGroupRespDTO> sendGroupMsg(@RequestBody @Valid ChatGroupDTO chatGroupDTO);

    /**
     * 获取历史记录-翻页
     */
    @PostMapping(value = "/listHistoryBySessionId")
    BaseResult<PaginateHigh<HistoryMsgRespDTO>> listHistoryBySessionId(@RequestBody HistoryMsgDTO historyMsgDTO);


    /**
     * 根据uniqueKey获取消息体
     */
    @PostMapping(value = "/getMsgBodyByUniqueKey")
    BaseResult<MsgBodyDTO> getMsgBodyByUniqueKey(@RequestBody MsgV2DTO msgV2DTO);

    /**
     * 根据uniqueKey更新消息内容
     */
    @PostMapping(value = "/updateMsgContentByUniqueKey")
    BaseResult<Integer> updateMsgContentByUniqueKey(@RequestBody MsgContentUpdateDTO msgContentUpdateDTO);

}
