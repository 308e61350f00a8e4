/*
 * Serializable settings for the push client: appKey and appSecret are set through chained setters,
 * while every other value has no setter and keeps its field default.
 */
package com.talleno.pushlib.model;

import java.io.Serializable;

public class PushConfig implements Serializable {
    private String alias = null;
    private String appKey;
    private String appSecret;
    /**
     * 10 * 1000 = 10000, which is ten seconds if read as milliseconds, as the name says.
     */
    private long timeoutMillis = 10 * 1000;
    /**
     * 5 * 60 = 300 seconds between heartbeats.
     */
    private int heartbeatSeconds = 5 * 60;
    private int queueSize = 10;
    /**
     * 2 * 1000 = 2000; the name does not state the unit.
     */
    private int reconnectDelay = 2 * 1000;
    private int maxRetries = 2;
    /**
     * 5 * 60 * 1000 = 300000 ms, which is five minutes.
     */
    private long sessionTimeoutMillis = 5 * 60 * 1000;

    private String receiverClassName = "com.torsano.push.MessageReceiver";

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public int getReconnectDelay() {
        return reconnectDelay;
    }

    public int getHeartbeatSeconds() {
        return heartbeatSeconds;
    }

    public int getQueueSize() {
        return queueSize;
    }

    public String getReceiverClassName() {
        return receiverClassName;
    }

    public long getSessionTimeoutMillis() {
        return sessionTimeoutMillis;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * Returns this so calls chain, e.g. new PushConfig().setAppKey(k).setAppSecret(s).
     */
    public PushConfig setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public PushConfig setAppSecret(String appSecret) {
        this.appSecret = appSecret;
        return this;
    }
}
