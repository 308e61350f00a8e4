package com.torsano.onebuilding.models.request;

import com.torsano.util.CommonUtils;

public class LoginRequest {
    public String name;
    public String image;
    public String nickName;
    public String sex;
    public String unitId;

    /**
     * Holds the password only in encrypted form; no getter returns it, and the plain text is not
     * kept.
     */
    private String password;
    private String captcha;
    private String inviteCode;

    /** Sent as login sends it (CommonUtils.encrypt), so the same password logs in afterwards. */
    public void setPassword(String password) {
        this.password = CommonUtils.encrypt(password);
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
