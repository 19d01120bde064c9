/*
 * Returns login credentials for one IM user: its user id paired with the signature string used to
 * authenticate it.
 */
package com.evdevik.oim.common.facade.model.login;

import java.io.Serializable;

import lombok.Data;

/**
 * Description: 鉴权返回类ResponseDTO <br>
 *
 * @ClassName UserSigResDTO
 */
@Data
public class UserSigResDTO implements Serializable {

    private static final long serialVersionUID = 5918900121571830301L;

    /**im用户id*/
    private String timUserId;

    /**登录鉴权*/
    private String userSig;


}
