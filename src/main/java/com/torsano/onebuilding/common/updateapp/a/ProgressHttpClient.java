/*
 * Builds an OkHttp client whose responses report download progress. An interceptor lets each
 * request proceed, then rebuilds the response with its body wrapped in ProgressResponseBody. The
 * given listener is therefore called as the caller reads the body, not when the headers arrive.
 */
package com.torsano.onebuilding.common.updateapp.a;

import com.torsano.onebuilding.common.updateapp.b.ProgressListener;
import com.torsano.onebuilding.common.updateapp.c.ProgressResponseBody;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class ProgressHttpClient {

    public static OkHttpClient createClient(final ProgressListener listener) {
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse
                        .newBuilder()
                        .body(new ProgressResponseBody(originalResponse.body(), listener))
                        .build();
            }
        };
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(1000, TimeUnit.MINUTES);
        client.setReadTimeout(15000, TimeUnit.SECONDS);
        client.setWriteTimeout(15000, TimeUnit.SECONDS);
        // Added to interceptors(), the application-level list, so the wrap applies once per call
        // and sees the final response.
        client.interceptors().add(interceptor);
        return client;
    }

}
