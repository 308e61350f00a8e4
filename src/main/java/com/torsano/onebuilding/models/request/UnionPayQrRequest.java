/*
 * Carries a scanned qrCode together with xid, unitId, buildingCode and roomCode, set only through
 * setters; serialized by reflection such as CommonUtils.toMap, which leaves unset fields out.
 */
package com.torsano.onebuilding.models.request;

public class UnionPayQrRequest {
    private String xid;
    private String unitId;
    private String buildingCode;
    private String roomCode;
    private String qrCode;

    public void setXid(String xid) {
        this.xid = xid;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setBuildingCode(String buildingCode) {
        this.buildingCode = buildingCode;
    }

    public void setRoomCode(String roomCode) {
        this.roomCode = roomCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }
}
