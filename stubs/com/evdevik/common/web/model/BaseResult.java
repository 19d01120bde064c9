/*
 * Replacement for the maker's common web model, which no package registry serves: the members
 * that this service calls, written from their callers.
 */
package com.evdevik.common.web.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class BaseResult<T> implements Serializable {

    private static final long serialVersionUID = -3170839257406174598L;

    /**状态码，200成功，500失败*/
    private Integer code;

    /**提示信息*/
    private String msg;

    /**返回数据*/
    private T data;

    public static <T> BaseResult<T> success(T data) {
        BaseResult<T> result = new BaseResult<>();
        result.setCode(200);
        result.setData(data);
        return result;
    }

    public static <T> BaseResult<T> fail(String msg) {
        BaseResult<T> result = new BaseResult<>();
        result.setCode(500);
        result.setMsg(msg);
        return result;
    }
}
