package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.models.ApplyCardResponse;
import com.torsano.onebuilding.models.UnitElement;

import java.util.List;
import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Query;
import retrofit.http.QueryMap;

/**
 * 申领卡片
 */
public interface ApplyCardApi {

    /**
     * 获取亲属关系
     *
     * @param xid 用户id
     */
    @GET("applycard/relationship/list")
    rx.Observable<BaseResponse<List<String>>> getRelationshipList(@Query("xid") String xid);

    /**
     * 查询单元信息
     */
    @GET("queryunit")
    rx.Observable<BaseResponse<UnitElement>> queryUnit(@QueryMap Map options);

    // 查询申请建卡
    @GET("applycard")
    rx.Observable<ApplyCardResponse> getApplyCard(@QueryMap Map options);

    // 提交审核
    @GET("submitapprove")
    rx.Observable<BaseResponse> submitApprove(@QueryMap Map options);

}
