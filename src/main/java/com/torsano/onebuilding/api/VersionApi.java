/*
 * Declares a single parameterless GET endpoint that fetches update info as an UpdateBean.
 */
package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.models.UpdateBean;

import retrofit.http.GET;

public interface VersionApi {

    @GET("getVersion")
    rx.Observable<BaseResponse<UpdateBean>> getVersion();
}
