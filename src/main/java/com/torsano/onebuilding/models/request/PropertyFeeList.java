/*
 * Write-only paged query on fees for one room: xid, areaId, roomCode, an int payStatus and int
 * paging. Because ints default to 0, a payStatus never set reads 0, the same as an explicit 0.
 */
package com.torsano.onebuilding.models.request;

public class PropertyFeeList {
    private String xid;
    private String areaId;
    private String roomCode;
    private int payStatus;
    private int pageNo;
    private int pageSize;

    public void setXid(String xid) {
        this.xid = xid;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
