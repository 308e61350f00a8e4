/*
 * Retrofit GET calls that fetch share content and record a share. Both take their query parameters
 * from a caller-built map.
 */
package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.models.ShareResponse;

import java.util.Map;

import retrofit.http.GET;
import retrofit.http.QueryMap;

/**
 * recordShare returns a raw BaseResponse with no typed payload.
 */
public interface ShareApi {

    /**
     * 获取分享信息
     */
    @GET("getShareModel")
    rx.Observable<BaseResponse<ShareResponse>> getShareModel(@QueryMap Map map);


    /**
     * 统计分享记录 和 分享次数
     */
    @GET("recordShareBean")
    rx.Observable<BaseResponse> recordShare(@QueryMap Map map);

}
