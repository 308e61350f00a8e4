/*
 * One GET call that returns a bare list of DoorUsageInfo for a uid, not wrapped in BaseResponse.
 */
package com.torsano.onebuilding.api;

import com.torsano.onebuilding.models.DoorUsageInfo;

import java.util.ArrayList;

import retrofit.http.GET;
import retrofit.http.Query;

public interface DoorApi {

    @GET("openDoorLevelServlet")
    rx.Observable<ArrayList<DoorUsageInfo>> getDoorLevels(@Query("uid") String uid);
}
