/*
 * Declares a single GET endpoint that asks whether a pay password exists for the given userId.
 */
package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.models.PayPwdExistModel;

import retrofit.http.GET;
import retrofit.http.Query;

public interface PayPasswordApi {

    @GET("isPayPasswordExist")
    rx.Observable<BaseResponse<PayPwdExistModel>> isPayPasswordExist(@Query("userId") String userId);
}
