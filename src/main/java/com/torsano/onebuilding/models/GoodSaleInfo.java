/*
 * Flat record of one goods sale item with its prices, validity times, merchant contact and
 * location, all as public fields with no logic.
 */
package com.torsano.onebuilding.models;

public class GoodSaleInfo {

    //id
    public int aroundCouponId;
    //名称
    public String aroundCouponName;
    //销售价格
    public double couponPrice;
    //市场价格
    public double marketPrice;
    //所属商家编号
    public int merchantId;
    public String merchantName;
    //地址
    public String merchantAddress;
    //商家电话
    public String merchantTel;
    //距离
    public String distance;
    //特征
    public String aroundCouponPowerDesc;
    //简介
    public String aroundCouponIntro;
    //开始时间
    public long couponStartTime;
    //结束时间
    public long couponEndTime;
    //当前时间
    public long timeNow;
    //图片地址
    public String couponImage;
    //状态(0-表示系统默认，1-表示可上架，2-表示不可上架)
    public int status;

    public String aroundCouponCategory;
    /**
     * lng and lat are Strings here, so they must be parsed before any numeric use such as distance
     * math.
     */
    public String lng;
    public String lat;
    public String geoHash;
    public int aroundCouponType;



}
