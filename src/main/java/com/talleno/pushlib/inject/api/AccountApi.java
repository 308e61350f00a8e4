/*
 * Declares one GET call to push/account/get that passes xid as a query parameter and returns an
 * Observable response.
 */
package com.talleno.pushlib.inject.api;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.pushlib.model.RegisterInfo;

import retrofit.http.GET;
import retrofit.http.Query;
import rx.Observable;

public interface AccountApi {

    @GET("push/account/get")
    Observable<BaseResponse<RegisterInfo>> getRegisterInfo(@Query("xid") String xid);
}
