/*
 * Read-only pair of strings, orderNo and mchntNm, null unless reflection fills them.
 */
package com.torsano.onebuilding.models;

public class UnionPayQrModel {
    private String orderNo;
    private String mchntNm;

    public String getOrderNo() {
        return orderNo;
    }

    public String getMchntNm() {
        return mchntNm;
    }
}
