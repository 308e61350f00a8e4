/*
 * A single GET that queries weather by city name and key and returns a Weather object directly.
 */
package com.torsano.onebuilding.api;

import com.torsano.onebuilding.models.Weather;

import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.Query;

public interface WeatherApi {

    /**
     * max-age=10800 seconds is three hours, so an HTTP cache may reuse the response for that long.
     */
    @Headers({"Cache-Control:public,max-age=10800"})
    @GET("query")
    rx.Observable<Weather> queryWeather(@Query("cityname") String cityname, @Query("key") String key);
}
