/*
 * Declares Retrofit GET endpoints for door access: a user's all-day temporary passwords and the
 * user's card with its rights. Each result comes back wrapped in a BaseResponse and is emitted
 * through an RxJava Observable.
 */
package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.greendao.VisitorInfo;
import com.torsano.onebuilding.models.AuthData;

import java.util.ArrayList;

import retrofit.http.GET;
import retrofit.http.Query;

public interface AccessApi {

    /**
     * 获取全天临时密码
     */
    @GET("access/pwds/allday")
    rx.Observable<BaseResponse<ArrayList<VisitorInfo>>> getAllDayAccessPasswords(@Query("xid") String xid);

    /**
     * 获取用户带权限的卡信息
     */
    @GET("getUserCardWithRight")
    rx.Observable<BaseResponse<AuthData>> getUserCardWithRight(
            @Query("xid") String xid,
            @Query("unitId") String unitId,
            @Query("mac") String mac,
            @Query("imei") String imei);
}
