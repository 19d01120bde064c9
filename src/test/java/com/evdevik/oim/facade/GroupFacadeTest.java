package com.evdevik.oim.facade;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.emptyString;
import static org.hamcrest.Matchers.hasSize;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;

class GroupFacadeTest extends FacadeTestSupport {

    @Test
    void createKeepsEachMemberOnceAndMakesAnIdWhenNoneIsGiven() throws Exception {
        createGroup("g-create", "u1", "u2", "u1");
        get("/group/listMember?groupId=g-create").andExpect(jsonPath("$.data[*].userId", contains("u1", "u2")));
        post("/group/create", "{\"groupId\":\"g-create\",\"groupName\":\"again\"}")
                .andExpect(jsonPath("$.code").value(500)).andExpect(jsonPath("$.msg").value("群组已存在"));
        post("/group/create", "{\"groupId\":\"\",\"groupName\":\"new\"}")
                .andExpect(jsonPath("$.code").value(200)).andExpect(jsonPath("$.data.groupId", not(emptyString())));
    }

    @Test
    void addMemberAddsOnlyTheNewMembers() throws Exception {
        createGroup("g-add", "u1");
        post("/group/addMember", "{\"groupId\":\"g-add\",\"memberList\":[{\"userId\":\"u1\"},{\"userId\":\"u2\"}]}")
                .andExpect(jsonPath("$.data.addedList", contains("u2")));
        get("/group/listMember?groupId=g-add").andExpect(jsonPath("$.data[*].userId", contains("u1", "u2")));
    }

    @Test
    void delMemberRemovesOnlyMembersOfTheGroup() throws Exception {
        createGroup("g-del-member", "u1", "u2", "u3");
        post("/group/delMember", "{\"groupId\":\"g-del-member\",\"memberList\":[\"u2\",\"x\"]}")
                .andExpect(jsonPath("$.data.deletedList", contains("u2")));
        get("/group/listMember?groupId=g-del-member").andExpect(jsonPath("$.data[*].userId", contains("u1", "u3")));
    }

    @Test
    void switchMemberPutsTheNewMemberInTheOldOnesPlace() throws Exception {
        createGroup("g-switch", "u1", "u2");
        post("/group/switchMember", "{\"groupId\":\"g-switch\",\"oldUserId\":\"u1\",\"newUserId\":\"u9\"}")
                .andExpect(jsonPath("$.data.oldUserId").value("u1")).andExpect(jsonPath("$.data.newUserId").value("u9"));
        get("/group/listMember?groupId=g-switch").andExpect(jsonPath("$.data[*].userId", contains("u9", "u2")));
        post("/group/switchMember", "{\"groupId\":\"g-switch\",\"oldUserId\":\"u1\",\"newUserId\":\"u8\"}")
                .andExpect(jsonPath("$.msg").value("成员不在群内"));
    }

    @Test
    void replaceMemberAnswersOneOrZero() throws Exception {
        createGroup("g-replace", "u1", "u2");
        post("/group/replaceMember", "{\"groupId\":\"g-replace\",\"oldUserId\":\"u2\",\"newUserId\":\"u9\"}")
                .andExpect(jsonPath("$.data").value(1));
        post("/group/replaceMember", "{\"groupId\":\"g-replace\",\"oldUserId\":\"u2\",\"newUserId\":\"u8\"}")
                .andExpect(jsonPath("$.data").value(0));
        get("/group/listMember?groupId=g-replace").andExpect(jsonPath("$.data[*].userId", contains("u1", "u9")));
    }

    @Test
    void getInfoCountsTheMembers() throws Exception {
        createGroup("g-info", "u1", "u2");
        get("/group/getInfo?groupId=g-info").andExpect(jsonPath("$.data.groupName").value("team"))
                .andExpect(jsonPath("$.data.memberList", hasSize(2))).andExpect(jsonPath("$.data.memberNum").value(2));
    }

    @Test
    void delDissolvesTheGroupOnce() throws Exception {
        createGroup("g-dissolve", "u1");
        post("/group/del", "{\"groupId\":\"g-dissolve\"}").andExpect(jsonPath("$.data").value(true));
        post("/group/del", "{\"groupId\":\"g-dissolve\"}").andExpect(jsonPath("$.data").value(false));
        get("/group/getInfo?groupId=g-dissolve").andExpect(jsonPath("$.msg").value("群组不存在"));
    }

    @Test
    void unknownGroupFails() throws Exception {
        post("/group/addMember", "{\"groupId\":\"none\",\"memberList\":[{\"userId\":\"u1\"}]}")
                .andExpect(jsonPath("$.code").value(500)).andExpect(jsonPath("$.msg").value("群组不存在"));
        post("/group/delMember", "{\"memberList\":[\"u1\"]}").andExpect(jsonPath("$.msg").value("群组不存在"));
        get("/group/listMember?groupId=none").andExpect(jsonPath("$.msg").value("群组不存在"));
    }

    @Test
    void invalidBodiesAreAnswered400WithTheirMessage() throws Exception {
        post("/group/addMember", "{\"groupId\":\" \",\"memberList\":[{\"userId\":\"u1\"}]}").andExpect(rejectedWith("群组id不能为空"));
        post("/group/addMember", "{\"groupId\":\"g\",\"memberList\":[]}").andExpect(rejectedWith("要添加的群成员集合不能为空"));
        String members = "{\"userId\":\"u\"},".repeat(301);
        post("/group/addMember", "{\"groupId\":\"g\",\"memberList\":[" + members.substring(0, members.length() - 1) + "]}")
                .andExpect(rejectedWith("一次性最多加300个成员"));
    }
}
