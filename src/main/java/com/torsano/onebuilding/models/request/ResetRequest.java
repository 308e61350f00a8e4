package com.torsano.onebuilding.models.request;

import com.torsano.util.CommonUtils;

public class ResetRequest {
    public String phone;

    /**
     * Holds only the encrypted password; the plain text is not kept.
     */
    private String password;
    private String captcha;

    /** Sent as login sends it (CommonUtils.encrypt), so the same password logs in afterwards. */
    public void setPassword(String password) {
        this.password = CommonUtils.encrypt(password);
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
