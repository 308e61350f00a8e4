/*
 * Declares Retrofit GET endpoints for headline news: a paged list for a unit, one headline's
 * detail, and praising a headline.
 */
package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.models.HeadLineDetialBean;
import com.torsano.onebuilding.models.HeadLineListBean;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Headline ids are ints here. The detail call also sends an int isRefresh flag, and the praise
 * call sends praised as a string; the server receives both values unchanged.
 */
public interface HeadlineApi {
    //获取头条新闻列表
    @GET("list")
    rx.Observable<BaseResponse<List<HeadLineListBean>>> getHeadlineList(
            @Query("unitId") String unitId,
            @Query("pageNumber") int pageNumber,
            @Query("pageSize") int pageSize);

    //头条新闻详情
    @GET("detail")
    rx.Observable<BaseResponse<HeadLineDetialBean>> getHeadlineDetail(
            @Query("xid") String xid,
            @Query("headlineId") int headlineId,
            @Query("isRefresh")int isRefresh);

    //点赞头条
    @GET("praise")
    rx.Observable<BaseResponse<String>> praiseHeadline(@Query("xid") String xid,
                                                      @Query("headlineId") int headlineId,
                                                      @Query("praised") String praised);


}
