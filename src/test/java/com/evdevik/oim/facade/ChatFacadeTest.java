package com.evdevik.oim.facade;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.empty;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;

class ChatFacadeTest extends FacadeTestSupport {

    private static final String TEXT = "{\"msgContentType\":1,\"text\":\"hi\"}";

    @Test
    void sendGroupMsgKeepsTheMessageWithItsUnsignedRandom() throws Exception {
        createGroup("c-send", "u1");
        send("c-send", "u1", TEXT);
        post("/chat/sendGroupMsg", "{\"groupId\":\"c-send\",\"random\":1,\"fromUserId\":\"u1\",\"msgBody\":" + TEXT + "}")
                .andExpect(jsonPath("$.data.msgKey").value(2)).andExpect(jsonPath("$.data.msgTime").isNumber());
        post("/chat/listHistoryBySessionId", "{\"sessionId\":\"c-send\"}")
                .andExpect(jsonPath("$.data.list[*].msgKey", contains(2, 1)))
                .andExpect(jsonPath("$.data.list[1].random").value(3000000000L))
                .andExpect(jsonPath("$.data.list[1].msgType").value("TEXT"))
                .andExpect(jsonPath("$.data.list[1].msgBody.text").value("hi"));
    }

    @Test
    void sendGroupMsgRefusesBadMessages() throws Exception {
        createGroup("c-bad", "u1");
        post("/chat/sendGroupMsg", "{\"groupId\":\" \",\"random\":1,\"fromUserId\":\"u1\",\"msgBody\":" + TEXT + "}")
                .andExpect(rejectedWith("群组id不能为空"));
        post("/chat/sendGroupMsg", "{\"groupId\":\"c-bad\",\"random\":1,\"fromUserId\":\"u1\"}").andExpect(rejectedWith("消息内容不能为空"));
        post("/chat/sendGroupMsg", "{\"groupId\":\"c-bad\",\"random\":1,\"fromUserId\":\"u1\",\"msgBody\":{}}")
                .andExpect(rejectedWith("消息类型不能为空"));
        post("/chat/sendGroupMsg", "{\"groupId\":\"none\",\"random\":1,\"fromUserId\":\"u1\",\"msgBody\":" + TEXT + "}")
                .andExpect(jsonPath("$.msg").value("群组不存在"));
        post("/chat/sendGroupMsg", "{\"groupId\":\"c-bad\",\"random\":1,\"fromUserId\":\"u1\",\"msgBody\":{\"msgContentType\":28}}")
                .andExpect(jsonPath("$.msg").value("消息类型不存在"));
    }

    @Test
    void listHistoryBySessionIdPagesNewestFirst() throws Exception {
        createGroup("c-page", "u1");
        for (int i = 0; i < 5; i++) {
            send("c-page", "u1", TEXT);
        }
        post("/chat/listHistoryBySessionId", "{\"sessionId\":\"c-page\",\"pageSize\":2}")
                .andExpect(jsonPath("$.data.list[*].msgKey", contains(5, 4))).andExpect(jsonPath("$.data.hasMore").value(true));
        post("/chat/listHistoryBySessionId", "{\"sessionId\":\"c-page\",\"msgKey\":4,\"pageSize\":2}")
                .andExpect(jsonPath("$.data.list[*].msgKey", contains(3, 2))).andExpect(jsonPath("$.data.hasMore").value(true));
        post("/chat/listHistoryBySessionId", "{\"sessionId\":\"c-page\",\"msgKey\":2,\"pageSize\":2}")
                .andExpect(jsonPath("$.data.list[*].msgKey", contains(1))).andExpect(jsonPath("$.data.hasMore").value(false));
        post("/chat/listHistoryBySessionId", "{\"sessionId\":\"none\"}").andExpect(jsonPath("$.data.list", empty()));
    }

    @Test
    void getMsgBodyByUniqueKeyReadsTheBody() throws Exception {
        createGroup("c-get", "u1");
        String key = send("c-get", "u1", TEXT);
        post("/chat/getMsgBodyByUniqueKey", "{\"msgUniqueKey\":\"" + key + "\"}").andExpect(jsonPath("$.data.text").value("hi"));
        post("/chat/getMsgBodyByUniqueKey", "{\"msgUniqueKey\":\"none\"}").andExpect(jsonPath("$.msg").value("消息不存在"));
    }

    @Test
    void updateMsgContentByUniqueKeyReplacesTheBody() throws Exception {
        createGroup("c-update", "u1");
        String key = send("c-update", "u1", TEXT);
        post("/chat/updateMsgContentByUniqueKey", "{\"msgUniqueKey\":\"" + key + "\",\"msgBody\":{\"msgContentType\":1,\"text\":\"new\"}}")
                .andExpect(jsonPath("$.data").value(1));
        post("/chat/getMsgBodyByUniqueKey", "{\"msgUniqueKey\":\"" + key + "\"}").andExpect(jsonPath("$.data.text").value("new"));
        post("/chat/updateMsgContentByUniqueKey", "{\"msgUniqueKey\":\"none\",\"msgBody\":" + TEXT + "}")
                .andExpect(jsonPath("$.data").value(0));
    }

    @Test
    void groupEndpointsDropTheMessagesTheyAreToldTo() throws Exception {
        createGroup("c-drop", "u1", "u2", "u3");
        send("c-drop", "u1", TEXT);
        send("c-drop", "u2", TEXT);
        send("c-drop", "u3", TEXT);
        post("/group/delMember", "{\"groupId\":\"c-drop\",\"delChatList\":1,\"memberList\":[\"u1\"]}");
        post("/group/delMember", "{\"groupId\":\"c-drop\",\"delChatList\":0,\"memberList\":[\"u2\"]}");
        post("/chat/listHistoryBySessionId", "{\"sessionId\":\"c-drop\"}")
                .andExpect(jsonPath("$.data.list[*].fromUserId", contains("u3", "u2")));
        post("/group/del", "{\"groupId\":\"c-drop\"}");
        post("/chat/listHistoryBySessionId", "{\"sessionId\":\"c-drop\"}").andExpect(jsonPath("$.data.list", empty()));
    }
}
