/*
 * biz and json are public and can be assigned directly, while xid and isCallBack have setters
 * only; Gson-based serialization reads all four fields.
 */
package com.torsano.onebuilding.models.request;

public class UploadRequest {
    public String biz;
    public String json;

    private String xid;
    private String isCallBack;

    public void setXid(String xid) {
        this.xid = xid;
    }

    public void setIsCallBack(String isCallBack) {
        this.isCallBack = isCallBack;
    }
}
