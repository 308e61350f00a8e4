package com.talleno.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import java.lang.reflect.Field;

import com.talleno.config.prefs.HostConfig;
import com.talleno.config.prefs.PrefsHelper;
import com.talleno.host.storage.HostPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The host of every server call: read from the env-named string resources, chosen by the stored environment. */
@RunWith(RobolectricTestRunner.class)
public class HostEnvTest {

    /**
     * The stores are per-process singletons; each test's new Application gets them afresh.
     */
    @Before
    public void setUp() throws Exception {
        forgetStoredHosts();
    }

    /**
     * Nulls each store's private static instance, so the next use builds it from the current
     * Application. Tests in other classes call this too.
     */
    public static void forgetStoredHosts() throws Exception {
        for (Class<?> store : new Class<?>[]{HostPrefs.class, PrefsHelper.class}) {
            Field instance = store.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Test
    public void hostFollowsTheStoredEnvironment() {
        Application app = RuntimeEnvironment.getApplication();
        HostEnv.init(app);

        // Nothing stored: service_flag's environment, whose hosts are on this machine.
        assertEquals("develop", HostEnv.getHostEnvironment());
        assertEquals("http://127.0.0.1:8080", HostConfig.getAppHost());
        assertEquals("http://127.0.0.1:8080", HostConfig.getDoorStatisticHost());

        HostPrefs.saveEnvironment("test");
        // Saving an environment moves the hosts at once, with no second init.
        assertEquals("http://127.0.0.1:8081", HostConfig.getAppHost());
        assertEquals("http://127.0.0.1:8081", HostEnv.getDefaultPropertyHost());

        // A stored host overrides the resource, for its own environment only.
        PrefsHelper.put("test_app_host", "http://127.0.0.1:9000");
        assertEquals("http://127.0.0.1:9000", HostConfig.getAppHost());
        // The override is stored under test_app_host, so develop still reads its resource.
        HostPrefs.saveEnvironment("develop");
        assertEquals("http://127.0.0.1:8080", HostConfig.getAppHost());

        // An environment without resources has no host.
        HostPrefs.saveEnvironment("release");
        // The result is null, not an empty string and not another environment's host.
        assertNull(HostEnv.getDefaultHost());
    }
}
