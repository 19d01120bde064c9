/*
 * Declares the group management contract under /api/oim/facade/group. POST calls take JSON bodies:
 * create, addMember, delMember and switchMember validate theirs with @Valid, while replaceMember
 * and del pass theirs through unchecked. getInfo and listMember are GET lookups keyed by a
 * required groupId query parameter. Every response is wrapped in BaseResult.
 */
package com.evdevik.oim.common.facade.group;

import com.evdevik.common.web.model.BaseResult;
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

import java.util.List;

import javax.validation.Valid;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@RequestMapping(value = "/api/oim/facade/group")
public interface GroupFacade {

    //建群
    @PostMapping(value = "/create")
    BaseResult<GroupResDTO> create(@RequestBody @Valid GroupDTO groupDTO);

    //增员
    @PostMapping(value = "/addMember")
    BaseResult<GroupAddMemberRespDTO> addMember(@RequestBody @Valid GroupAddMemberDTO groupAddMemberDTO);

    //减员
    @PostMapping(value = "/delMember")
    BaseResult<GroupDelMemberRespDTO> delMember(@RequestBody @Valid GroupDelMemberDTO groupDelMemberDTO);

    //换群成员身份
    @Deprecated
    @PostMapping(value = "/switchMember")
    BaseResult<GroupSwitchMemberResDTO> switchMember(@RequestBody @Valid GroupSwitchMemberDTO groupSwitchMemberDTO);

    //成员变更
    @PostMapping(value = "/replaceMember")
    BaseResult<Integer> replaceMember(@RequestBody GroupReplaceMemberDTO groupReplaceMemberDTO);

    //群解散
    @PostMapping(value = "/del")
    BaseResult<Boolean> del(@RequestBody GroupDelDTO groupDelDTO);

    //群信息
    @GetMapping(value = "/getInfo")
    BaseResult<GroupInfoRespDTO> getInfo(@RequestParam(value = "groupId")String groupId);

    //群成员信息
    @GetMapping(value = "/listMember")
    BaseResult<List<GroupMemberRespDTO>> listMember(@RequestParam(value = "groupId")String groupId);
}
