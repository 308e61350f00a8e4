/*
 * Checks the native modules the app's React host registers by calling them directly, with maps and
 * callbacks built in the test. Two shadows make this work on the JVM: ShadowReactBridge replaces
 * the bridge's static setup with a no-op, and ShadowReadableNativeMap backs each ReadableNativeMap
 * with a HashMap that js() fills. Answer records what a module calls back with, and await() idles
 * the main looper until that happens. The single test finds ReactAndroidPackage, creates its
 * modules against a new ReactApplicationContext, and drives NetworkManager and UnionPayManager,
 * expecting an empty first argument and the result as the second.
 */
package com.torsano.onebuilding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.facebook.jni.HybridData;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableNativeMap;
import com.facebook.react.bridge.ReadableType;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.common.tools.AuthManager;
import com.torsano.onebuilding.reactnative.reactandroidmodule.NetworkManager;
import com.torsano.onebuilding.reactnative.reactandroidmodule.ReactAndroidPackage;
import com.torsano.onebuilding.reactnative.reactandroidmodule.UnionPayManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import stubserver.StubServer;

/**
 * React Native's native modules as the app's React host hands them to a React context,
 * called as JS calls them. The bridge that carries JS maps is native (README): the test shadows its
 * library load and lets a ReadableNativeMap hold a Java map, as the bridge fills it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ReactModulesTest.ShadowReactBridge.class, ReactModulesTest.ShadowReadableNativeMap.class},
        instrumentedPackages = "com.facebook.react.bridge")
public class ReactModulesTest {

    // The class is named by string and marked as outside the Android SDK, since it is a React
    // Native class.
    @Implements(className = "com.facebook.react.bridge.ReactBridge", isInAndroidSdk = false)
    public static class ShadowReactBridge {
        @Implementation
        protected static void staticInit() {
        }
    }

    @Implements(value = ReadableNativeMap.class, isInAndroidSdk = false)
    public static class ShadowReadableNativeMap {
        /**
         * Each map instance has its own shadow and so its own values, filled only through js().
         */
        private final Map<String, Object> values = new HashMap<>();

        @Implementation
        protected boolean hasKey(String key) {
            return values.containsKey(key);
        }

        @Implementation
        protected String getString(String key) {
            // A missing key gives null.
            return (String) values.get(key);
        }

        @Implementation
        protected int getInt(String key) {
            // Accepts any boxed number; a missing key makes intValue() throw a
            // NullPointerException.
            return ((Number) values.get(key)).intValue();
        }

        @Implementation
        protected ReadableNativeMap getMap(String key) {
            // Nested maps are stored as the ReadableNativeMap objects js() builds.
            return (ReadableNativeMap) values.get(key);
        }

        @Implementation
        protected ReadableType getType(String key) {
            Object value = values.get(key);
            // For example, "0" reports String and 10001 reports Number; any other value, including
            // null, reports Map.
            return value instanceof String ? ReadableType.String : value instanceof Number ? ReadableType.Number : ReadableType.Map;
        }

        @Implementation
        protected ReadableMapKeySetIterator keySetIterator() {
            // The iterator walks the HashMap's keys, so keys come back in no fixed order.
            final Iterator<String> keys = values.keySet().iterator();
            return new ReadableMapKeySetIterator() {
                public boolean hasNextKey() {
                    return keys.hasNext();
                }

                public String nextKey() {
                    return keys.next();
                }
            };
        }
    }

    /** A JS object as the bridge hands it to a module: keys and values in turn. */
    static ReadableNativeMap js(Object... keysAndValues) {
        // The constructor is called reflectively with a null HybridData, so nothing native is
        // made; the shadow answers every read.
        ReadableNativeMap map = ReflectionHelpers.callConstructor(ReadableNativeMap.class,
                ReflectionHelpers.ClassParameter.from(HybridData.class, null));
        // Shadow.extract gives this map's own shadow, whose values are filled below.
        ShadowReadableNativeMap shadow = Shadow.extract(map);
        // Arguments are read in key-value pairs; keys must be Strings, and an odd count makes the
        // last lookup run past the array.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            shadow.values.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** A JS callback: what it was called with, once it is. */
    static class Answer implements Callback {
        /**
         * Null until the callback is invoked; a later call overwrites an earlier one.
         */
        Object[] args;

        @Override
        public void invoke(Object... args) {
            this.args = args;
        }

        Object[] await() throws InterruptedException {
            // Up to 200 idle rounds; returns null if the module never calls back.
            for (int i = 0; i < 200 && args == null; i++) {
                StartTest.idle(1);
            }
            return args;
        }
    }

    // Started and stopped around each test.
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        StartTest.pointHostsAt(server);
        // Seeded before the sync, so the stored rooms include the owner's room at 10001.
        HouseTest.ownerAt10001(server);
        new AuthManager().authorizeHouse(RuntimeEnvironment.getApplication(), null);
        StartTest.idle(10);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theModulesAnswerTheirJsCalls() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        ReactAndroidPackage appPackage = null;
        // Takes the last ReactAndroidPackage among the host's packages; appPackage stays null if
        // there is none.
        for (ReactPackage reactPackage : ((App.ReactHost) app.getReactNativeHost()).getPackages()) {
            if (reactPackage instanceof ReactAndroidPackage) appPackage = (ReactAndroidPackage) reactPackage;
        }
        Map<String, NativeModule> modules = new HashMap<>();
        for (NativeModule module : appPackage.createNativeModules(new ReactApplicationContext(app))) {
            // Keyed by getName(), so two modules with the same name would count as one in the size
            // check.
            modules.put(module.getName(), module);
        }
        assertEquals(3, modules.size());
        NetworkManager network = (NetworkManager) modules.get("NetworkManager");
        // The xid stored by the app is sent as a parameter with each request.
        String xid = AppModule.provideDataStore(app).getXid();

        // GET through the app host's NativeService: the user.
        Answer user = new Answer();
        // way "0" with a path that has no leading slash goes to the app host as a GET.
        network.request(js("requestUrl", "yihao01-app-api/app/main/getUser", "way", "0", "parameters", js("xid", xid)), user);
        // An empty first argument means no error; the second holds the response body.
        assertEquals("", user.await()[0]);
        // The body doubles as the assertion message, so a failure shows what came back.
        assertTrue((String) user.args[1], ((String) user.args[1]).contains(AccountTest.PHONE));

        // POST to the property host (its own client): the user's rooms at 10001, from the JSON body.
        Answer rooms = new Answer();
        // way "1" with a leading slash goes to the property host as a POST.
        network.request(js("requestUrl", "/yihao01-switch-api/app/door/getUserCardWithRight", "way", "1",
                "parameters", js("xid", xid, "unitId", "10001")), rooms);
        assertEquals("", rooms.await()[0]);
        assertTrue((String) rooms.args[1], ((String) rooms.args[1]).contains("010101"));

        Answer stored = new Answer();
        network.fecthRoomList(null, stored);
        // Read without await(): the callback must already have run by the time fecthRoomList
        // returns.
        assertEquals("", stored.args[0]);
        assertTrue((String) stored.args[1], ((String) stored.args[1]).contains("010101"));

        // The pay password, RSA-encrypted with the pay server's public key: one block of its 1024 bits.
        Answer password = new Answer();
        ((UnionPayManager) modules.get("UnionPayManager")).payPasswordRsaEncryptString("135790", password);
        assertEquals("", password.args[0]);
        // A 1024-bit key gives 1024 / 8 = 128 bytes of ciphertext once the Base64 text is decoded.
        assertEquals(128, Base64.decode((String) password.args[1], Base64.DEFAULT).length);
    }
}
