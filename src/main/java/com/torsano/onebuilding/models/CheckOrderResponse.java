/*
 * Order summary returned by an order check: business id, order number and name, paid and total
 * amounts, plus the user's balance and points. Amounts are stored as ints but read back as
 * doubles.
 */
package com.torsano.onebuilding.models;

public class CheckOrderResponse {
    private String businessId;
    private String orderNo;
    private String orderName;
    private int realPayAmount;
    private int totalOrderAmount;
    private int myBalance = 0;//账户余额
    private int myIntegral = 0;//我的积分

    public String getBusinessId() {
        return businessId;
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

    public int getMyBalance() {
        return myBalance;
    }

    public void setMyBalance(int myBalance) {
        this.myBalance = myBalance;
    }

    public int getMyIntegral() {
        return myIntegral;
    }

    public void setMyIntegral(int myIntegral) {
        this.myIntegral = myIntegral;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    /**
     * Widens the int field to double, so the result is always a whole number; a stored 1999 comes
     * back as 1999.0 and no fraction is ever returned here.
     */
    public double getRealPayAmount() {
        return realPayAmount;
    }

    public void setRealPayAmount(int realPayAmount) {
        this.realPayAmount = realPayAmount;
    }

    /**
     * Same widening as getRealPayAmount; the setter takes only ints, so the get and set types
     * differ.
     */
    public double getTotalOrderAmount() {
        return totalOrderAmount;
    }

    public void setTotalOrderAmount(int totalOrderAmount) {
        this.totalOrderAmount = totalOrderAmount;
    }
}
