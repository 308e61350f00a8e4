/*
 * Carries a comment on an object named by objectId and objectType, with xid and unitId, set only
 * through setters; unset fields stay null and CommonUtils.toMap leaves them out.
 */
package com.torsano.onebuilding.models.request;

public class SubmitNewsComment {
    private String xid;
    private String unitId;
    private String objectId;
    private String objectType;
    private String content;

    public void setXid(String xid) {
        this.xid = xid;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
