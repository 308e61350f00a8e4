/*
 * Holds an account reply as public fields: a user id, a message, an int status and the
 * registration flag.
 */
package com.torsano.onebuilding.models.orivibo;

public class AccountResponse {

    public String userId;
    public String msg;
    public int status;

    /**
     * 1：已注册
     * 0：未注册
     */
    public int registStatus;
}
