/*
 * Declares Retrofit GET endpoints for elevator floor control: reading a unit's lift info, granting
 * a user rights to a building floor, and removing a user's lift rights by room.
 */
package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.models.ElevatorLiftInfo;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * The grant call takes buildingCode and floor and yields a String. The removal call takes roomCode
 * instead and yields an untyped BaseResponse.
 */
public interface ElevatorApi {

    /**
     * 获取小区下梯控楼层信息
     */
    @GET("getXqLiftAll")
    rx.Observable<BaseResponse<ElevatorLiftInfo>> getElevatorLiftInfo(
            @Query("unitId") String unitId);

    /**
     * 楼栋用户整层梯控授权
     */
    @GET("applyLiftRight")
    rx.Observable<BaseResponse<String>> applyLiftRight(
            @Query("xid") String xid,
            @Query("unitId") String unitId,
            @Query("buildingCode") String buildingCode,
            @Query("floor") String floor);

    /**
     * 楼栋用户整层梯控取消授权
     */
    @GET("removeUserLiftRight")
    rx.Observable<BaseResponse> removeUserLiftRight(
            @Query("xid") String xid,
            @Query("unitId") String unitId,
            @Query("roomCode") String roomCode);
}
