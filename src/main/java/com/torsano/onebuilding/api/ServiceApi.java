/*
 * Declares Retrofit GET endpoints for service contacts: a paged list for a unit, a paged list
 * filtered by category and service, and a call-count update by service id.
 */
package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.models.PhoneBookBean;
import com.torsano.onebuilding.models.ServiceInfo;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

public interface ServiceApi {

    @GET("getServiceInfoList")
    rx.Observable<BaseResponse<List<PhoneBookBean>>> getServiceInfoList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("unitId") String unitId);

    @GET("getLevelServiceInfoList")
    rx.Observable<BaseResponse<List<ServiceInfo>>> getLevelServiceInfoList(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize, @Query("unitId") String unitId, @Query("categoryId") String categoryId, @Query("serviceId") String serviceId);

    /**
     * The update is declared to yield a PhoneBookBean list. It takes serviceId as an int, not as a
     * string like the ids above.
     */
    @GET("updateCallNumById")
    rx.Observable<BaseResponse<List<PhoneBookBean>>> updateCallNumById(@Query("serviceId") int serviceId);

}
