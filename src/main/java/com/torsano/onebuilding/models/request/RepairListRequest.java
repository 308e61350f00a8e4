/*
 * Write-only paged query with xid and areaid. pageNo and pageSize are Strings here, so callers
 * pass text such as "1" and "20".
 */
package com.torsano.onebuilding.models.request;

public class RepairListRequest {
    private String xid;
    private String areaid;
    private String pageNo;
    private String pageSize;

    public void setXid(String xid) {
        this.xid = xid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
