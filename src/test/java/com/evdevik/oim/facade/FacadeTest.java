/*
 * Drives the chat, group and audio endpoints end to end through MockMvc against the full Spring
 * context. It checks both failures reported in the msg field of a reply and validation failures
 * answered with HTTP 400. The helpers post JSON written with single quotes, create groups with
 * given members, and send messages returning their unique key; each test then asserts on the JSON
 * with JsonPath.
 */
package com.evdevik.oim.facade;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.empty;
import static org.hamcrest.Matchers.emptyString;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.ResultMatcher;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * The stores live as long as the shared context, so each test uses its own group ids.
 */
@SpringBootTest
@AutoConfigureMockMvc
class FacadeTest {

    /**
     * A text body with content type code 1, which the chat facade maps to the TEXT type, as the
     * send test checks.
     */
    private static final String TEXT = "{'msgContentType':1,'text':'hi'}";

    @Autowired
    private MockMvc mockMvc;

    /** json is written with single quotes. */
    private ResultActions post(String path, String json) throws Exception {
        // Every path sits under /api/oim/facade; quotes are swapped after concatenation, so values
        // built into the JSON cannot contain an apostrophe.
        return mockMvc.perform(MockMvcRequestBuilders.post("/api/oim/facade" + path).contentType(MediaType.APPLICATION_JSON).content(json.replace('\'', '"')));
    }

    private ResultActions get(String path) throws Exception {
        return mockMvc.perform(MockMvcRequestBuilders.get("/api/oim/facade" + path));
    }

    /** MockMvc renders no error page, so the message is read off the exception. */
    private ResultMatcher rejectedWith(String message) {
        // Both the 400 status and the exception message must match for the expectation to pass.
        return ResultMatcher.matchAll(status().isBadRequest(),
                result -> assertThat(result.getResolvedException()).hasMessageContaining(message));
    }

    private void createGroup(String groupId, String... userIds) throws Exception {
        // Joins ids into the inner text of the member array: u1, u2 give u1'},{'userId':'u2, which
        // the template wraps into two member objects. With no ids it would still emit one member
        // with an empty userId.
        String members = String.join("'},{'userId':'", userIds);
        // The expectation on the returned id makes group creation part of what every test using
        // this helper checks.
        post("/group/create", "{'groupId':'" + groupId + "','groupName':'team','memberList':[{'userId':'"
                + members + "'}]}").andExpect(jsonPath("$.data.groupId").value(groupId));
    }

    /** Sends with random -1294967296 (3000000000 unsigned); answers the msgUniqueKey. */
    private String send(String groupId, String fromUserId, String msgBody) throws Exception {
        String json = post("/chat/sendGroupMsg", "{'groupId':'" + groupId + "','random':-1294967296,'fromUserId':'"
                + fromUserId + "','msgBody':" + msgBody + "}").andReturn().getResponse().getContentAsString();
        // The returned key lets tests address the message in the body lookup, update and audio
        // calls.
        return JsonPath.read(json, "$.data.msgUniqueKey");
    }

    @Test
    void createKeepsEachMemberOnceAndMakesAnIdWhenNoneIsGiven() throws Exception {
        // The duplicate u1 is stored once, and order follows first appearance.
        createGroup("g-create", "u1", "u2", "u1");
        get("/group/listMember?groupId=g-create").andExpect(jsonPath("$.data[*].userId", contains("u1", "u2")));
        // Re-creating an existing id fails, and the first group stays as it was.
        post("/group/create", "{'groupId':'g-create','groupName':'again'}").andExpect(jsonPath("$.msg").value("群组已存在"));
        // An empty id triggers UUID generation.
        post("/group/create", "{'groupId':'','groupName':'new'}").andExpect(jsonPath("$.data.groupId", not(emptyString())));
    }

    @Test
    void addMemberAddsOnlyTheNewMembers() throws Exception {
        createGroup("g-add", "u1");
        // u1 is already a member, so only u2 is reported as added.
        post("/group/addMember", "{'groupId':'g-add','memberList':[{'userId':'u1'},{'userId':'u2'}]}")
                .andExpect(jsonPath("$.data.addedList", contains("u2")));
    }

