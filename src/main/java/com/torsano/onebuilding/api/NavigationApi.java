package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.greendao.FunctionConfig;
import com.torsano.onebuilding.models.NavigationConfig;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * 导航相关接口服务
 */
public interface NavigationApi {
    /**
     * 获取导航模块配置
     *
     * @param areaId 小区Id
     * @return 该小区下所有导航
     */
    @GET("getNavigationConfig")
    rx.Observable<BaseResponse<List<NavigationConfig>>> getNavigationConfig(@Query("areaId") String areaId);

    /**
     * 获取功能模块配置
     *
     * @param areaId 小区Id
     * @param xid 用户id
     * @return 该小区下所有功能模块配置
     */
    @GET("getFunctionConfig")
    rx.Observable<BaseResponse<List<FunctionConfig>>> getFunctionConfig(@Query("areaId") String areaId, @Query("xid") String xid);

    /**
     * 更新用户功能模块配置
     *
     * @param areaId 小区ID
     * @param xid 用户ID
     * @param functions 功能列表
     * @return 修改结果
     */
    @GET("updateUserFuntionConfig")
    rx.Observable<BaseResponse> updateUserFunctionConfig(@Query("xid") String xid, @Query("areaId") String areaId, @Query("functions") String functions);
}
