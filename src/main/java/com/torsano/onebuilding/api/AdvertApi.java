package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.models.HomeTab;
import com.torsano.onebuilding.models.ModuleAd;
import com.torsano.onebuilding.models.SinglePageItem;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * 首页广告接口
 */
public interface AdvertApi {
    /**
     * 获取单页详情
     */
    @GET("singlePageDetailByAdvertId")
    rx.Observable<BaseResponse<SinglePageItem>> getSinglePageDetail(@Query("advertId") String advertId);

    /**
     * 首页广告
     */
    @GET("getHomeTabsByAdvertId")
    rx.Observable<BaseResponse<List<HomeTab>>> getHomeTabs(@Query("location") String location, @Query("unitId") String xqbh);


    /**
     * 模块广告
     */
    @GET("listByPosition")
    rx.Observable<BaseResponse<List<ModuleAd>>> listModuleAds(@Query("module") String module, @Query("unitId") String xqbh, @Query("location") String location);

    /**
     * 模块广告 分页加载
     */
    @GET("listByPositionNew")
    rx.Observable<BaseResponse<List<ModuleAd>>> listModuleAdsPaged(@Query("module") String module, @Query("unitId") String xqbh, @Query("location") String location, @Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

}