    @Test
    void delMemberRemovesOnlyMembersOfTheGroup() throws Exception {
        createGroup("g-del-member", "u1", "u2", "u3");
        // x was never a member, so it is absent from deletedList.
        post("/group/delMember", "{'groupId':'g-del-member','memberList':['u2','x']}")
                .andExpect(jsonPath("$.data.deletedList", contains("u2")));
        // 101 ids, 'u' repeated 100 times plus a final 'u', trip the request validation and answer
        // 400 before the facade runs.
        post("/group/delMember", "{'groupId':'g-del-member','memberList':[" + "'u',".repeat(100) + "'u']}")
                .andExpect(rejectedWith("一次性最多删100个"));
    }

    @Test
    void switchMemberPutsTheNewMemberInTheOldOnesPlace() throws Exception {
        createGroup("g-switch", "u1", "u2");
        // u1 sits first, so u9 takes index 0 and the list reads u9, u2.
        post("/group/switchMember", "{'groupId':'g-switch','oldUserId':'u1','newUserId':'u9'}")
                .andExpect(jsonPath("$.data.oldUserId").value("u1")).andExpect(jsonPath("$.data.newUserId").value("u9"));
        get("/group/listMember?groupId=g-switch").andExpect(jsonPath("$.data[*].userId", contains("u9", "u2")));
        // u1 left the group in the first switch, so the second switch fails.
        post("/group/switchMember", "{'groupId':'g-switch','oldUserId':'u1','newUserId':'u8'}")
                .andExpect(jsonPath("$.msg").value("成员不在群内"));
    }

    @Test
    void replaceMemberAnswersOneOrZero() throws Exception {
        createGroup("g-replace", "u1", "u2");
        // u2 is present, so the replace answers 1; the same replace again finds no u2 and answers
        // 0.
        post("/group/replaceMember", "{'groupId':'g-replace','oldUserId':'u2','newUserId':'u9'}")
                .andExpect(jsonPath("$.data").value(1));
        post("/group/replaceMember", "{'groupId':'g-replace','oldUserId':'u2','newUserId':'u8'}")
                .andExpect(jsonPath("$.data").value(0));
    }

    @Test
    void getInfoCountsTheMembers() throws Exception {
        // memberNum counts the copied member list, here 2.
        createGroup("g-info", "u1", "u2");
        get("/group/getInfo?groupId=g-info").andExpect(jsonPath("$.data.groupName").value("team"))
                .andExpect(jsonPath("$.data.memberList[*].userId", contains("u1", "u2"))).andExpect(jsonPath("$.data.memberNum").value(2));
    }

    @Test
    void delDissolvesTheGroupOnce() throws Exception {
        createGroup("g-dissolve", "u1");
        // The first dissolve answers true, the repeat false, and afterwards the group lookup
        // reports it missing.
        post("/group/del", "{'groupId':'g-dissolve'}").andExpect(jsonPath("$.data").value(true));
        post("/group/del", "{'groupId':'g-dissolve'}").andExpect(jsonPath("$.data").value(false));
        get("/group/getInfo?groupId=g-dissolve").andExpect(jsonPath("$.msg").value("群组不存在"));
    }

    @Test
    void invalidBodiesAreAnswered400WithTheirMessage() throws Exception {
        // A whitespace-only group id counts as blank and is rejected with 400, as is an empty
        // member list.
        post("/group/addMember", "{'groupId':' ','memberList':[{'userId':'u1'}]}").andExpect(rejectedWith("群组id不能为空"));
        post("/group/addMember", "{'groupId':'g','memberList':[]}").andExpect(rejectedWith("要添加的群成员集合不能为空"));
        // 301 member objects, built by repeating and trimming the trailing comma, go one over the
        // 300 limit named in the validation message.
        String members = "{'userId':'u'},".repeat(301);
        post("/group/addMember", "{'groupId':'g','memberList':[" + members.substring(0, members.length() - 1) + "]}")
                .andExpect(rejectedWith("一次性最多加300个成员"));
    }

