/*
 * Plugs into Retrofit as a converter factory. Request bodies go through GsonRequestBodyConverter,
 * which produces signed JSON, and response bodies go through StringResponseConverter, which
 * returns the raw body text instead of a Gson-parsed object. Both converters share the one Gson
 * instance held here.
 */
package com.torsano.onebuilding.reactnative.network;

import com.google.gson.Gson;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit.Converter;

public class GsonConverterFactory2 extends Converter.Factory {

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static GsonConverterFactory2 create(Gson gson) {
        return new GsonConverterFactory2(gson);
    }

    private final Gson gson;

    private GsonConverterFactory2(Gson gson) {
        // Rejecting null here means neither converter created later can receive a null Gson.
        if (gson == null) throw new NullPointerException("gson == null");
        this.gson = gson;
    }

    @Override
    public Converter<?, RequestBody> toRequestBody(Type type, Annotation[] annnotations) {
        return new GsonRequestBodyConverter<>(gson, type);
    }

    @Override
    public Converter<ResponseBody, ?> fromResponseBody(Type type, Annotation[] annnotations) {
        // The target type is passed along, but the response converter returns the body as a String
        // whatever that type is.
        return new StringResponseConverter<>(gson, type);
    }
}
