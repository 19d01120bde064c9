/*
 * One group member identified only by userId; Lombok's equals on that field is what lets list
 * contains and indexOf find members by id.
 */
package com.evdevik.oim.common.facade.model.group;

import java.io.Serializable;

import javax.validation.constraints.NotBlank;

import lombok.Data;

@Data
public class MemberDTO implements Serializable {

    private static final long serialVersionUID = -7953362084125503714L;

    /**成员id*/
    @NotBlank(message = "成员id不能为空")
    private String userId;
}
