/*
 * Coupon request whose three fields are all set by its single constructor. xid is private and has
 * no accessor in this class, so only the constructor sets it here.
 */
package com.torsano.onebuilding.models.request;

/**
 * 领取或使用优惠券
 */

public class CouponRequest {

    public CouponRequest(String xid, int couponsMark, String unitId) {
        this.couponsMark = couponsMark;
        this.unitId = unitId;
        this.xid = xid;
    }

    /**
     * 优惠券标记（默认为1）：
     * 1 - 小区优惠信息，
     * 2 -购买优惠信息，
     * 3 -商家优惠套餐信息
     */
    public int couponsMark;

    /**
     * 当用户领取或使用的为小区优惠券时为小区id，
     * 用户领取或使用为非小区优惠券时为商家id
     */
    public String unitId;


    /**
     * 	xid
     */
    private String xid;

}
