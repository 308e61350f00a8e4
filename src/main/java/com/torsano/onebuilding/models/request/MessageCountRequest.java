/*
 * Holds xid and unitId. The constructor sets unitId directly and xid through setXid, although the
 * xid field is also public.
 */
package com.torsano.onebuilding.models.request;

/**
 * 业主消息请求
 */

public class MessageCountRequest {

    public String getXid() {
        return xid;
    }

    public void setXid(String xid) {
        this.xid = xid;
    }

    /**
     * 用户id
     */
    public String xid;

    public String unitId;


    public MessageCountRequest(String xid, String unitId) {
        this.unitId = unitId;
        setXid(xid);
    }
}
