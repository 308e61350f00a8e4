/*
 * Write-only paged query holding xid, areaId and int paging. Here areaId is camel-case, while
 * CommentListRequest and ComplaintListRequest spell it areaid.
 */
package com.torsano.onebuilding.models.request;

public class GetRepairsTime {
    private String xid;
    private String areaId;
    private int pageNo;
    private int pageSize;

    public void setXid(String xid) {
        this.xid = xid;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
