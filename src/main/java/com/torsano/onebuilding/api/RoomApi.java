/*
 * Declares Retrofit GET endpoints for room membership. It covers paged building and room lookups
 * within a unit, pre-checks on a room's member count and on duplicate users, updating a renter's
 * valid time, and a paged list of users under a room.
 */
package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.models.ApprovalBean;
import com.torsano.onebuilding.models.BuildingBean;
import com.torsano.onebuilding.models.RoomInfo;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

public interface RoomApi {

    @GET("queryBuildInfoByUnitId")
    rx.Observable<BaseResponse<List<BuildingBean>>> queryBuildingInfo(@Query("unitId") String unitId, @Query("buildName") String buildingName, @Query("xid") String xid, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);
    /**
     * Unlike the building query, the room lookup also sends buildId, after the paging parameters.
     */
    @GET("queryRoomInfoByUnitId")
    rx.Observable<BaseResponse<List<RoomInfo>>> queryRoomInfo(@Query("unitId") String unitId,@Query("roomName") String roomName, @Query("xid") String xid, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize, @Query("buildId") String buildId);

    /**
     * Both pre-checks are keyed by unitId, roomCode and xid, and their BaseResponse carries only
     * an untyped Object payload.
     */
    @GET("checkMaxCountOfRoom")
    rx.Observable<BaseResponse<Object>> checkMaxRoomCount(@Query("unitId") String unitId, @Query("roomCode") String roomCode, @Query("xid") String xid);

    /**
     * The duplicate check additionally sends an int userType alongside the same room keys.
     */
    @GET("checkRepeatOfUser")
    rx.Observable<BaseResponse<Object>> checkRepeatUser(@Query("unitId") String unitId, @Query("roomCode") String roomCode, @Query("xid") String xid, @Query("userType") int userType);

    /**
     * renterDate is sent as a long, together with the receiptId string, for the room given by
     * unitId and roomCode.
     */
    @GET("updateUserValidTime")
    rx.Observable<BaseResponse> updateUserValidTime(@Query("xid") String xid, @Query("unitId") String unitId, @Query("roomCode") String roomCode, @Query("receiptId") String receiptId, @Query("renterDate") long renterDate);

    @GET("queryUserInfoByRoomCodeV2")
    rx.Observable<BaseResponse<List<ApprovalBean>>> queryApprovalUsers(@Query("xid") String xid, @Query("unitId") String unitId, @Query("roomCode") String roomCode, @Query("pageNumber") int pageNumber, @Query("pageSize") int pageSize);

}
