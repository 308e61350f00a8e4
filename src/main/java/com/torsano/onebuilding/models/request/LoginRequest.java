package com.torsano.onebuilding.models.request;

public class LoginRequest {
    public String name;
    public String image;
    public String nickName;
    public String sex;
    public String unitId;

    private String password;
    private String captcha;
    private String inviteCode;

    public void setPassword(String password) {
        this.password = password;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }
}
