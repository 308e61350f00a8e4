/*
 * Body for submitting an approval: xid, town, unit, room, a receipt string, an int approval and a
 * remark. unit, room, receipt and approval have getters, so code can read them back before
 * sending; xid, town and remark are write-only.
 */
package com.torsano.onebuilding.models.request;

public class SubmitApprovalRequest {
    private String xid;
    private String town;
    private String unit;
    private String room;
    private String receipt;
    /**
     * approval reads 0 when never set, the same as an explicit 0.
     */
    private int approval;
    private String remark;

    public void setXid(String xid) {
        this.xid = xid;
    }

    public void setTown(String town) {
        this.town = town;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getReceipt() {
        return receipt;
    }

    public void setReceipt(String receipt) {
        this.receipt = receipt;
    }

    public int getApproval() {
        return approval;
    }

    public void setApproval(int approval) {
        this.approval = approval;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
