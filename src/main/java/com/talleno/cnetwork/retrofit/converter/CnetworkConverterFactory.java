/*
 * Gives Retrofit one converter for response bodies and one for request bodies, both using the
 * injected Gson. A response is read by Gson straight into the type Retrofit asks for. A request
 * value becomes a flat map of its top-level fields, gets a "sign" entry from SignUtil, and is
 * written as JSON with a UTF-8 JSON media type. The annotations are not read.
 */
package com.talleno.cnetwork.retrofit.converter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.ResponseBody;
import com.torsano.util.SignUtil;

import java.io.IOException;
import java.io.Reader;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import retrofit.Converter;

/**
 * The converters of the app's API services. A response body is read by Gson into the declared type
 * (the {code, desc, data} envelope); a request body is the object's non-null fields as one flat
 * JSON object, signed like a GET's query (SignUtil over the sorted fields, added as "sign").
 */
public class CnetworkConverterFactory extends Converter.Factory {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private final Gson gson;

    private CnetworkConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CnetworkConverterFactory create(Gson gson) {
        return new CnetworkConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> fromResponseBody(final Type type, Annotation[] annotations) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                // The reader is closed when the conversion ends, whether Gson succeeds or throws.
                try (Reader reader = body.charStream()) {
                    return gson.fromJson(reader, type);
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> toRequestBody(Type type, Annotation[] annotations) {
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) throws IOException {
                Map<String, Object> params = new HashMap<>();
                // getAsJsonObject throws IllegalStateException when the value does not serialize
                // to a JSON object, for example a list or a string body.
                for (Map.Entry<String, JsonElement> field : gson.toJsonTree(value).getAsJsonObject().entrySet()) {
                    JsonElement element = field.getValue();
                    // Null fields are dropped before signing, so they are neither signed nor sent.
                    if (element.isJsonNull()) {
                        continue;
                    }
                    if (element.isJsonPrimitive()) {
                        JsonPrimitive primitive = element.getAsJsonPrimitive();
                        // Primitives are stored as a Java String, Boolean or Number, so the
                        // signature sees plain values. Nested objects and arrays stay as
                        // JsonElement.
                        params.put(field.getKey(), primitive.isString() ? primitive.getAsString()
                                : primitive.isBoolean() ? (Object) primitive.getAsBoolean() : primitive.getAsNumber());
                    } else {
                        params.put(field.getKey(), element);
                    }
                }
                // The sign is computed over the map before "sign" is added to it. A field of the
                // value that is itself named "sign" is overwritten here.
                params.put("sign", SignUtil.signWithDefaultKey(params, 1));
                // A HashMap gives no fixed field order, so the field order of the JSON body can
                // vary.
                return RequestBody.create(MEDIA_TYPE, gson.toJson(params));
            }
        };
    }
}
