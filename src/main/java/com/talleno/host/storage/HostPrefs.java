/*
 * Lazily created singleton over a private SharedPreferences file that holds the selected host
 * environment key. Reads fall back to the service_flag string when nothing has been saved.
 */
package com.talleno.host.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.talleno.host.HostEnv;
import com.talleno.config.R;

public class HostPrefs {

    private final String prefsName = "com.torsano.host";

    private SharedPreferences preferences;

    private static HostPrefs instance;

    private HostPrefs() {
        // Needs HostEnv.init to have run, since the context comes from its static field.
        preferences = HostEnv.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static HostPrefs getInstance() {
        if (instance == null) {
            synchronized (HostPrefs.class) {
                if (instance == null) {
                    instance = new HostPrefs();
                }
            }
        }
        return instance;
    }

    public static void saveEnvironment(String value) {
        // commit writes to storage synchronously before returning.
        getInstance().preferences.edit().putString("spf_host_enviroment", value).commit();
    }

    public static String getEnvironment() {
        return getInstance().preferences.getString("spf_host_enviroment", HostEnv.getContext().getString(R.string.service_flag));
    }
}
