/*
 * Declares a single GET endpoint that fetches a user's mailbox data with room info, keyed by user
 * id xid and unitId.
 */
package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.models.LetterBoxData;

import retrofit.http.GET;
import retrofit.http.Query;

public interface LetterBoxApi {


    /**
     * 获取用户房屋信箱信息
     */
    @GET("getUserMailBoxesWithRoom")
    rx.Observable<BaseResponse<LetterBoxData>> getMailBoxesWithRoom(@Query("xid") String xid, @Query("unitId") String unitId);
}
