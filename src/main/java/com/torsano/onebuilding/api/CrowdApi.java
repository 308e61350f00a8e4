/*
 * Declares a single GET endpoint that fetches one activity's detail by its string id, wrapped in a
 * BaseResponse.
 */
package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.models.CrowdDetailModel;

import retrofit.http.GET;
import retrofit.http.Query;

public interface CrowdApi {

    /**
     * 获取活动详情
     */
    @GET("getActivityInfo")
    rx.Observable<BaseResponse<CrowdDetailModel>> getActivityInfo(@Query("id") String id);
}
