package com.torsano.onebuilding.models.request;

import java.io.Serializable;

/**
 * Write-only Serializable body of five strings: xid, did, unit id, a type and its value. type and
 * value are both text, so callers convert any number or flag before setting them.
 */
public class SetConfigRequest implements Serializable {
    private String xid;
    private String did;
    private String unitId;
    private String type;
    private String value;

    public void setXid(String xid) {
        this.xid = xid;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
