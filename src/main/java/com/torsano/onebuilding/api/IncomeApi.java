/*
 * Declares a single GET endpoint that lists income details, with query parameters taken from a raw
 * HashMap the caller fills.
 */
package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.models.Income;

import java.util.HashMap;
import java.util.List;

import retrofit.http.GET;
import retrofit.http.QueryMap;

public interface IncomeApi {

    @GET("incomeDetailList")
    rx.Observable<BaseResponse<List<Income>>> getIncomeDetailList(@QueryMap HashMap options);
}
