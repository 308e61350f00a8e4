/*
 * Upload payload with a method name preset to "data.report.upload", a user xid, and a datas string
 * holding a JSON array of records. Each field is public and also has a getter and setter.
 */
package com.torsano.onebuilding.models.request;

/**
 * 外部服务
 */

public class PushReceiverRequest {

    public String getXid() {
        return xid;
    }

    public void setXid(String xid) {
        this.xid = xid;
    }

    public String getDatas() {
        return datas;
    }

    public void setDatas(String datas) {
        this.datas = datas;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    /**
     * method
     */
    public String method = "data.report.upload";

    public String xid;

    /**
     * [{"data":"00000A","regTime":"1544627999000","sequence":"0","type":"1032"}]
     */
    public String datas;

    @Override
    public String toString() {
        // The label printed is DeliveryReceiverBean rather than this class's name, so log lines
        // show that label.
        return "DeliveryReceiverBean{" +
                "method='" + method + '\'' +
                ", xid='" + xid + '\'' +
                ", datas='" + datas + '\'' +
                '}';
    }
}
