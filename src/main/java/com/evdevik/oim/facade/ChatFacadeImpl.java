/*
 * Keeps group chat messages in memory per session, using the group id as the session id, and
 * assigns per-session sequence numbers. sendGroupMsg checks the group through GroupFacade and only
 * then appends under this object's monitor, so the group lock is never requested while this one is
 * held. History, lookup and update read the same two maps under that monitor. GroupFacadeImpl
 * calls dropMessages inside its group lock and dropSession when a group is dissolved. Since the
 * two facades depend on each other, the injected GroupFacade is lazy. Messages exist only in
 * memory.
 */
package com.evdevik.oim.facade;

import com.evdevik.common.web.model.BaseResult;
import com.evdevik.oim.common.facade.chat.ChatFacade;
import com.evdevik.oim.common.facade.enums.MsgContentTypeEnums;
import com.evdevik.oim.common.facade.group.GroupFacade;
import com.evdevik.oim.common.facade.model.chat.ChatGroupDTO;
import com.evdevik.oim.common.facade.model.chat.ChatGroupRespDTO;
import com.evdevik.oim.common.facade.model.chat.HistoryMsgDTO;
import com.evdevik.oim.common.facade.model.chat.HistoryMsgRespDTO;
import com.evdevik.oim.common.facade.model.chat.MsgBodyDTO;
import com.evdevik.oim.common.facade.model.chat.MsgContentUpdateDTO;
import com.evdevik.oim.common.facade.model.chat.MsgV2DTO;
import com.evdevik.oim.common.facade.model.group.GroupInfoRespDTO;
import com.evdevik.oim.common.facade.model.paginate.PaginateHigh;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.springframework.context.annotation.Lazy;
import org.springframework.web.bind.annotation.RestController;

/**
 * 聊天接口实现，消息保存在内存中；群聊的会话id就是群组id。所有读写都锁住本对象
 */
@RestController
public class ChatFacadeImpl implements ChatFacade {

    private static final int DEFAULT_PAGE_SIZE = 20;

    /**Lazy: 群组接口解散群组时也要删除本接口的消息*/
    private final GroupFacade groupFacade;

    /**会话id到该会话的消息，按msgKey升序*/
    private final Map<String, List<HistoryMsgRespDTO>> sessions = new HashMap<>();

    /**会话id到最后分配的msgKey*/
    private final Map<String, Integer> lastMsgKeys = new HashMap<>();

    public ChatFacadeImpl(@Lazy GroupFacade groupFacade) {
        this.groupFacade = groupFacade;
    }

    @Override
    public BaseResult<ChatGroupRespDTO> sendGroupMsg(ChatGroupDTO chatGroupDTO) {
        // A missing group shows up as a result without data, and its message is passed on
        // unchanged, so an unknown id answers with the group facade's not-found message.
        BaseResult<GroupInfoRespDTO> group = groupFacade.getInfo(chatGroupDTO.getGroupId());
        if (group.getData() == null) {
            return BaseResult.fail(group.getMsg());
        }
        // Resolves the numeric content type to its enum constant by comparing codes; an unknown
        // code such as 28 yields null and the send is refused before anything is stored.
        MsgContentTypeEnums type = Arrays.stream(MsgContentTypeEnums.values())
                .filter(value -> value.getCode().equals(chatGroupDTO.getMsgBody().getMsgContentType()))
                .findFirst().orElse(null);
        if (type == null) {
            return BaseResult.fail("消息类型不存在");
        }
        HistoryMsgRespDTO msg = new HistoryMsgRespDTO();
        msg.setSessionId(chatGroupDTO.getGroupId());
        msg.setFromUserId(chatGroupDTO.getFromUserId());
        // Seconds since the epoch, truncated to int; a clock of 12345678 ms stores 12345.
        msg.setMsgTime((int) (System.currentTimeMillis() / 1000));
        msg.setMsgUniqueKey(UUID.randomUUID().toString());
        // The signed int is kept as its unsigned value: -1294967296 becomes 4294967296 -
        // 1294967296 = 3000000000.
        msg.setRandom(Integer.toUnsignedLong(chatGroupDTO.getRandom()));
        msg.setMsgType(type.name());
        msg.setMsgBody(chatGroupDTO.getMsgBody());
        synchronized (this) {
            // merge starts a session at 1 and adds 1 on each send, so keys run 1, 2, 3; assigning
            // and appending under one lock keeps each list in ascending msgKey order, which
            // history paging relies on.
            msg.setMsgKey(lastMsgKeys.merge(msg.getSessionId(), 1, Integer::sum));
            sessions.computeIfAbsent(msg.getSessionId(), sessionId -> new ArrayList<>()).add(msg);
        }
        ChatGroupRespDTO resp = new ChatGroupRespDTO();
        resp.setMsgTime(msg.getMsgTime());
        resp.setMsgKey(msg.getMsgKey());
        resp.setMsgUniqueKey(msg.getMsgUniqueKey());
        return BaseResult.success(resp);
    }

