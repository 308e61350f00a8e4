/*
 * Holds the Application in a static field and fronts the host-environment settings. init stores
 * the app and, for user builds, writes the build's service flag into preferences.
 * getHostEnvironment and getEnvironmentLabel then read the stored key, and the host getters
 * forward to HostUrls. Every other method reads the static field, so init must run before any of
 * them and before HostPrefs or HostUrls is first used.
 */
package com.talleno.host;

import android.app.Application;
import android.content.Context;

import com.talleno.host.storage.HostPrefs;
import com.talleno.host.storage.HostUrls;
import com.talleno.config.R;

public class HostEnv {

    /**
     * 全局context
     */
    private static Application application;

    /**
     * Call this from the Application first; the field must be set before saveServiceFlag runs,
     * because that reads resources through it.
     */
    public static void init(Application app) {
        application = app;
        saveServiceFlag();
    }

    public static Context getContext() {
        return application;
    }

    /**
     * True only when the resource string is exactly "true"; any other text, including a different
     * case, counts as false.
     */
    public static boolean isHostForUser() {
        return application.getString(R.string.host_enviroment_for_user).equals("true");
    }

    public static void saveServiceFlag() {
        // For user builds the stored environment is overwritten with the service flag on every
        // init call, replacing any value saved from the selection list.
        if (isHostForUser()) {
            HostPrefs.saveEnvironment(application.getString(R.string.service_flag));
        }
    }

    public static String getHostEnvironment() {
        return HostPrefs.getEnvironment();
    }

    public static String getEnvironmentLabel() {
        switch (HostPrefs.getEnvironment()) {
            case "release":
                return application.getString(R.string.host_enviroment_release);

            case "prelease":
                return application.getString(R.string.host_enviroment_prelease);

            case "test":
                return application.getString(R.string.host_enviroment_test);

            case "develop":
                return application.getString(R.string.host_enviroment_develop);

            case "release_new":
                return application.getString(R.string.host_enviroment_release_new);

            case "prelease_new":
                return application.getString(R.string.host_enviroment_prelease_new);

            case "test_new":
                return application.getString(R.string.host_enviroment_test_new);

            case "develop_new":
                return application.getString(R.string.host_enviroment_develop_new);

            // Unmatched stored values, such as a key in host_values with no case here, get the
            // release label.
            default:
                return application.getString(R.string.host_enviroment_release);
        }
    }

    public static String getDefaultHost() {
        return HostUrls.getDefaultHost();
    }

    public static String getDefaultPropertyHost() {
        return HostUrls.getDefaultPropertyHost();
    }

    public static String getOpHost() {
        return HostUrls.getOpHost();
    }

    public static String getIpInfoHost() {
        return HostUrls.getIpInfoHost();
    }

    public static String getDoorStatisticHost() {
        return HostUrls.getDoorStatisticHost();
    }
}