    @Test
    void sendGroupMsgKeepsTheMessageWithItsUnsignedRandom() throws Exception {
        createGroup("c-send", "u1");
        // The first send carries random -1294967296 and gets msgKey 1, the next gets 2; history
        // lists newest first, so list[1] is the first message, whose random reads back as
        // 3000000000.
        send("c-send", "u1", TEXT);
        post("/chat/sendGroupMsg", "{'groupId':'c-send','random':1,'fromUserId':'u1','msgBody':" + TEXT + "}")
                .andExpect(jsonPath("$.data.msgKey").value(2)).andExpect(jsonPath("$.data.msgTime").isNumber());
        post("/chat/listHistoryBySessionId", "{'sessionId':'c-send'}")
                .andExpect(jsonPath("$.data.list[*].msgKey", contains(2, 1)))
                .andExpect(jsonPath("$.data.list[1].random").value(3000000000L))
                .andExpect(jsonPath("$.data.list[1].msgType").value("TEXT"));
    }

    @Test
    void sendGroupMsgRefusesBadMessages() throws Exception {
        createGroup("c-bad", "u1");
        String from = ",'random':1,'fromUserId':'u1'";
        // Validation runs before the facade: a blank id, a missing body and a body without a type
        // each answer 400.
        post("/chat/sendGroupMsg", "{'groupId':' '" + from + ",'msgBody':" + TEXT + "}").andExpect(rejectedWith("群组id不能为空"));
        post("/chat/sendGroupMsg", "{'groupId':'c-bad'" + from + "}").andExpect(rejectedWith("消息内容不能为空"));
        post("/chat/sendGroupMsg", "{'groupId':'c-bad'" + from + ",'msgBody':{}}").andExpect(rejectedWith("消息类型不能为空"));
        // An unknown group passes validation and fails inside sendGroupMsg with the group facade's
        // message.
        post("/chat/sendGroupMsg", "{'groupId':'none'" + from + ",'msgBody':" + TEXT + "}").andExpect(jsonPath("$.msg").value("群组不存在"));
        // 28 is not a known content type code, so nothing is stored.
        post("/chat/sendGroupMsg", "{'groupId':'c-bad'" + from + ",'msgBody':{'msgContentType':28}}")
                .andExpect(jsonPath("$.msg").value("消息类型不存在"));
    }

    @Test
    void listHistoryBySessionIdPagesNewestFirst() throws Exception {
        createGroup("c-page", "u1");
        // Three sends give msgKeys 1, 2 and 3.
        for (int i = 0; i < 3; i++) {
            send("c-page", "u1", TEXT);
        }
        // pageSize 2 returns 3, 2 while 1 remains, so hasMore is true.
        post("/chat/listHistoryBySessionId", "{'sessionId':'c-page','pageSize':2}")
                .andExpect(jsonPath("$.data.list[*].msgKey", contains(3, 2))).andExpect(jsonPath("$.data.hasMore").value(true));
        // msgKey 2 keeps only keys below 2, so one message remains and hasMore is false.
        post("/chat/listHistoryBySessionId", "{'sessionId':'c-page','msgKey':2,'pageSize':2}")
                .andExpect(jsonPath("$.data.list[*].msgKey", contains(1))).andExpect(jsonPath("$.data.hasMore").value(false));
        // An unknown session gives an empty page, not a failure.
        post("/chat/listHistoryBySessionId", "{'sessionId':'none'}").andExpect(jsonPath("$.data.list", empty()));
    }

    @Test
    void getMsgBodyByUniqueKeyReadsTheBody() throws Exception {
        createGroup("c-get", "u1");
        String key = send("c-get", "u1", TEXT);
        post("/chat/getMsgBodyByUniqueKey", "{'msgUniqueKey':'" + key + "'}").andExpect(jsonPath("$.data.text").value("hi"));
        // An unknown key is a failure here, unlike in the update call.
        post("/chat/getMsgBodyByUniqueKey", "{'msgUniqueKey':'none'}").andExpect(jsonPath("$.msg").value("消息不存在"));
    }

