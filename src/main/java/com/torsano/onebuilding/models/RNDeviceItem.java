/*
 * Describes one device by its serial, int network state, name, picture path and type. It
 * implements Serializable so instances can go through Java serialization, and all five fields are
 * Strings or ints.
 */
package com.torsano.onebuilding.models;

import java.io.Serializable;

public class RNDeviceItem implements Serializable {

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    private String deviceType;

    public RNDeviceItem() {
    }

    /**
     * Sets four fields, leaving deviceType null until setDeviceType runs.
     */
    public RNDeviceItem(int nNetState, String deviceName, String picPath, String sn) {
        this.nNetState = nNetState;
        this.deviceName = deviceName;
        this.picPath = picPath;
        this.sn = sn;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getnNetState() {
        return nNetState;
    }

    public void setnNetState(int nNetState) {
        this.nNetState = nNetState;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    /**
     * Declared at the end of the class, and this placement does not affect the accessors above.
     */
    private String sn;
    private int nNetState;
    private String deviceName;
    private String picPath;
}
