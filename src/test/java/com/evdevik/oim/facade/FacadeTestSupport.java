package com.evdevik.oim.facade;

import static org.assertj.core.api.Assertions.assertThat;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import com.jayway.jsonpath.JsonPath;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.ResultMatcher;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/**
 * Calls the endpoints through the running context. The stores live as long as the context, so
 * each test uses its own group ids.
 */
@SpringBootTest
@AutoConfigureMockMvc
abstract class FacadeTestSupport {

    @Autowired
    private MockMvc mockMvc;

    ResultActions post(String path, String json) throws Exception {
        return mockMvc.perform(MockMvcRequestBuilders.post("/api/oim/facade" + path).contentType(MediaType.APPLICATION_JSON).content(json));
    }

    ResultActions get(String path) throws Exception {
        return mockMvc.perform(MockMvcRequestBuilders.get("/api/oim/facade" + path));
    }

    /**
     * MockMvc renders no error page, so the constraint's message is read off the exception that
     * the error page would show.
     */
    ResultMatcher rejectedWith(String message) {
        return ResultMatcher.matchAll(status().isBadRequest(),
                result -> assertThat(result.getResolvedException()).hasMessageContaining(message));
    }

    void createGroup(String groupId, String... userIds) throws Exception {
        String members = String.join("\"},{\"userId\":\"", userIds);
        post("/group/create", "{\"groupId\":\"" + groupId + "\",\"groupName\":\"team\",\"memberList\":[{\"userId\":\""
                + members + "\"}]}").andExpect(jsonPath("$.data.groupId").value(groupId));
    }

    /**
     * Sends a message with random -1294967296, which is 3000000000 unsigned, and answers its
     * msgUniqueKey.
     */
    String send(String groupId, String fromUserId, String msgBody) throws Exception {
        String json = post("/chat/sendGroupMsg", "{\"groupId\":\"" + groupId + "\",\"random\":-1294967296,\"fromUserId\":\""
                + fromUserId + "\",\"msgBody\":" + msgBody + "}").andReturn().getResponse().getContentAsString();
        return JsonPath.read(json, "$.data.msgUniqueKey");
    }
}
