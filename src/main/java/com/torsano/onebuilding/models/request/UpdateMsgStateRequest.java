/*
 * Describes a state change for messages identified by reqIds under an xid. isView, isDelete and
 * flag are boxed Integers, so a value that was never set stays null rather than 0.
 */
package com.torsano.onebuilding.models.request;

public class UpdateMsgStateRequest {

    private String xid;

    private Integer isView;

    private Integer isDelete;

    private Integer flag;

    /**
     * 消息id
     */
    private String reqIds;
    /**
     * Sets only the xid and message ids; the three state values stay null until their setters are
     * called.
     */
    public UpdateMsgStateRequest(String xid, String reqIds) {
        this.xid = xid;
        this.reqIds = reqIds;
    }
    public String getXid() {
        return xid;
    }

    public void setXid(String xid) {
        this.xid = xid;
    }

    public Integer getIsView() {
        return isView;
    }

    public void setIsView(Integer isView) {
        this.isView = isView;
    }

    public Integer getIsDelete() {
        return isDelete;
    }

    public void setIsDelete(Integer isDelete) {
        this.isDelete = isDelete;
    }

    public Integer getFlag() {
        return flag;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }
}
