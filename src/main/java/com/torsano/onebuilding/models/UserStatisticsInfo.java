/*
 * Serializable summary of four order counts plus balance, integral and gift values. The
 * order-count accessors use pay-prefixed names while the fields use not*OrderNum and
 * historyOrderNum, so code that goes through accessors and code that matches field names see
 * different property names. Renaming either side must keep both mappings in step.
 */
package com.torsano.onebuilding.models;

import java.io.Serializable;

public class UserStatisticsInfo implements Serializable {
    private int notPayOrderNum;
    private int notShippedOrderNum;
    private int notReceiveOrderNum;
    private int historyOrderNum;

    /**
     * Balance and integral are strings while myGift and the order counts are ints; Wallet keeps
     * the same kinds of values all as strings.
     */
    private String myBalance;
    private String myIntegral;
    private int myGift;

    /**
     * Reads notPayOrderNum despite its name; in the same way getPayShipped reads
     * notShippedOrderNum, getPayReceiveGoods notReceiveOrderNum and getPayHistory historyOrderNum.
     */
    public int getPayNotBalance() {
        return notPayOrderNum;
    }

    public void setPayNotBalance(int payNotBalance) {
        this.notPayOrderNum = payNotBalance;
    }

    public int getPayShipped() {
        return notShippedOrderNum;
    }

    public void setPayShipped(int payShipped) {
        this.notShippedOrderNum = payShipped;
    }

    public int getPayReceiveGoods() {
        return notReceiveOrderNum;
    }

    public void setPayReceiveGoods(int payReceiveGoods) {
        this.notReceiveOrderNum = payReceiveGoods;
    }

    public int getPayHistory() {
        return historyOrderNum;
    }

    public void setPayHistory(int payHistory) {
        this.historyOrderNum = payHistory;
    }

    public String getMyBalance() {
        return myBalance;
    }

    public void setMyBalance(String myBalance) {
        this.myBalance = myBalance;
    }

    public String getMyIntegral() {
        return myIntegral;
    }

    public void setMyIntegral(String myIntegral) {
        this.myIntegral = myIntegral;
    }



    public int getMyGift() {
        return myGift;
    }

    public void setMyGift(int myGift) {
        this.myGift = myGift;
    }


}
