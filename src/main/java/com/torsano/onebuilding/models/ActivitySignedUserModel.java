/*
 * Sign-up summary of an activity: how many have applied against the minimum and maximum, the units
 * and needUser values, a timeNow value, and the list of signed-up users with phone, name, image
 * and sign-up time.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

import java.util.List;

public class ActivitySignedUserModel extends JsonBean {

    /**
     * 已报名人数
     */
    public int applyCount;

    /**
     * 最少人数
     */
    public int minNumber;

    /**
     * 最大人数
     */
    public int maxNumber;

    public String units;

    public int needUser;

    public long timeNow;

    public List<UserInfoBean> userInfo;

    public static class UserInfoBean {
        public String telephone;
        public long createTime;
        public String userName;
        public String image;
    }
}
