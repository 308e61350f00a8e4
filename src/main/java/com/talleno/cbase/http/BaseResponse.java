/*
 * Holds one API response as Gson parses it: the status code and description as strings, and the
 * payload as type T. isSuccess hands the success rule to ResponseUtils.
 */
package com.talleno.cbase.http;

/**
 * The server's envelope: {"code": "200", "desc": "...", "data": ...}; only code "200" is success.
 */
public class BaseResponse<T> extends JsonBean {

    private String code;

    private String desc;

    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return ResponseUtils.isSuccess(this);
    }
}
