/*
 * Two GET calls that take every query parameter from a caller-built map. One returns just a token
 * string, the other a QiNiuResponse.
 */
package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.models.QiNiuResponse;

import java.util.Map;

import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface ImageTokenApi {

    /**
     * The payload is a plain String.
     */
    @GET("getImgUploadTokenNoXid")
    rx.Observable<BaseResponse<String>> getUploadTokenNoXid(@QueryMap Map<String, Object> map);


    /**
     * The payload is a QiNiuResponse object.
     */
    @GET("getImgUploadTokenAndDomain")
    rx.Observable<BaseResponse<QiNiuResponse>> getUploadTokenAndDomain(@QueryMap Map<String, Object> map);
}
