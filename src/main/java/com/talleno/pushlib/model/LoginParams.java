/*
 * Holds a uid and a token, fixed once by the constructor; @Keep keeps the class from being renamed
 * or stripped by shrinking tools.
 */
package com.talleno.pushlib.model;

import android.support.annotation.Keep;

@Keep
public class LoginParams {
    String uid;
    String token;

    public LoginParams(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }
}
