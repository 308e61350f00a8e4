package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.models.FeedBackType;
import com.torsano.onebuilding.models.MyFeedbackModel;

import java.util.List;
import java.util.Map;

import retrofit.http.GET;
import retrofit.http.QueryMap;

/**
 * 意见反馈新的接口
 */

public interface SuggestionApi {

    //反馈类型
    @GET("getOptionType")
    rx.Observable<BaseResponse<List<FeedBackType>>> getOptionTypes();

    // 提交意见反馈
    @GET("submitFeedback")
    rx.Observable<BaseResponse> submitFeedback(@QueryMap Map<String, Object> map);

    //我的反馈列表
    @GET("suggestionFeedbackPageList")
    rx.Observable<BaseResponse<List<MyFeedbackModel>>> getSuggestionPageList(@QueryMap Map<String, Object> map);

    //我的反馈->满意度
    @GET("submitSatisfied")
    rx.Observable<BaseResponse> submitSatisfaction(@QueryMap Map<String, Object> map);

    //意见建议->点赞、踩
    @GET("addCancelPraise")
    rx.Observable<BaseResponse> addCancelPraise(@QueryMap Map<String, Object> map);

    //埋点
    @GET("buriedPoint")
    rx.Observable<BaseResponse> recordBuriedPoint(@QueryMap Map<String, Object> map);

    //获取建议详情信息
    @GET("getSuggestionDetail")
    rx.Observable<BaseResponse<MyFeedbackModel>> getSuggestionDetail(@QueryMap Map<String, Object> map);


}
