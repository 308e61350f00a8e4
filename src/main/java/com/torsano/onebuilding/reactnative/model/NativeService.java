package com.torsano.onebuilding.reactnative.model;

import java.util.Map;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.QueryMap;
import retrofit.http.Url;
import rx.Observable;

/**
 * The React Native screens' pass-through to the server: the JS side names the path and the way
 * ("0" GET, "1" POST), and gets the response body back as it came.
 */
public interface NativeService {

    /**
     * No path in the annotation: the full path comes from the url argument, and every map entry
     * becomes a query parameter.
     */
    @GET
    Observable<String> getNativeGetRequest(@Url String url, @QueryMap Map<String, Object> params);

    /**
     * The body is the wrapped map, not a plain Map, so the request body converter can flatten it.
     */
    @POST
    Observable<String> getNativePostRequest(@Url String url, @Body NativeCommonRequest body);
}
