/*
 * Counts received and unreceived coupons and money as ints, with sumMoney and usableMoney held as
 * doubles.
 */
package com.torsano.onebuilding.models;

public class RedCashItem {

    public int noReceiveCouponCount;
    public int noReceiveMoneyCount;
    public int receiveBestCount;
    public int receiveCouponCount;
    public int receiveMoneyCount;
    public double sumMoney;
    public int usableCouponCount;
    public double usableMoney;
}
