/*
 * Retrofit POST calls that register a visitor car and list registered visitor cars, each sending a
 * request object as the body.
 */
package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.models.CarVisitor;
import com.torsano.onebuilding.models.request.SaveVisitorCarRequest;
import com.torsano.onebuilding.models.request.VisitorCarListRequest;

import java.util.List;

import retrofit.http.Body;
import retrofit.http.POST;

/**
 * saveVisitorCar returns a raw BaseResponse, while the list call returns CarVisitor entries.
 */
public interface VisitorCarApi {

    /** 新增临时车 **/
    @POST("saveVisitorCar")
    rx.Observable<BaseResponse> saveVisitorCar(@Body SaveVisitorCarRequest request);

    /** 得到临时车登记列表 */
    @POST("getVisitorCarList")
    rx.Observable<BaseResponse<List<CarVisitor>>> getVisitorCarList(@Body VisitorCarListRequest request);
}
