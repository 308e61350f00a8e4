/*
 * Write-only query for a paged comment list: xid, areaid, waterfallsdetailid, projectTypeId,
 * status and paging. Every value is a String, pageNo and pageSize included, so callers convert
 * numbers, e.g. page 2 as "2". Unset fields stay null.
 */
package com.torsano.onebuilding.models.request;

public class CommentListRequest {
    private String xid;
    private String areaid;
    private String waterfallsdetailid;
    private String projectTypeId;
    private String status;
    private String pageNo;
    private String pageSize;

    public void setXid(String xid) {
        this.xid = xid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public void setWaterfallsdetailid(String waterfallsdetailid) {
        this.waterfallsdetailid = waterfallsdetailid;
    }

    public void setProjectTypeId(String projectTypeId) {
        this.projectTypeId = projectTypeId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }
}
