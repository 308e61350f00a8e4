/*
 * Retrofit GET calls for shop orders. Each call passes all its parameters as a query map, so the
 * caller sets every key and value. cancelOrder and confirmReceipt return a raw BaseResponse with
 * no typed payload.
 */
package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.models.Evaluation;
import com.torsano.onebuilding.models.ShopOrderDetailResponse;

import java.util.List;
import java.util.Map;

import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface OrderApi {
    /**
     * Returns the orders awaiting evaluation as a list of Evaluation.
     */
    @GET("getUnEvaluateOrderList")
    rx.Observable<BaseResponse<List<Evaluation>>> getUnEvaluateOrderList(@QueryMap Map<String, Object> map);

    //取消订单
    @GET("cancelOrder")
    rx.Observable<BaseResponse> cancelOrder(@QueryMap Map<String,Object> map);

    /**
     *获取订单详情
     *
     * */
    @GET("getOrderDetail")
    rx.Observable<BaseResponse<ShopOrderDetailResponse>> getOrderDetail(@QueryMap Map map);
    //确认收货
    @GET("confirmReceipt")
    rx.Observable<BaseResponse>  confirmReceipt(@QueryMap Map<String,Object> map);

    //我的订单列表 (MyOrderListRequest)
    @GET("myOrderList")
    rx.Observable<BaseResponse<List<ShopOrderDetailResponse>>> getMyOrderList(@QueryMap Map<String, Object> map);


}
