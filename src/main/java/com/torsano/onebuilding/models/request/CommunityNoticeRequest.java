/*
 * Write-only query for notices: xid, unit id, building code, title and paging. Here pageNo and
 * pageSize are ints, unlike the string paging in CommentListRequest, and they stay 0 if never set.
 */
package com.torsano.onebuilding.models.request;

public class CommunityNoticeRequest {
    private String xid;
    private String unitId;
    private String buildingCode;
    private String title;
    private int pageNo;
    private int pageSize;

    public void setXid(String xid) {
        this.xid = xid;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setBuildingCode(String buildingCode) {
        this.buildingCode = buildingCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
