/*
 * Retrofit service with one GET call. It looks up bank card info by unitId and useType and emits a
 * BaseResponse through an RxJava Observable.
 */
package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.models.WYBankInfoResponse;

import retrofit.http.GET;
import retrofit.http.Query;

public interface BankcardApi {


    /**
     *查询银行卡
     */
    @GET("findBankcardInfo")
    rx.Observable<BaseResponse<WYBankInfoResponse>> findBankcardInfo(@Query("unitId")String unitId,@Query("useType")String useType);
}
