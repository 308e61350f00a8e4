/*
 * Holds a jump URL and a type as strings; the fields are public, so the accessors are not the only
 * way to change them.
 */
package com.torsano.onebuilding.models;

public class RedPageNotify {
    public String jumpUrl;
    public String redType;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getRedType() {
        return redType;
    }

    public void setRedType(String redType) {
        this.redType = redType;
    }
}
