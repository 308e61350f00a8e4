/*
 * Error response carrying a numeric code and a message; success is judged by errcode alone.
 */
package com.talleno.cbase.http;

/***
 * 请求失败响应对象
 */
public class ErrorResponse extends JsonBean {
    private int errcode = -1;
    private int succeed = -1;
    private String errmsg;

    /**
     * Protected, so instances come from subclasses or from code in this package.
     */
    protected ErrorResponse(int errcode, String errmsg) {
        this.errcode = errcode;
        this.errmsg = errmsg;
    }

    /**
     * Only errcode 22000 counts; the separate succeed field is not consulted.
     */
    public boolean isSucceed() {
        return errcode == 22000;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getErrcode() {
        return errcode;
    }

    public int getSucceed() {
        return succeed;
    }

    public void setSucceed(int succeed) {
        this.succeed = succeed;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

}
