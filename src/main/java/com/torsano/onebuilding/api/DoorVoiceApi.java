/*
 * Declares a single GET endpoint that fetches the door voice entries for user id xid, returned as
 * an ArrayList inside a BaseResponse.
 */
package com.torsano.onebuilding.api;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.models.DoorVoice;

import java.util.ArrayList;

import retrofit.http.GET;
import retrofit.http.Query;

public interface DoorVoiceApi {

    /**
     * 获取用户闸机播放语音
     */
    @GET("reminder/voiceinfo")
    rx.Observable<BaseResponse<ArrayList<DoorVoice>>> getDoorVoiceInfo(@Query("xid") String xid);
}
