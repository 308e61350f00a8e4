/*
 * Holds three money amounts as doubles with getters and setters, extending JsonBean.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

public class LotteryInfo extends JsonBean {

    /**
     * 当前可用金额
     */
    private double remainMoney;
    /**
     * 最小提现金额
     */
    private double drawcashMinMoney;
    /**
     * 最大提现金额
     */
    private double drawcashMaxMoney;

    /**
     * The amounts are binary doubles, so a decimal such as 0.1 is not held exactly and sums of
     * such values may drift slightly.
     */
    public double getRemainMoney() {
        return remainMoney;
    }

    public void setRemainMoney(double remainMoney) {
        this.remainMoney = remainMoney;
    }

    /**
     * No setter enforces drawcashMinMoney at or below drawcashMaxMoney or checks remainMoney
     * against either; any such comparison is up to the caller.
     */
    public double getDrawcashMinMoney() {
        return drawcashMinMoney;
    }

    public void setDrawcashMinMoney(double drawcashMinMoney) {
        this.drawcashMinMoney = drawcashMinMoney;
    }

    public double getDrawcashMaxMoney() {
        return drawcashMaxMoney;
    }

    public void setDrawcashMaxMoney(double drawcashMaxMoney) {
        this.drawcashMaxMoney = drawcashMaxMoney;
    }
}
