/*
 * Retrofit GET calls that send and check phone verification codes. Every call passes the phone
 * number as the phone query parameter.
 */
package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;

import retrofit.http.GET;
import retrofit.http.Query;

public interface VerifyCodeApi {

    /**
     * Requests a code for the given phone.
     */
    @GET("getPhoneVerifyCode")
    rx.Observable<BaseResponse<Object>> getPhoneVerifyCode(@Query("phone") String phoneNumber);

    /**
     * Sends the phone and the code the user entered together for checking.
     */
    @GET("checkVerifyCode")
    rx.Observable<BaseResponse<Object>> checkVerifyCode(@Query("phone") String phoneNumber,
                                                       @Query("verifyCode") String verifyCode);

    /**
     * Same shape as getPhoneVerifyCode, but on a separate path used for login.
     */
    @GET("getPhoneVerifyCodeForLogin")
    rx.Observable<BaseResponse<Object>> getPhoneVerifyCodeForLogin(@Query("phone") String phoneNumber);
}
