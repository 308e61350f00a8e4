/*
 * Request envelope that pairs an int command and an rId with a parameter of type T. Setters return
 * this, so a request can be assembled in one chained expression.
 */
package com.talleno.pushlib.model;

import android.support.annotation.Keep;

@Keep
public class RequestData<T> {
    private int command;
    private int rId;
    private T param;

    public int getCommand() {
        return command;
    }

    public RequestData setCommand(int command) {
        this.command = command;
        return this;
    }

    public int getrId() {
        return rId;
    }

    public RequestData setrId(int rId) {
        this.rId = rId;
        return this;
    }

    public T getParam() {
        return param;
    }

    public RequestData setParam(T param) {
        this.param = param;
        return this;
    }
}
