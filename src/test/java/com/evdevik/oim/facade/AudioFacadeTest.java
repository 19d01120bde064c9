package com.evdevik.oim.facade;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;

class AudioFacadeTest extends FacadeTestSupport {

    @Test
    void getAudioByAudioIdAnswersThePlayData() throws Exception {
        createGroup("a-play", "u1");
        send("a-play", "u1", "{\"msgContentType\":11,\"audioId\":\"a-1\",\"audioUrl\":\"u\",\"audioTime\":9}");
        get("/audio/getAudioByAudioId?audioId=a-1").andExpect(jsonPath("$.data.audioUrl").value("u"))
                .andExpect(jsonPath("$.data.audioTime").value(9));
        get("/audio/getAudioByAudioId?audioId=none").andExpect(jsonPath("$.msg").value("语音不存在"));
        get("/audio/getAudioByAudioId").andExpect(status().isBadRequest());
    }

    @Test
    void getAudioTextByAudioIdAnswersTheTextSetByAnUpdate() throws Exception {
        createGroup("a-text", "u1");
        String key = send("a-text", "u1", "{\"msgContentType\":11,\"audioId\":\"a-2\",\"audioText\":\"sent\"}");
        get("/audio/getAudioTextByAudioId?audioId=a-2").andExpect(jsonPath("$.data.audioText").value("sent"));
        post("/chat/updateMsgContentByUniqueKey", "{\"msgUniqueKey\":\"" + key + "\",\"msgBody\":"
                + "{\"msgContentType\":11,\"audioId\":\"a-2\",\"audioText\":\"later\"}}");
        get("/audio/getAudioTextByAudioId?audioId=a-2").andExpect(jsonPath("$.data.audioText").value("later"));
        send("a-text", "u1", "{\"msgContentType\":1,\"audioId\":\"a-3\"}");
        get("/audio/getAudioTextByAudioId?audioId=a-3").andExpect(jsonPath("$.msg").value("语音不存在"));
    }
}
