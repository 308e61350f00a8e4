package com.torsano.onebuilding.models.request;

public class ResetRequest {
    public String phone;

    private String password;
    private String captcha;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }
}
