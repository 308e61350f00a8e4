/*
 * Declares Retrofit GET endpoints for region and unit lookup: search by name, list by city and
 * keyword, list by town, hot cities, cities of a province, and towns of a city.
 */
package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.models.CityModel;
import com.torsano.onebuilding.models.TownBean;
import com.torsano.onebuilding.models.Unit;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * getUnitsByTown and the city and town lookups take no paging parameters, so each returns its
 * whole list in one response.
 */
public interface RegionApi {

    /**
     * The name search yields TownBean entries rather than Unit, and it pages with pageNumber and
     * pageSize the same way queryUnits does.
     */
    @GET("getUnitByName")
    rx.Observable<BaseResponse<List<TownBean>>> getUnitsByName(@Query("name") String name, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * 根据城市查询小区列表
     */
   @GET("queryUnitList")
    rx.Observable<BaseResponse<List<Unit>>> queryUnits(@Query("cityCode") String cityCode, @Query("keyword") String keyword, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

    /**
     * 获取城镇下的所有小区信息
     */
    @GET("getUnitListByTown")
    rx.Observable<BaseResponse<List<Unit>>> getUnitsByTown(@Query("townCode")String townCode);

    /**
     * 热门城市
     */
    @GET("getHotCityFromRedis")
    rx.Observable<BaseResponse<List<CityModel>>> getHotCities();

    /**
     * 根据省编码查询城市列表
     */
    @GET("getCityByProvinceCode")
    rx.Observable<BaseResponse<List<CityModel>>> getCitiesByProvince(@Query("provinceCode") String provinceCode);

    /**
     * 根据城市编码查询城镇列表
     */
    @GET("getTownWithCityCode")
    rx.Observable<BaseResponse<List<TownBean>>> getTownsByCity(@Query("cityCode") String cityCode);
}
