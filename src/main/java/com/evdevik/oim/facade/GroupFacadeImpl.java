/*
 * Manages groups in a concurrent map keyed by group id, each group holding an ordered member list.
 * Every member operation goes through inGroup, which looks the group up and runs the action while
 * synchronized on that group object, so changes to one group are serialized while different groups
 * proceed in parallel. Member identity is the userId, through MemberDTO equality, which contains
 * and indexOf rely on. Deleting members with delChatList 1, or dissolving a group, also removes
 * messages in ChatFacadeImpl, whose session ids are these group ids.
 */
package com.evdevik.oim.facade;

import com.evdevik.common.web.model.BaseResult;
import com.evdevik.oim.common.facade.group.GroupFacade;
import com.evdevik.oim.common.facade.model.group.GroupAddMemberDTO;
import com.evdevik.oim.common.facade.model.group.GroupAddMemberRespDTO;
import com.evdevik.oim.common.facade.model.group.GroupDTO;
import com.evdevik.oim.common.facade.model.group.GroupDelDTO;
import com.evdevik.oim.common.facade.model.group.GroupDelMemberDTO;
import com.evdevik.oim.common.facade.model.group.GroupDelMemberRespDTO;
import com.evdevik.oim.common.facade.model.group.GroupInfoRespDTO;
import com.evdevik.oim.common.facade.model.group.GroupMemberRespDTO;
import com.evdevik.oim.common.facade.model.group.GroupReplaceMemberDTO;
import com.evdevik.oim.common.facade.model.group.GroupResDTO;
import com.evdevik.oim.common.facade.model.group.GroupSwitchMemberDTO;
import com.evdevik.oim.common.facade.model.group.GroupSwitchMemberResDTO;
import com.evdevik.oim.common.facade.model.group.MemberDTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.util.StringUtils;
import org.springframework.web.bind.annotation.RestController;

/**
 * 群组接口实现，群组保存在内存中；读写成员时锁住该群组
 */
@RestController
public class GroupFacadeImpl implements GroupFacade {

    /**群组id到群组*/
    private final Map<String, GroupDTO> groups = new ConcurrentHashMap<>();

    /**群解散、踢人时删除聊天记录*/
    private final ChatFacadeImpl chatFacade;

    public GroupFacadeImpl(ChatFacadeImpl chatFacade) {
        this.chatFacade = chatFacade;
    }

    @Override
    public BaseResult<GroupResDTO> create(GroupDTO groupDTO) {
        GroupDTO group = new GroupDTO();
        // hasText treats null, empty and whitespace-only ids as missing and replaces them with a
        // random UUID, as in the test where groupId '' yields a non-empty id.
        group.setGroupId(StringUtils.hasText(groupDTO.getGroupId()) ? groupDTO.getGroupId() : UUID.randomUUID().toString());
        group.setGroupName(groupDTO.getGroupName());
        group.setMemberList(new ArrayList<>());
        // Members go through addMembers so a repeated userId is kept once: u1, u2, u1 stores u1,
        // u2. This runs before the group is published, so no lock is needed yet.
        if (groupDTO.getMemberList() != null) {
            addMembers(group, groupDTO.getMemberList());
        }
        // putIfAbsent publishes atomically; if the id is taken, the newly built group is discarded
        // and the existing one is left untouched.
        if (groups.putIfAbsent(group.getGroupId(), group) != null) {
            return BaseResult.fail("群组已存在");
        }
        GroupResDTO res = new GroupResDTO();
        res.setGroupId(group.getGroupId());
        return BaseResult.success(res);
    }

    @Override
    public BaseResult<GroupAddMemberRespDTO> addMember(GroupAddMemberDTO groupAddMemberDTO) {
        // Same rule as create, applied against the current members under the group lock: adding
        // u1, u2 to a group holding u1 answers u2 only.
        return inGroup(groupAddMemberDTO.getGroupId(), group -> {
            GroupAddMemberRespDTO resp = new GroupAddMemberRespDTO();
            resp.setAddedList(addMembers(group, groupAddMemberDTO.getMemberList()));
            return BaseResult.success(resp);
        });
    }

    @Override
    public BaseResult<GroupDelMemberRespDTO> delMember(GroupDelMemberDTO groupDelMemberDTO) {
        return inGroup(groupDelMemberDTO.getGroupId(), group -> {
            List<String> deleted = new ArrayList<>();
            // Because of the &&, deleted.add runs only for members actually removed, recording
            // them in member order; ids not in the group, such as x, never appear.
            group.getMemberList().removeIf(member -> groupDelMemberDTO.getMemberList().contains(member.getUserId())
                    && deleted.add(member.getUserId()));
            // A null or any value other than 1 skips message deletion. Only members that were
            // really removed lose their messages, and this runs under the group lock and then
            // ChatFacadeImpl's lock.
            if (Integer.valueOf(1).equals(groupDelMemberDTO.getDelChatList())) {
                chatFacade.dropMessages(group.getGroupId(), deleted);
            }
            GroupDelMemberRespDTO resp = new GroupDelMemberRespDTO();
            resp.setDeletedList(deleted);
            return BaseResult.success(resp);
        });
    }

