/*
 * Write-only body of an xid and an int complaintType, which is 0 if never set.
 */
package com.torsano.onebuilding.models.request;

public class GetTypeRequest {
    private String xid;
    private int complaintType;

    public void setXid(String xid) {
        this.xid = xid;
    }

    public void setComplaintType(int complaintType) {
        this.complaintType = complaintType;
    }
}
