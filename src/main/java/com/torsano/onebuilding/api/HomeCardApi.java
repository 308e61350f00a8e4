package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.models.HomeNewsBean;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * 主页（首页）卡列表 扩展信息
 */

public interface HomeCardApi {

    /**
     * 获取HomeCard列表
     */
    @GET("queryExtraCard")
    rx.Observable<BaseResponse<List<HomeNewsBean>>> getExtraCards(
            @Query("unitId") String unitId, //小区ID
            @Query("xid") String xid);
}
