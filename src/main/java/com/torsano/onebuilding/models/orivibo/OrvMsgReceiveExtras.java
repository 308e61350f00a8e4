/*
 * Extends the base receive extras with five optional strings: orderNo, familyInviteId, alermDate,
 * content and qrNo. Each has a plain getter and setter. Nothing is checked or derived, so each
 * getter returns exactly what its setter last stored, or null when the setter never ran.
 */
package com.torsano.onebuilding.models.orivibo;

import com.torsano.onebuilding.models.BaseReceiveExtras;

public class OrvMsgReceiveExtras extends BaseReceiveExtras {

    private String orderNo;

    private String familyInviteId;

    private String alermDate;

    private String content;

    private String qrNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getFamilyInviteId() {
        return familyInviteId;
    }

    public void setFamilyInviteId(String familyInviteId) {
        this.familyInviteId = familyInviteId;
    }

    public String getAlermDate() {
        return alermDate;
    }

    public void setAlermDate(String alermDate) {
        this.alermDate = alermDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getQrNo() {
        return qrNo;
    }

    public void setQrNo(String qrNo) {
        this.qrNo = qrNo;
    }
}
