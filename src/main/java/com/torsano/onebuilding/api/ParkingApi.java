package com.torsano.onebuilding.api;

import com.torsano.onebuilding.base.ApiResponse;
import com.torsano.onebuilding.models.FreePlaceInfo;
import com.torsano.onebuilding.models.GetPark;
import com.torsano.onebuilding.models.MyCarPlateInfoList;
import com.torsano.onebuilding.models.Parks;
import com.torsano.onebuilding.models.request.CarRequest;
import com.torsano.onebuilding.models.request.LockSpace;
import com.torsano.onebuilding.models.request.OpenCard;
import com.talleno.cbase.http.ErrorResponse;

import retrofit.http.Body;
import retrofit.http.POST;

/**
 * 停车相关接口请求api
 */
public interface ParkingApi {


    /***
     * 获取停车场列表
     */
    @POST("pkapp_get_park")
    rx.Observable<ApiResponse<Parks>> getParks(@Body GetPark getPark);


    /**
     * 获取空车位
     */
    @POST("pkapp_get_parking_space")
    rx.Observable<ApiResponse<FreePlaceInfo>> getParkingSpaces(@Body CarRequest carRequest);

    /**
     * 预定空车位
     */
    @POST("pkapp_lock_space")
    rx.Observable<ErrorResponse> lockSpace(@Body LockSpace lockSpace);


    /**
     * 获取用户车牌列表
     */
    @POST("pkapp_get_user_plate_list")
    rx.Observable<ApiResponse<MyCarPlateInfoList>> getUserPlateList(@Body OpenCard openCard);

    /**
     * 设置车位锁
     */
    @POST("pkapp_set_lock_space")
    rx.Observable<ErrorResponse> setLockSpace(@Body LockSpace lockSpace);
}
