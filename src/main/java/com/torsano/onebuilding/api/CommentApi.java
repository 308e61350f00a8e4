package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.models.NewsComments;

import java.util.List;
import java.util.Map;

import retrofit.http.GET;
import retrofit.http.QueryMap;

/**
 * 评论相关的业务接口
 */
public interface CommentApi {

    /**
     * 获取评论列表
     */
    @GET("commentList")
    rx.Observable<BaseResponse<List<NewsComments>>> getComments(@QueryMap Map options);

    /**
     * 提交评论
     */
    @GET("commentPost")
    rx.Observable<BaseResponse<Object>> postComment(@QueryMap Map options);


    /**
     * 对帖子评价
     */
    @GET("evaluatePost")
    rx.Observable<BaseResponse> evaluatePost(@QueryMap Map options);
}
