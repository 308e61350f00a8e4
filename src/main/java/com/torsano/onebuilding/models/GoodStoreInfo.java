package com.torsano.onebuilding.models;

/**
 * Public-field record of one store; coordinates are Strings and merchantId an int, unlike
 * MerchantEntity, where coordinates are doubles and the id a String.
 */
public class GoodStoreInfo {
    public String contactNum;
    public String lat;
    public String lng;
    public String merchantAddr;
    public String merchantBrief;
    public String merchantDisdance;
    public int merchantId;
    public String merchantName;
    public String merchantSmallPic;
    public String validNum;

}
