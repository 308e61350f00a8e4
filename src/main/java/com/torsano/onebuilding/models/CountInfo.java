/*
 * Bundle of counters for a user summary: certification, total and result counts, door count, a
 * list of unread MessageCount entries, security and online message counts, balance, card count and
 * the two red envelope counts. Every field is private behind a getter and setter, and balance is
 * the only double.
 */
package com.torsano.onebuilding.models;

import com.talleno.cbase.http.JsonBean;

import java.util.List;

public class CountInfo extends JsonBean {

    /**
     * cardNum : 0
     * cashRedEnvelopeNum : 0
     * couponRedEnvelopeNum : 0
     * balance : 0
     * onlineMsg : 0
     * securityMsgCount : 0
     */

    private int housCertificationNum;

    /**
     * 置业顾问
     */
    private int totalCount;
    /**
     * 我的房产数量
     */
    private int resultCount;

    /**
     * The int counters default to 0 when never set.
     */
    private int doorCount;
    /**
     * Unread entries as MessageCount items; null until set, since there is no initializer.
     */
    private List<MessageCount> notReadView;
    private int securityMsgCount;
    private int onlineMsg;
    /**
     * Kept as a double, unlike the other counters, so it can carry a fractional amount.
     */
    private double balance;
    private int cardNum;
    private int cashRedEnvelopeNum;
    private int couponRedEnvelopeNum;

    /**
     * The getter and setter pairs below only read and write their fields, with no checks or
     * conversion.
     */
    public int getHousCertificationNum() {
        return housCertificationNum;
    }

    public void setHousCertificationNum(int housCertificationNum) {
        this.housCertificationNum = housCertificationNum;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getDoorCount() {
        return doorCount;
    }

    public void setDoorCount(int doorCount) {
        this.doorCount = doorCount;
    }

    public int getResultCount() {
        return resultCount;
    }

    public void setResultCount(int resultCount) {
        this.resultCount = resultCount;
    }

    /**
     * Returns the stored list reference itself, so changes made through it are seen by this
     * object.
     */
    public List<MessageCount> getNotReadView() {
        return notReadView;
    }

    public void setNotReadView(List<MessageCount> notReadView) {
        this.notReadView = notReadView;
    }

    public int getSecurityMsgCount() {
        return securityMsgCount;
    }

    public void setSecurityMsgCount(int securityMsgCount) {
        this.securityMsgCount = securityMsgCount;
    }

    public int getOnlineMsg() {
        return onlineMsg;
    }

    public void setOnlineMsg(int onlineMsg) {
        this.onlineMsg = onlineMsg;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public int getCardNum() {
        return cardNum;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public int getCashRedEnvelopeNum() {
        return cashRedEnvelopeNum;
    }

    public void setCashRedEnvelopeNum(int cashRedEnvelopeNum) {
        this.cashRedEnvelopeNum = cashRedEnvelopeNum;
    }

    public int getCouponRedEnvelopeNum() {
        return couponRedEnvelopeNum;
    }

    public void setCouponRedEnvelopeNum(int couponRedEnvelopeNum) {
        this.couponRedEnvelopeNum = couponRedEnvelopeNum;
    }

}
