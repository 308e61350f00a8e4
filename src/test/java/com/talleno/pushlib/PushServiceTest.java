/*
 * Runs OEPushService in Robolectric against two loopback servers: an HTTP server that records
 * every path and query and answers each with the push server's address, id and token, and a raw
 * ServerSocket that plays the push server. setUp clears the static caches that outlive a test,
 * then points the property and dhome hosts at the HTTP server. The tests cover the login line and
 * the broadcasts that pushed lines become, holding back the account call until the network
 * returns, and the alarm watchdog that restarts a destroyed service until a logout request stops
 * it.
 */
package com.talleno.pushlib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.talleno.cbase.http.InstanceRegistry;
import com.talleno.cbase.provider.ApplicationHolder;
import com.talleno.cnetwork.ClientInfo;
import com.talleno.cnetwork.module.NetworkModule;
import com.talleno.config.AppConfig;
import com.talleno.config.prefs.HostConfig;
import com.talleno.host.HostEnvTest;
import com.talleno.pushlib.inject.PushComponentHolder;
import com.talleno.pushlib.model.PushConfig;
import com.talleno.pushlib.provide.OEPushReceiver;
import com.torsano.onebuilding.App;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The own push service against the app's server (push/account/get, dhome/cmd) and a push server,
 * both on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PushServiceTest.ModulesApp.class)
public class PushServiceTest {

    /**
     * The app's App, started only as far as push needs (its whole onCreate starts React Native,
     * which can't load here): it hands the push graph the modules, and the app's own receivers
     * (NetStatusReceiver hears the network come back too) find it.
     */
    public static class ModulesApp extends App {
        private final NetworkModule networkModule = new NetworkModule();

        @Override
        public void onCreate() {
            // Sets App's instance before anything else here, so the receivers and the push graph
            // reach this app and not one from an earlier test.
            instance = this;
            ClientInfo.init(this);
            AppConfig.init(this);
        }

        @Override
        public Object getNetworkModule() {
            return networkModule;
        }

        @Override
        public Object getBaseModule() {
            // Each call returns a new ApplicationHolder around this app.
            return new ApplicationHolder(this);
        }
    }

    /**
     * Filled on the HTTP server's handler and drained by the tests with timed polls, which wait up
     * to the timeout for each call.
     */
    private final BlockingQueue<String> calls = new LinkedBlockingQueue<>();
    private HttpServer appServer;
    private ServerSocket pushServer;
    private Application app;
    private ServiceController<OEPushService> service;

