/*
 * Retrofit GET calls that read and set the call configuration for a room. Reading uses explicit
 * xid, unitId and roomCode parameters, while setting takes a caller-built map.
 */
package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.models.TalkbackConfig;

import java.util.List;
import java.util.Map;

import retrofit.http.GET;
import retrofit.http.Query;
import retrofit.http.QueryMap;

public interface TalkbackApi {

    /**
     * Returns one TalkbackConfig per list entry for the room identified by the three parameters.
     */
    @GET("room/call/list")
    rx.Observable<BaseResponse<List<TalkbackConfig>>> getTalkbackConfigList(@Query("xid") String xid,
                                                                           @Query("unitId") String unitId,
                                                                           @Query("roomCode") String roomCode);

    /**
     * All parameters come from the map, and the result has no typed payload.
     */
    @GET("room/call/set")
    rx.Observable<BaseResponse> setTalkbackConfig(@QueryMap Map map);
}
