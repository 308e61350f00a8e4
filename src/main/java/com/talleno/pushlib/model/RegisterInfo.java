/*
 * Data holder for a registration result: host and port, a private key, an id, a token and an int
 * type. Each setter stores its value and returns this, so a full record can be built in one
 * chained expression. @Keep stops shrinking tools from renaming or removing the class or its
 * fields.
 */
package com.talleno.pushlib.model;

import android.support.annotation.Keep;

@Keep
public class RegisterInfo {
    private String host;
    private int port;
    private String privateKey;
    private String id;
    private String token;
    private int type;

    public String getHost() {
        return host;
    }

    public RegisterInfo setHost(String host) {
        this.host = host;
        return this;
    }

    public int getPort() {
        return port;
    }

    public RegisterInfo setPort(int port) {
        this.port = port;
        return this;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public RegisterInfo setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
        return this;
    }

    public String getId() {
        return id;
    }

    public RegisterInfo setId(String id) {
        this.id = id;
        return this;
    }

    public String getToken() {
        return token;
    }

    public RegisterInfo setToken(String token) {
        this.token = token;
        return this;
    }

    public int getType() {
        return type;
    }

    public RegisterInfo setType(int type) {
        this.type = type;
        return this;
    }
}
