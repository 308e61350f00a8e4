/*
 * A single GET to myip with no parameters, whose BaseResponse payload is a String.
 */
package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;

import retrofit.http.GET;

public interface IpApi {

    @GET("myip")
    rx.Observable<BaseResponse<String>> getMyIp();
}