    @Before
    public void setUp() throws Exception {
        // Both statics outlive the Application a test runs in; clearing them makes the push graph
        // and the watchdog start fresh for each test.
        for (Field cached : new Field[]{PushComponentHolder.class.getDeclaredField("instance"),
                OEPushService.class.getDeclaredField("watchDog")}) {
            cached.setAccessible(true);
            cached.set(null, null);
        }
        Field apis = InstanceRegistry.class.getDeclaredField("instances");
        apis.setAccessible(true);
        ((Map<?, ?>) apis.get(null)).clear();
        HostEnvTest.forgetStoredHosts();
        pushServer = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
        // accept() throws after 10 seconds instead of hanging the test when the service never
        // connects.
        pushServer.setSoTimeout(10000);
        appServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        appServer.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws java.io.IOException {
                calls.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getQuery());
                // Every path gets the same envelope, giving the push server's port and the id u7
                // and token tk7 that the service sends back in its login line.
                byte[] bytes = ("{\"code\":\"200\",\"desc\":\"ok\",\"data\":{\"host\":\"127.0.0.1\",\"port\":"
                        + pushServer.getLocalPort() + ",\"id\":\"u7\",\"token\":\"tk7\"}}").getBytes("UTF-8");
                exchange.sendResponseHeaders(200, bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
        });
        appServer.start();
        app = RuntimeEnvironment.getApplication();
        // Both hosts are set after forgetStoredHosts, so push/account/get and dhome/cmd reach this
        // server.
        HostConfig.setPropertyHost("http://127.0.0.1:" + appServer.getAddress().getPort());
        HostConfig.setDhomeHost("http://127.0.0.1:" + appServer.getAddress().getPort());
    }

    @After
    public void tearDown() throws Exception {
        // service is null when a test has already destroyed the service itself.
        if (service != null) {
            service.destroy();
        }
        appServer.stop(0);
        pushServer.close();
    }

    /** The intent of PushHelper.startPushService for the user with this xid. */
    private Intent startRequest(String xid) {
        Intent intent = new Intent(app, OEPushService.class);
        intent.putExtra("request", 1);
        // The xid travels as the config's app key; request 1 starts the service, while request 2
        // with a boolean config is the logout used later.
        intent.putExtra("config", new PushConfig().setAppKey(xid).setAppSecret("张三"));
        return intent;
    }

    private void startService(Intent intent) {
        // create() followed by startCommand with flags 0 and start id 1 delivers the intent as a
        // first start.
        service = Robolectric.buildService(OEPushService.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void aPushedMessageReachesTheAppsReceiverWithItsType() throws Exception {
        startService(startRequest("xid-1"));
        // Only the path is compared; the query carries the signed parameters.
        assertEquals("/yihao01-switch-api/app/visibletalk/push/account/get", calls.poll(10, TimeUnit.SECONDS).split("\\?")[0]);
        Socket socket = pushServer.accept();
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
        // The first line the service writes is command 1 with rId 1 and the id and token from the
        // envelope.
        assertEquals("{\"command\":1,\"rId\":1,\"param\":{\"uid\":\"u7\",\"token\":\"tk7\"}}", in.readLine());
        Writer out = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
        // First a reply to the login with the same command and rId, then two pushes whose action
        // is a JSON string: the first has no typeC, the second has typeC 601.
        out.write("{\"command\":1,\"rId\":1}\n");
        out.write("{\"action\":\"{\\\"title\\\":\\\"no type\\\"}\"}\n");
        out.write("{\"action\":\"{\\\"typeC\\\":601,\\\"title\\\":\\\"门禁\\\"}\"}\n");
        out.flush();

        List<Intent> sent = new ArrayList<>();
        // Copies the broadcast list every 20 ms until it holds two intents or 10 seconds pass,
        // since the pushed lines are handled asynchronously.
        for (long end = System.currentTimeMillis() + 10000; sent.size() < 2 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            sent = new ArrayList<>(shadowOf(app).getBroadcastIntents());
        }
        assertEquals(2, sent.size());
        // The second broadcast is addressed to the app's MessageReceiver by component name.
        assertEquals("com.torsano.push.MessageReceiver", sent.get(1).getComponent().getClassName());
        final BlockingQueue<String> handed = new LinkedBlockingQueue<>();
        OEPushReceiver receiver = new OEPushReceiver() {
            @Override
            public void onMessage(Context context, int typeKey, JsonObject json) {
                handed.add(typeKey + " " + json.get("title").getAsString());
            }
        };
        // Both broadcasts go straight to an OEPushReceiver; only the typed one reaches onMessage
        // as "601 门禁", and the untyped one produces nothing within 300 ms.
        receiver.onReceive(app, sent.get(0));
        receiver.onReceive(app, sent.get(1));
        assertEquals("601 门禁", handed.poll(10, TimeUnit.SECONDS));
        assertNull(handed.poll(300, TimeUnit.MILLISECONDS));
        socket.close();
    }

    @Test
    public void noConnectionWithoutNetworkUntilItComesBack() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection, so no account call may arrive within 500 ms.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        startService(startRequest("xid-2"));
        assertNull(calls.poll(500, TimeUnit.MILLISECONDS));

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The connectivity broadcast plus an idle main looper lets the app's receivers run, and
        // the delayed account call then carries this test's xid.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calls.poll(10, TimeUnit.SECONDS).contains("xid=xid-2&"));
        // Accepting and closing lets the service's connection attempt complete before tearDown
        // closes the socket.
        pushServer.accept().close();
    }

    @Test
    public void theWatchDogStartsTheStoppedServiceAgainUntilLogout() throws Exception {
        startService(startRequest("xid-3"));
        service.destroy();
        // Nulled so tearDown does not destroy the service a second time.
        service = null;
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        // The watchdog alarm repeats every 10 minutes, 600000 ms.
        assertEquals(10 * 60 * 1000, alarm.interval);
        alarms.fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        // Firing the alarm starts the service again with the same config, so the restarted intent
        // still names xid-3.
        Intent restart = shadowOf(app).getNextStartedService();
        assertEquals(OEPushService.class.getName(), restart.getComponent().getClassName());
        assertEquals("xid-3", ((PushConfig) restart.getSerializableExtra("config")).getAppKey());

        // The user logs out (PushHelper.updatePushConfig(true)): the server hears it, the watchdog stops.
        startService(restart);
        Intent logout = new Intent(app, OEPushService.class).putExtra("request", 2).putExtra("config", true);
        // withIntent swaps in the logout intent, and start id 2 delivers it to the running
        // service.
        service.withIntent(logout).startCommand(0, 2);
        String call;
        // The restarted service may fetch the account again first, so account/get calls are
        // skipped until dhome/cmd arrives.
        while (!(call = calls.poll(10, TimeUnit.SECONDS)).startsWith("/dhome/cmd")) {
            assertTrue(call.contains("push/account/get"));
        }
        assertTrue(call, call.contains("cmd=logout") && call.contains("islogout=1"));
        // After logout no alarm is left scheduled and the service has stopped itself.
        assertNull(alarms.peekNextScheduledAlarm());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }
}
