/*
 * Declares Retrofit GET endpoints for nearby coupons: merchants with coupons, coupon lists, one
 * coupon's detail, and one merchant's coupons. Each result is emitted as a BaseResponse through an
 * RxJava Observable.
 */
package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.models.CouponDetailItem;
import com.torsano.onebuilding.models.CouponListItem;
import com.torsano.onebuilding.models.GoodSaleInfo;
import com.torsano.onebuilding.models.GoodStoreInfo;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Every method takes the position as the strings lng and lat, so callers format coordinates
 * themselves. The list calls page with pageNumber and pageSize, and queryAroundCoupons also passes
 * a sort string through unchanged. getMerchantAroundCoupons pages the same way but yields one
 * CouponListItem rather than a List.
 */
public interface CouponApi2 {

    //查询附近的优惠券商户列表
    @GET("queryAroundCouponMerchantList")
    rx.Observable<BaseResponse<List<GoodStoreInfo>>> queryAroundCouponMerchants(
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize,
            @Query("unitId") String unitId,
            @Query("lng") String lng,
            @Query("lat") String lat);

    //查询附近的优惠券信息列表
    @GET("queryAroundCouponList")
    rx.Observable<BaseResponse<List<GoodSaleInfo>>> queryAroundCoupons(
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize,
            @Query("unitId") String unitId,
            @Query("sort") String sort,
            @Query("lng") String lng,
            @Query("lat") String lat);

    //获取附近的优惠券信息详情
    @GET("getAroundCouponDetail")
    rx.Observable<BaseResponse<CouponDetailItem>> getAroundCouponDetail(
            @Query("aroundCouponId") int aroundCouponId,
            @Query("lng") String lng,
            @Query("lat") String lat);

    //附近优惠券商户的优惠券信息
    @GET("getMerchantAroundCouponList")
    rx.Observable<BaseResponse<CouponListItem>> getMerchantAroundCoupons(
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize,
            @Query("merchantId") String merchantId,
            @Query("lng") String lng,
            @Query("lat") String lat);
}
