package com.torsano.onebuilding.models.request;

/**
 * Body of complaint/oper/info: the item id, the operation type (5 repair, 6 complaint), the reason
 * given and the session xid.
 */
public class OperInfoRequest {
    private int id;
    /**
     * type stays 0 unless set, which is neither 5 nor 6.
     */
    private int type;
    private String content;
    private String xid;

    public void setId(int id) {
        this.id = id;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setXid(String xid) {
        this.xid = xid;
    }
}
