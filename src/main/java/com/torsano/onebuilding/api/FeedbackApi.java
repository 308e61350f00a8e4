package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.models.FeedBackItem;

import java.util.List;
import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Query;
import retrofit.http.QueryMap;

/**
 * 意见反馈\建议等数据接口
 */
public interface FeedbackApi {

    //获取意见反馈列表
    @GET("getFeedbackReplyList")
    rx.Observable<BaseResponse<List<FeedBackItem>>> getFeedbackReplies(
            @Query("xid") String xid,
            @Query("pageNo") int pageNo,
            @Query("pageSize") int pageSize);

    // 提交意见反馈
    @GET("addFeedback")
    rx.Observable<BaseResponse> addFeedback(@QueryMap Map<String, Object> map);
}
