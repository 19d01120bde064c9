/*
 * Group chat send request whose constraint annotations apply only when a Bean Validation validator
 * runs on it.
 */
package com.evdevik.oim.common.facade.model.chat;

import java.io.Serializable;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.NotBlank;

import lombok.Data;

@Data
public class ChatGroupDTO implements Serializable {
    private static final long serialVersionUID = 1866242178535757674L;
    @NotBlank(message = "群组id不能为空")
    private String groupId;
    @NotNull(message = "无符号32位整数不能为空")
    private Integer random;
    @NotNull(message = "发送方id不能为空")
    private String fromUserId;
    @NotNull(message = "消息内容不能为空")
    @Valid
    private MsgBodyDTO msgBody;

    private CloudCustomDataDTO cloudCustomData;
    private String groupName;
}