    @Override
    public BaseResult<PaginateHigh<HistoryMsgRespDTO>> listHistoryBySessionId(HistoryMsgDTO historyMsgDTO) {
        Integer msgKey = historyMsgDTO.getMsgKey();
        int pageSize = historyMsgDTO.getPageSize() == null ? DEFAULT_PAGE_SIZE : historyMsgDTO.getPageSize();
        List<HistoryMsgRespDTO> older;
        // Only the filtered copy is made under the lock; the new list belongs to this call, so
        // reversing and slicing it afterwards needs no lock.
        synchronized (this) {
            older = sessions.getOrDefault(historyMsgDTO.getSessionId(), Collections.emptyList()).stream()
                    .filter(msg -> msgKey == null || msg.getMsgKey() < msgKey).collect(Collectors.toList());
        }
        // Ascending keys become newest first: 1, 2, 3 turns into 3, 2, 1.
        Collections.reverse(older);
        PaginateHigh<HistoryMsgRespDTO> page = new PaginateHigh<>();
        // The slice is copied so the page does not hold a view backed by the whole filtered list.
        page.setList(new ArrayList<>(older.subList(0, Math.min(pageSize, older.size()))));
        // With keys 3, 2, 1 and pageSize 2 the page is 3, 2 and hasMore is true since 3 > 2;
        // asking again with msgKey 2 filters to key 1 alone, giving hasMore false.
        page.setHasMore(older.size() > pageSize);
        return BaseResult.success(page);
    }

    @Override
    public BaseResult<MsgBodyDTO> getMsgBodyByUniqueKey(MsgV2DTO msgV2DTO) {
        // Stored keys are never null because every send sets a UUID, so a missing or null request
        // key just matches nothing and answers a failure, whereas update answers success with 0.
        HistoryMsgRespDTO msg = find(candidate -> candidate.getMsgUniqueKey().equals(msgV2DTO.getMsgUniqueKey()));
        return msg == null ? BaseResult.fail("消息不存在") : BaseResult.success(msg.getMsgBody());
    }

    /**
     * The method holds the monitor across find and setMsgBody, which the reentrant lock allows, so
     * the body swap cannot interleave with a send, drop or history read.
     */
    @Override
    public synchronized BaseResult<Integer> updateMsgContentByUniqueKey(MsgContentUpdateDTO msgContentUpdateDTO) {
        HistoryMsgRespDTO msg = find(candidate -> candidate.getMsgUniqueKey().equals(msgContentUpdateDTO.getMsgUniqueKey()));
        if (msg == null) {
            // Not found is not an error here: the result is success with 0 changed messages, or 1
            // when the body was replaced.
            return BaseResult.success(0);
        }
        msg.setMsgBody(msgContentUpdateDTO.getMsgBody());
        return BaseResult.success(1);
    }

    /**
     * 第一条符合条件的消息，没有时返回null
     */
    synchronized HistoryMsgRespDTO find(Predicate<HistoryMsgRespDTO> filter) {
        // Linear scan over all sessions; within a session the lower msgKey comes first, but
        // HashMap gives no defined order between sessions.
        return sessions.values().stream().flatMap(List::stream).filter(filter).findFirst().orElse(null);
    }

    /**
     * 删除会话的全部消息
     */
    synchronized void dropSession(String sessionId) {
        // Removing the counter too means a group re-created with the same id starts again at
        // msgKey 1; a null id is accepted by HashMap.
        sessions.remove(sessionId);
        lastMsgKeys.remove(sessionId);
    }

    /**
     * 删除会话中这些成员发的消息
     */
    synchronized void dropMessages(String sessionId, Collection<String> fromUserIds) {
        // An unknown session yields an immutable empty list whose removeIf returns without change.
        // The counter is not touched, so later keys keep climbing and leave gaps where messages
        // were removed.
        sessions.getOrDefault(sessionId, Collections.emptyList()).removeIf(msg -> fromUserIds.contains(msg.getFromUserId()));
    }
}