    @Override
    public BaseResult<GroupSwitchMemberResDTO> switchMember(GroupSwitchMemberDTO groupSwitchMemberDTO) {
        return inGroup(groupSwitchMemberDTO.getGroupId(), group -> {
            // A failed switch leaves the member list unchanged.
            if (!replace(group, groupSwitchMemberDTO)) {
                return BaseResult.fail("成员不在群内");
            }
            GroupSwitchMemberResDTO res = new GroupSwitchMemberResDTO();
            res.setOldUserId(groupSwitchMemberDTO.getOldUserId());
            res.setNewUserId(groupSwitchMemberDTO.getNewUserId());
            return BaseResult.success(res);
        });
    }

    @Override
    public BaseResult<Integer> replaceMember(GroupReplaceMemberDTO groupReplaceMemberDTO) {
        // Same replacement as switchMember, but a missing old member answers success with 0
        // instead of a failure.
        return inGroup(groupReplaceMemberDTO.getGroupId(), group -> BaseResult.success(replace(group, groupReplaceMemberDTO) ? 1 : 0));
    }

    @Override
    public BaseResult<Boolean> del(GroupDelDTO groupDelDTO) {
        String groupId = groupDelDTO.getGroupId();
        // A null id answers false without touching the map, since ConcurrentHashMap rejects null
        // keys.
        boolean removed = groupId != null && groups.remove(groupId) != null;
        // Messages are dropped whether or not the group existed, so a second del still clears the
        // session and answers false.
        chatFacade.dropSession(groupId);
        return BaseResult.success(removed);
    }

    @Override
    public BaseResult<GroupInfoRespDTO> getInfo(String groupId) {
        return inGroup(groupId, group -> {
            GroupInfoRespDTO info = new GroupInfoRespDTO();
            info.setGroupId(group.getGroupId());
            info.setGroupName(group.getGroupName());
            // The member list is copied under the lock so the reply does not change with later
            // edits; memberNum is its size, for example 2 for u1, u2.
            info.setMemberList(new ArrayList<>(group.getMemberList()));
            info.setMemberNum(info.getMemberList().size());
            return BaseResult.success(info);
        });
    }

    @Override
    public BaseResult<List<GroupMemberRespDTO>> listMember(String groupId) {
        // Each member becomes a new GroupMemberRespDTO carrying only the userId, in member order.
        return inGroup(groupId, group -> BaseResult.success(group.getMemberList().stream().map(member -> {
            GroupMemberRespDTO resp = new GroupMemberRespDTO();
            resp.setUserId(member.getUserId());
            return resp;
        }).collect(Collectors.toList())));
    }

    /**
     * 锁住群组执行操作，群组不存在时失败
     */
    private <T> BaseResult<T> inGroup(String groupId, Function<GroupDTO, BaseResult<T>> action) {
        // The null check comes first because ConcurrentHashMap.get throws on a null key; null and
        // unknown ids both answer the not-found failure.
        GroupDTO group = groupId == null ? null : groups.get(groupId);
        if (group == null) {
            return BaseResult.fail("群组不存在");
        }
        // Locking the GroupDTO instance stored in the map makes each check-then-change on its
        // ArrayList atomic; the action may call into ChatFacadeImpl while this lock is held.
        synchronized (group) {
            return action.apply(group);
        }
    }

    /**
     * 添加不在群内的成员，返回添加的成员id
     */
    private List<String> addMembers(GroupDTO group, List<MemberDTO> memberList) {
        List<String> added = new ArrayList<>();
        for (MemberDTO member : memberList) {
            // contains compares by userId, so a duplicate later in the same request is skipped
            // once its first copy is added; each check is linear in the member count.
            if (!group.getMemberList().contains(member)) {
                group.getMemberList().add(member);
                added.add(member.getUserId());
            }
        }
        return added;
    }

    /**
     * 把新成员放到原成员的位置，原成员不在群内时返回false
     */
    private boolean replace(GroupDTO group, GroupSwitchMemberDTO groupSwitchMemberDTO) {
        MemberDTO oldMember = new MemberDTO();
        oldMember.setUserId(groupSwitchMemberDTO.getOldUserId());
        // A probe member with only the old id finds the position by userId equality; the first
        // occurrence is used.
        int index = group.getMemberList().indexOf(oldMember);
        if (index < 0) {
            return false;
        }
        MemberDTO newMember = new MemberDTO();
        newMember.setUserId(groupSwitchMemberDTO.getNewUserId());
        // set keeps the position, so u1, u2 with u1 switched to u9 becomes u9, u2; a fresh
        // MemberDTO is stored rather than one from the request.
        group.getMemberList().set(index, newMember);
        return true;
    }
}
