/*
 * Base for request bodies: the public fields v, device and ttid and the private xid are all
 * serialized by the inherited toJson, and @Keep stops shrinking from removing or renaming the
 * class.
 */
package com.talleno.cbase.http;

import android.support.annotation.Keep;

import com.torsano.util.CommonUtils;
import com.talleno.cnetwork.ClientInfo;

/**
 * 请求基类
 */

@Keep
public class BaseRequest extends JsonBean {

    /**
     * Read when each request is constructed, from the context ClientInfo holds at that moment.
     */
    public String v = CommonUtils.getVersionName(ClientInfo.getContext());
    public String device = "android";
    public String ttid = "1";

    private String xid;


    public BaseRequest() {
    }

    public BaseRequest(String xid) {
        this.xid = xid;
    }

    public BaseRequest(String xid, String device) {
        this.xid = xid;
        this.device = device;
    }

    public String getXid() {
        return xid;
    }

    public void setXid(String xid) {
        this.xid = xid;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }


}
