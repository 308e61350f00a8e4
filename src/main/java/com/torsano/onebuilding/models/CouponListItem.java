/*
 * Holds one merchant and the coupons offered around it, as public fields with no logic.
 * MerchantEntity carries the store's position, contact and display text; ListData carries each
 * coupon's prices, validity times and descriptions.
 */
package com.torsano.onebuilding.models;

import java.util.List;

public class CouponListItem {

    public MerchantEntity merchant;
    public List<ListData> merchantAroundCouponList;


    public static class MerchantEntity {
        public String merchantId;
        /**
         * Coordinates are doubles while the distance is a String, so the distance is shown as
         * given and is not computed from lat and lng here.
         */
        public double lat;
        public double lng;
        public String merchantDisdance;
        public String merchantName;
        public String merchantAddr;
        public String contactNum;
        public String merchantBrief;
        public String validNum;
        public String smallPic;//图片

    }

    public static class ListData {
        public String couponImage;//商品图片
        public int aroundCouponType;
        public int aroundCouponId;
        public String aroundCouponName;//商品名称
        public String aroundCouponPowerDesc;//商品特征


        public double couponPrice;//商品现价
        public double marketPrice;//原价
        public long couponStartTime;
        public long couponEndTime;
        public long timeNow;
        public String aroundCouponIntro;//商品介绍
    }
}
