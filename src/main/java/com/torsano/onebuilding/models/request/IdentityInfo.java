/*
 * Write-only identity body: xid, tel, real name, two id strings and three image URLs for the
 * front, back and hand-held pictures. Each field is set through its own setter and stays null
 * until then.
 */
package com.torsano.onebuilding.models.request;

public class IdentityInfo {
    private String xid;
    private String tel;
    private String realName;
    /**
     * identityCard and idCard are separate fields with separate setters; setting one leaves the
     * other null.
     */
    private String identityCard;
    private String idCard;
    private String idCardFrontUrl;
    private String idCardBackUrl;
    private String idCardHandUrl;

    public void setXid(String xid) {
        this.xid = xid;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdCardFrontUrl(String idCardFrontUrl) {
        this.idCardFrontUrl = idCardFrontUrl;
    }

    public void setIdCardBackUrl(String idCardBackUrl) {
        this.idCardBackUrl = idCardBackUrl;
    }

    public void setIdCardHandUrl(String idCardHandUrl) {
        this.idCardHandUrl = idCardHandUrl;
    }
}
