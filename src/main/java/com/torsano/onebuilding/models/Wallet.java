/*
 * Serializable bundle of eight string values covering order counts, balance, points, gift card and
 * collection, each with a getter and setter. A fixed serialVersionUID pins its serialized form,
 * and toString prints all eight as labelled pairs.
 */
package com.torsano.onebuilding.models;

import java.io.Serializable;

public class Wallet implements Serializable{

    /**
     * Java serialization compares this value when reading, so changing it makes previously
     * serialized Wallet data fail with InvalidClassException, while keeping it lets compatible
     * field changes still load.
     */
    private static final long serialVersionUID = 4702609759724596400L;


    // 待付款数目
    private String payNotBalance;
    // 待发货数目
    private String payShipped;
    // 待收货数目
    private String payReceiveGoods;
    // 历史订单数目
    private String payHistory;
    // 我的余额
    private String myBalance;
    // 我的积分
    private String myIntegral;
    // 我的礼品卡
    private String myGift;
    // 我的收藏
    private String myCollection;


    /**
     * Joins all eight fields as label:value pairs separated by two spaces, except one space before
     * myCollection, and ends with two spaces; a null prints as null, as in "payNotBalance:3
     * payShipped:null".
     */
    @Override
    public String toString() {
        return "payNotBalance:" + payNotBalance + "  payShipped:" + payShipped + "  payReceiveGoods:"
                + payReceiveGoods + "  payHistory:" + payHistory + "  myBalance:" + myBalance + "  myIntegral:"
                + myIntegral + "  myGift:" + myGift+" myCollection:"+myCollection+"  ";
    }

    public String getPayNotBalance() {
        return payNotBalance;
    }

    public void setPayNotBalance(String payNotBalance) {
        this.payNotBalance = payNotBalance;
    }

    public String getPayShipped() {
        return payShipped;
    }

    public void setPayShipped(String payShipped) {
        this.payShipped = payShipped;
    }

    public String getPayReceiveGoods() {
        return payReceiveGoods;
    }

    public void setPayReceiveGoods(String payReceiveGoods) {
        this.payReceiveGoods = payReceiveGoods;
    }

    public String getPayHistory() {
        return payHistory;
    }

    public void setPayHistory(String payHistory) {
        this.payHistory = payHistory;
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

    public String getMyGift() {
        return myGift;
    }

    public void setMyGift(String myGift) {
        this.myGift = myGift;
    }


    public String getMyCollection() {
        return myCollection;
    }

    public void setMyCollection(String myCollection) {
        this.myCollection = myCollection;
    }

    /**
     * Static accessor for the serialization constant; it returns the same value regardless of any
     * instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}
