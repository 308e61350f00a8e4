/*
 * Starts an HTTP server on a free loopback port whose handler records each request's raw query and
 * replies with whatever JSON envelope the test last set, then builds a VerifyCodeApi with Retrofit
 * from the app's NetworkModule client, its Gson converter and the RxJava adapter, aimed at that
 * server. Every test goes through call(), which sets the reply and blocks until the first response
 * arrives. One test rebuilds the MD5 sign from the captured query parameters; the other feeds
 * several envelopes to one ResponseSubscriber and checks which callback or toast each code
 * reaches.
 */
package com.talleno.cnetwork;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.squareup.okhttp.OkHttpClient;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.http.ResponseSubscriber;
import com.talleno.cnetwork.module.NetworkModule;
import com.torsano.onebuilding.api.VerifyCodeApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import retrofit.Retrofit;
import retrofit.RxJavaCallAdapterFactory;

/** A real call through the app's network module to a server on 127.0.0.1: the signed query, the envelope, its routing. */
@RunWith(RobolectricTestRunner.class)
public class ServerCallRulesTest {

    private HttpServer server;
    /**
     * The test writes answer and the server's handler reads it, so it must be set before the
     * request goes out, as call() does; lastQuery flows the other way.
     */
    private String answer;
    private String lastQuery;
    private VerifyCodeApi api;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port; the real port is read back through
        // getAddress().getPort() when the base URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                lastQuery = exchange.getRequestURI().getRawQuery();
                byte[] bytes = answer.getBytes("UTF-8");
                exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
                // The length sent is the byte count of the UTF-8 encoding, not the character
                // count, so envelopes with Chinese desc text are sized correctly.
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        ClientInfo.init(app);
        NetworkModule module = new NetworkModule();
        OkHttpClient client = module.provideOkHttpClient(app);
        api = new Retrofit.Builder().baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/sms/")
                .addConverterFactory(module.provideConverterFactory(module.provideGson()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(client).build().create(VerifyCodeApi.class);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private BaseResponse<Object> call(String envelope) {
        answer = envelope;
        // toBlocking().first() waits for the single envelope and returns it, so the handler has
        // already stored lastQuery when this returns.
        return api.getPhoneVerifyCode("13800138000").toBlocking().first();
    }

    @Test
    public void everyGetCarriesVersionDeviceTtidAndTheSignOfItsSortedParameters() throws Exception {
        call("{\"code\":\"200\",\"desc\":\"ok\",\"data\":null}");
        TreeMap<String, String> params = new TreeMap<>();
        // Splits on '&' and then '='; each pair must carry a value, since a pair without '=' would
        // make kv[1] throw.
        for (String pair : lastQuery.split("&")) {
            String[] kv = pair.split("=");
            params.put(kv[0], URLDecoder.decode(kv[1], "UTF-8"));
        }
        assertEquals("13800138000", params.get("phone"));
        assertEquals("1.0", params.get("v"));
        assertEquals("android", params.get("device"));
        assertEquals("1", params.get("ttid"));
        // The sign is taken out before rebuilding so it is not part of its own input; the TreeMap
        // keeps keys sorted, giving device=android&phone=13800138000&ttid=1&v=1.0& followed by the
        // key pair.
        String sign = params.remove("sign");
        StringBuilder signed = new StringBuilder();
        for (String key : params.keySet()) {
            signed.append(key).append('=').append(params.get(key)).append('&');
        }
        signed.append("key=YOUR_API_KEY");
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.toString().getBytes("UTF-8"));
        // %032X on a positive BigInteger gives upper-case hex padded with zeros to 32 digits, so a
        // digest whose first bytes are zero still yields the full 32 characters.
        assertEquals(String.format("%032X", new BigInteger(1, md5)), sign);
    }

    @Test
    public void theEnvelopeCodeSendsTheAnswerToSuccessLogoutOrTheErrorToast() {
        final List<String> seen = new ArrayList<>();
        ResponseSubscriber<BaseResponse<Object>> subscriber =
                new ResponseSubscriber<BaseResponse<Object>>(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onSuccess(BaseResponse<Object> body) {
                        seen.add("success " + ((Map) body.getData()).get("sent"));
                    }

                    @Override
                    protected void onUnauthorized() {
                        seen.add("unauthorized");
                    }
                };

        subscriber.call(call("{\"code\":\"200\",\"desc\":\"ok\",\"data\":{\"sent\":\"yes\"}}"));
        // A 403 goes to onUnauthorized and, as the next assertion shows, raises no toast.
        subscriber.call(call("{\"code\":\"403\",\"desc\":\"已在别处登录\"}"));
        assertEquals(0, ShadowToast.shownToastCount());
        // A 438 is not routed to any callback; its desc is shown as a toast instead.
        subscriber.call(call("{\"code\":\"438\",\"desc\":\"验证码错误\"}"));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // An envelope with no code at all also ends in a toast of its desc, and adds nothing to
        // seen.
        subscriber.call(call("{\"desc\":\"服务器繁忙\"}"));

        assertEquals(Arrays.asList("success yes", "unauthorized"), seen);
        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
    }
}
