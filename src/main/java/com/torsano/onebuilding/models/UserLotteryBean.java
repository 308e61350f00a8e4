/*
 * JsonBean reply holding one lotterys string with accessors and a toString that quotes it, so a
 * value of 2 prints as UserLotteryBean{lotterys='2'} and a null as lotterys='null'.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

/**
 * 用户是否有抽奖次数
 */
public class UserLotteryBean extends JsonBean {
    private String lotterys;

    @Override
    public String toString() {
        return "UserLotteryBean{" +
                "lotterys='" + lotterys + '\'' +
                '}';
    }

    public String getLotterys() {
        return lotterys;
    }

    public void setLotterys(String lotterys) {
        this.lotterys = lotterys;
    }
}
