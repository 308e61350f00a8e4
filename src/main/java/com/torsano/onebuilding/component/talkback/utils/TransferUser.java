package com.torsano.onebuilding.component.talkback.utils;

/**
 * A tenant that a talkback call can be transferred to: name, phone number and online status
 * (1 = online), as listed by UserAdapter.
 */
public class TransferUser {
    /**
     * No setter or constructor writes these fields, so they stay null or 0 unless set by
     * reflection.
     */
    private String name;
    private String phoneNum;
    private int onlineStatus;

    public String getName() {
        return name;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public int getOnlineStatus() {
        return onlineStatus;
    }
}
