package com.talleno.cnetwork.module;

import android.app.Application;

import com.google.gson.Gson;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;
import com.talleno.cnetwork.retrofit.converter.CnetworkConverterFactory;
import com.talleno.cnetwork.signing.SignInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Provides the network objects that the API services share: the signing OkHttpClient, a plain one
 * without signing, the Gson and the converter factory.
 */
public class NetworkModule {

    private Cache cache;

    /**
     * Every GET is signed; responses are cached in the app's cache folder as their headers allow.
     */
    public OkHttpClient provideOkHttpClient(Application application) {
        // The signing client is built on the plain one, so both have the same timeouts and share
        // the one cache.
        OkHttpClient client = providePlainOkHttpClient(application);
        // Each call builds a new client, so the interceptor added here never reaches a plain
        // client.
        client.interceptors().add(new SignInterceptor());
        return client;
    }

    public OkHttpClient providePlainOkHttpClient(Application application) {
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(15, TimeUnit.SECONDS);
        client.setReadTimeout(20, TimeUnit.SECONDS);
        client.setWriteTimeout(20, TimeUnit.SECONDS);
        client.setCache(provideCache(application));
        return client;
    }

    /**
     * synchronized, so that concurrent calls create only one Cache and all clients share it on the
     * one directory.
     */
    private synchronized Cache provideCache(Application application) {
        if (cache == null) {
            // The cache is 10 * 1024 * 1024 bytes, that is 10 MiB, in the "http" folder under the
            // cache directory.
            cache = new Cache(new File(application.getCacheDir(), "http"), 10 * 1024 * 1024);
        }
        return cache;
    }

    public Gson provideGson() {
        return new Gson();
    }

    public CnetworkConverterFactory provideConverterFactory(Gson gson) {
        return CnetworkConverterFactory.create(gson);
    }
}
