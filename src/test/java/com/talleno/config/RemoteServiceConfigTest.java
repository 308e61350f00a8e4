/*
 * Builds five ConfigItem entries in the server's JSON form, parses them with Gson, hands them to
 * AppConfig.registerServices and checks which service URLs moved. Four items carry the same
 * redirect host and module path, and each of those differs from the first in one field: status 1,
 * mode 2 or minVersion "2.0". The fifth has content that is not JSON. Only the first item, status
 * 0, mode 1 and minVersion "1", moves its service; every other URL keeps its resource host.
 */
package com.talleno.config;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talleno.config.prefs.HostConfig;
import com.talleno.config.prefs.model.ConfigItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The server's service list redirects a host only for an item that is on, applies, fits the app's version and carries host JSON. */
@RunWith(RobolectricTestRunner.class)
public class RemoteServiceConfigTest {

    @Before
    public void setUp() throws Exception {
        // Clears the stored-host singletons so a host saved by an earlier test cannot change the
        // expected URLs.
        com.talleno.host.HostEnvTest.forgetStoredHosts();
    }

    private static String item(String service, int status, int mode, String minVersion, String content) {
        // Gson.toJson turns content into a quoted, escaped JSON string, so the redirect JSON
        // arrives nested as a string value, just as the item's content field holds it.
        return "{\"serviceName\":\"" + service + "\",\"status\":" + status + ",\"mode\":" + mode
                + ",\"minVersion\":\"" + minVersion + "\",\"content\":" + new Gson().toJson(content) + "}";
    }

    @Test
    public void onlyItemsThatAreOnApplyAndFitTheVersionMoveTheirHosts() {
        AppConfig.init(RuntimeEnvironment.getApplication());
        String redirect = "{\"host\":\"http://127.0.0.1:9100\",\"modulePath\":\"api9\"}";
        List<ConfigItem> items = new Gson().fromJson("["
                + item("SERVICE_NAME_APP_API", 0, 1, "1", redirect) + ","
                + item("SERVICE_NAME_SWITCH_API", 1, 1, "1", redirect) + ","
                + item("SERVICE_NAME_DHOME", 0, 2, "1", redirect) + ","
                + item("SERVICE_NAME_WEATHER", 0, 1, "2.0", redirect) + ","
                + item("SERVICE_NAME_IP_INNO", 0, 1, "1", "no json") + "]",
                new TypeToken<List<ConfigItem>>() {}.getType());

        AppConfig.registerServices(items);

        assertEquals("http://127.0.0.1:9100/api9/app", AppConfig.getAppUrl());
        assertEquals("http://127.0.0.1:8080/yihao01-switch-api/app", AppConfig.getPropertyAppUrl());
        assertEquals("http://127.0.0.1:8080", AppConfig.getDhomeHost());
        assertEquals("http://op.juhe.cn", AppConfig.getWeatherHost());
        assertEquals("http://127.0.0.1:8080/yihao01-app-api/app", AppConfig.getIpInnoAppUrl());
        // The DHOME item had mode 2, so neither its host nor its module path changed.
        assertEquals("dhome", HostConfig.getDhomeModulePath());
    }
}
