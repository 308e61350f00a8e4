/*
 * Write-only paged query with xid and areaid. pageNo and pageSize are ints that read 0 if their
 * setters are skipped.
 */
package com.torsano.onebuilding.models.request;

public class ComplaintListRequest {
    private String xid;
    private String areaid;
    private int pageNo;
    private int pageSize;

    public void setXid(String xid) {
        this.xid = xid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