    @Test
    void updateMsgContentByUniqueKeyReplacesTheBody() throws Exception {
        createGroup("c-update", "u1");
        String key = send("c-update", "u1", TEXT);
        // The update answers 1 and the next read sees the new text; an unknown key answers 0
        // rather than a failure.
        post("/chat/updateMsgContentByUniqueKey", "{'msgUniqueKey':'" + key + "','msgBody':{'msgContentType':1,'text':'new'}}")
                .andExpect(jsonPath("$.data").value(1));
        post("/chat/getMsgBodyByUniqueKey", "{'msgUniqueKey':'" + key + "'}").andExpect(jsonPath("$.data.text").value("new"));
        post("/chat/updateMsgContentByUniqueKey", "{'msgUniqueKey':'none','msgBody':" + TEXT + "}")
                .andExpect(jsonPath("$.data").value(0));
    }

    @Test
    void groupEndpointsDropTheMessagesTheyAreToldTo() throws Exception {
        createGroup("c-drop", "u1", "u2", "u3");
        send("c-drop", "u1", TEXT);
        send("c-drop", "u2", TEXT);
        send("c-drop", "u3", TEXT);
        // delChatList 1 removes u1 together with its message; delChatList 0 removes u2 but keeps
        // its message.
        post("/group/delMember", "{'groupId':'c-drop','delChatList':1,'memberList':['u1']}");
        post("/group/delMember", "{'groupId':'c-drop','delChatList':0,'memberList':['u2']}");
        // What remains, newest first, is u3's message and then u2's.
        post("/chat/listHistoryBySessionId", "{'sessionId':'c-drop'}")
                .andExpect(jsonPath("$.data.list[*].fromUserId", contains("u3", "u2")));
        // Dissolving the group drops its whole session.
        post("/group/del", "{'groupId':'c-drop'}");
        post("/chat/listHistoryBySessionId", "{'sessionId':'c-drop'}").andExpect(jsonPath("$.data.list", empty()));
    }

    @Test
    void getAudioByAudioIdAnswersThePlayData() throws Exception {
        createGroup("a-play", "u1");
        // Type 11 is the audio code the lookups match; an unknown audioId answers a failure, and a
        // request without audioId is answered 400.
        send("a-play", "u1", "{'msgContentType':11,'audioId':'a-1','audioUrl':'u','audioTime':9}");
        get("/audio/getAudioByAudioId?audioId=a-1").andExpect(jsonPath("$.data.audioUrl").value("u"))
                .andExpect(jsonPath("$.data.audioTime").value(9));
        get("/audio/getAudioByAudioId?audioId=none").andExpect(jsonPath("$.msg").value("语音不存在"));
        get("/audio/getAudioByAudioId").andExpect(status().isBadRequest());
    }

    @Test
    void getAudioTextByAudioIdAnswersTheTextSetByAnUpdate() throws Exception {
        createGroup("a-text", "u1");
        // The transcript is read from the stored body, so after the update below the same lookup
        // returns the new text.
        String key = send("a-text", "u1", "{'msgContentType':11,'audioId':'a-2','audioText':'sent'}");
        get("/audio/getAudioTextByAudioId?audioId=a-2").andExpect(jsonPath("$.data.audioText").value("sent"));
        post("/chat/updateMsgContentByUniqueKey", "{'msgUniqueKey':'" + key + "','msgBody':"
                + "{'msgContentType':11,'audioId':'a-2','audioText':'later'}}");
        get("/audio/getAudioTextByAudioId?audioId=a-2").andExpect(jsonPath("$.data.audioText").value("later"));
        // A type 1 body carrying an audioId is not matched, because the lookups require the audio
        // type.
        send("a-text", "u1", "{'msgContentType':1,'audioId':'a-3'}");
        get("/audio/getAudioTextByAudioId?audioId=a-3").andExpect(jsonPath("$.msg").value("语音不存在"));
    }
}
