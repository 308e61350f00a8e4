/*
 * Declares Retrofit GET endpoints for a user's coupons: a list built from a query map the caller
 * fills, and per-user coupon statistics returned as CardItem entries.
 */
package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.models.CardItem;
import com.torsano.onebuilding.models.CouponInfoReponse;

import java.util.List;
import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Query;
import retrofit.http.QueryMap;

public interface UserCouponApi {

    @GET("getCouponsByXid")
    rx.Observable<BaseResponse<List<CouponInfoReponse>>> getCouponsByXid(@QueryMap Map options);

    @GET("queryUserStatisticalCoupons")
    rx.Observable<BaseResponse<List<CardItem>>> getUserStatisticalCoupons(@Query("xid") String xid);

}
