/*
 * Wraps a code string, an int hasRed value, a desc string and a nested LotteryNotify object, each
 * with a getter and setter. It does not extend JsonBean, and no method checks code before data is
 * read, so data may be null whatever code holds.
 */
package com.torsano.onebuilding.models;

public class LotteryDetailInfo {
    private String code;
    private int hasRed;
    private String desc;
    private LotteryNotify data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getHasRed() {
        return hasRed;
    }

    public void setHasRed(int hasRed) {
        this.hasRed = hasRed;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public LotteryNotify getData() {
        return data;
    }

    public void setData(LotteryNotify data) {
        this.data = data;
    }
}
