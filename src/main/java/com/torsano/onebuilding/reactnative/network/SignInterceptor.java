/*
 * Rewrites each outgoing request before it is sent. For GET, it appends the app version,
 * device=android and ttid=1 to the query, parses the whole query into a map, and appends a sign
 * computed from that map with signing type 1. Other methods only have their URL percent-decoded.
 * Any failure further down the chain is rethrown as an IOException that includes the URL.
 */
package com.torsano.onebuilding.reactnative.network;

import com.torsano.util.CommonUtils;
import com.torsano.util.SignUtil;
import com.torsano.onebuilding.App;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;

public class SignInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request original = chain.request();
        String url = original.urlString();

        Request.Builder requestBuilder = original.newBuilder();

        if ("GET".equals(original.method())) {
            if (url.contains("?")) {
                url += ("&v=" + CommonUtils.getAppVersion(App.getContext2()) + "&device=android" + "&ttid=1");
            } else {
                url += ("?v=" + CommonUtils.getAppVersion(App.getContext2()) + "&device=android" + "&ttid=1");
            }
            // The text after the first '?' is taken as the query. For example, /list?page=2 yields
            // the params page=2, v, device=android and ttid=1. A second '?' in the URL would cut
            // the query short.
            String[] urls = url.split("[?]");
            HashMap<String, Object> params = new HashMap<String, Object>();
            for (
                    String param : urls[1].split("&")) {
                String[] pair = param.split("=");
                // A piece without exactly one '=' with text after it, such as "flag", "a=" or
                // "a=b=c", is stored with a null value, so its key still takes part in signing.
                if (2 == pair.length) {
                    params.put(pair[0], URLDecoder.decode(pair[1]));
                } else {
                    params.put(pair[0], null);
                }
            }
            // The sign is appended after the map is built, so it is never part of its own input.
            requestBuilder.url(url + "&sign=" + SignUtil.signWithDefaultKey(params, 1));
        } else {
            // Non-GET requests get no version, device or sign parameters here.
            requestBuilder.url(URLDecoder.decode(url));
        }
        try {
            return chain.proceed(requestBuilder.build());
        } catch (Throwable t) {
            throw new IOException("requestFailed " + url, t);
        }
    }

}
