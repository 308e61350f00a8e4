/*
 * Checks that signing in brings down the settings and home-function visibility a user stored on
 * the server and applies them to local preferences. The server is prepared over HTTP first: it
 * makes the account, logs in for an xid, and saves a config line and a hidden function. The app,
 * still a guest, then shows its defaults. After sign-in the test polls until the synced values
 * replace those defaults. Each test gets a freshly started StubServer, which tearDown stops.
 */
package com.torsano.onebuilding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.common.tools.FunctionManager;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.Function;
import com.torsano.onebuilding.models.User;
import com.torsano.util.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * Background data sync: what the app fetches and stores once a user signs in, against the
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartTest.ShadowReactInstanceManager.class, instrumentedPackages = "com.facebook.react.ReactInstanceManager")
public class BackgroundSyncTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // This must run before any app request so that every host the app calls resolves to this
        // server.
        StartTest.pointHostsAt(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signingInStoresTheUsersSettingsAndHomeFunctions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs prefs = AppModule.provideDataStore(app);
        // On another phone this user turned door opening off and hid 健康资讯 (1008) in 西溪花园.
        AccountTest.makeAccount(server);
        // A direct login yields the xid the config calls need; the password is encrypted and the
        // device id taken as the app does.
        String xid = HomeTest.serverSays(server, "main/login?name=" + AccountTest.PHONE + "&password="
                + CommonUtils.encrypt("abc123") + "&imei=" + CommonUtils.getImei(app))
                .getAsJsonObject("data").get("xid").getAsString();
        // door.lock.enabled=0 in this config line is what later turns isDoorLockEnabled false on
        // this device.
        AccountTest.get(server, "main/setUserActivityConfig?xid=" + xid + "&type=1&value=door.lock.enabled=0;car.lock.enabled=1");
        // This entry for area 10001 is the server-side record that later removes 健康资讯 from the
        // home functions.
        AccountTest.get(server, "butler/updateUserFuntionConfig?xid=" + xid + "&areaId=10001&functions=1008,0,8;");

        // Here, the guest chose 西溪花园 and sees every function; then he signs in.
        HomeTest.chooseCommunity();
        // The guest defaults are asserted first, so the later opposite results can only come from
        // the sync.
        assertTrue(homeFunctions().contains("健康资讯"));
        assertTrue(prefs.isDoorLockEnabled());
        AccountTest.waitUntilFinishing(AccountTest.signIn("abc123"));

        // The loop polls up to 200 single idle steps and stops as soon as both changes have
        // landed; if time runs out, the asserts below fail.
        for (int i = 0; i < 200 && (prefs.isDoorLockEnabled() || homeFunctions().contains("健康资讯")); i++) {
            StartTest.idle(1);
        }
        assertFalse(prefs.isDoorLockEnabled());
        // already_load_config holds the signed-in user's id, marking that this user's config has
        // been loaded.
        assertEquals(User.getIns(app).getUserId(), prefs.getPref("already_load_config"));
        assertFalse(homeFunctions().contains("健康资讯"));
        // 报修 is still shown, so only the function configured as hidden was dropped.
        assertTrue(homeFunctions().contains("报修"));
    }

    /**
     * Joins the names of functions whose getIsShow() is 1 with ";" after each, e.g. "报修;健康资讯;",
     * and returns "" when none is shown, so callers test membership with contains.
     */
    private static String homeFunctions() {
        String names = "";
        for (Function function : new FunctionManager().getFunctions()) {
            if (function.getNetConfig().getIsShow() == 1) names += function.getNetConfig().getFunctionName() + ";";
        }
        return names;
    }
}
