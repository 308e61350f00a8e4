/*
 * Declares Retrofit GET endpoints for a user's collection list: listing entries, cancelling one,
 * cancelling several at once, and listing collection types.
 */
package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.models.CollectionBean;
import com.torsano.onebuilding.models.CollectionTypeBean;

import java.util.List;
import java.util.Map;

import retrofit.http.GET;
import retrofit.http.QueryMap;

/**
 * Every method takes a raw Map whose entries Retrofit sends as query parameters. The caller sets
 * the key names and values, and nothing here checks them.
 */
public interface CollectionApi {

    /**
     * 获取我得收藏model列表
     */
    @GET("myCollectList")
    rx.Observable<BaseResponse<List<CollectionBean>>> getMyCollections(@QueryMap Map options);

    /**
     * 取消收藏
     */
    @GET("cancelMyCollect")
    rx.Observable<BaseResponse<Object>> cancelMyCollect(@QueryMap Map options);

    /**
     * 批量删除收藏
     */
    @GET("batchCancelMyCollect")
    rx.Observable<BaseResponse<Object>> batchCancelMyCollect(@QueryMap Map options);

    /**
     * 获取类型列表
     *
     * @param options 过滤类型
     * @return 所有类型
     */
    @GET("getObjectTypeList")
    rx.Observable<BaseResponse<List<CollectionTypeBean>>> getCollectionTypes(@QueryMap Map options);
}
