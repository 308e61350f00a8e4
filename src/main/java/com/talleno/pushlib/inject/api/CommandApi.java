/*
 * Declares one GET call to cmd that carries the action, the device id and a logout flag as query
 * parameters.
 */
package com.talleno.pushlib.inject.api;

import retrofit.http.GET;
import retrofit.http.Query;
import rx.Observable;

public interface CommandApi {

    @GET("cmd")
    Observable<Object> sendCommand(@Query("cmd") String action,
                              @Query("mobilenum") String deviceId, @Query("islogout") int logout);
}
