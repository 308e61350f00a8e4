/*
 * Retrofit GET calls for coupon validation and red-packet data. Every call is keyed by the xid
 * query parameter, and validateCoupon also takes the coupon and an int operate_type.
 */
package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.models.CheckItem;
import com.torsano.onebuilding.models.CountInfo;
import com.torsano.onebuilding.models.RedCashItem;

import retrofit.http.GET;
import retrofit.http.Query;

public interface CouponApi {

    // 校验优惠券
    @GET("validateCoupon")
    rx.Observable<BaseResponse<String>> validateCoupon(@Query("xid") String xid,
                                                            @Query("coupon") String coupon,
                                                            @Query("operate_type") int operate_type);
    /**
     * Returns one RedCashItem summary for the given xid, not a list.
     */
    @GET("getRedDetailStatistics")
    rx.Observable<BaseResponse<RedCashItem>> getRedDetailStatistics(@Query("xid") String xid);


    // 未领取红包数量
    @GET("getNotReceiveRedCount")
    rx.Observable<BaseResponse<CountInfo>> getNotReceiveRedCount(@Query("xid") String xid);

    // 检查红包活动
    @GET("checkAdSponsorUser")
    rx.Observable<BaseResponse<CheckItem>> checkAdSponsorUser(@Query("xid") String xid);
}
