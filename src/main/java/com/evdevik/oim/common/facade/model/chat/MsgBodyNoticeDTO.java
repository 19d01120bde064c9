/*
 * Holds the data of a notice message: besides the fields inherited from MsgBodyDTO, it carries an
 * ExtMap with notice type, session, sender, time, key and random values, and a nested message
 * body.
 */
package com.evdevik.oim.common.facade.model.chat;

import java.io.Serializable;

import lombok.Data;

@Data
public class MsgBodyNoticeDTO extends MsgBodyDTO {

    private static final long serialVersionUID = -7205308037935682274L;

    private ExtMap extMap;

    @Data
    public static class ExtMap implements Serializable {

        private static final long serialVersionUID = -1088824910196836496L;

        private String noticeType;
        private String sessionId;
        private String msgUniqueKey;
        private String fromUserId;
        private Integer msgTime;
        private Integer msgKey;
        private Integer random;
        /**
         * Typed as the base MsgBodyDTO, so any subclass instance, including another notice body,
         * can be nested here.
         */
        private MsgBodyDTO msgBody;

    }
}
