/*
 * Builds and caches shared app objects. AppPrefs and DbHelper live in static fields, are created
 * once from the application context and are then shared by every AppModule. MessageStateUpdater
 * and PushNotifier are cached in the inherited InstanceRegistry through get and put, keyed by
 * class, while GsonConverterFactory2 is made fresh on each call. The factory classes in this
 * package call these methods whenever they are asked for a value.
 */
package com.torsano.onebuilding.api2;

import android.content.Context;

import com.google.gson.Gson;
import com.talleno.cbase.http.InstanceRegistry;
import com.torsano.onebuilding.api.MessageApi;
import com.torsano.onebuilding.common.tools.MessageStateUpdater;
import com.torsano.onebuilding.data.DbHelper;
import com.torsano.onebuilding.data.PushNotifier;
import com.torsano.onebuilding.reactnative.network.GsonConverterFactory2;
import com.torsano.onebuilding.house.PushRecordStore;

public class AppModule extends InstanceRegistry {

    public static com.torsano.onebuilding.data.AppPrefs dataStoreInstance;
    public static DbHelper settingsStoreInstance;

    public static com.torsano.onebuilding.data.AppPrefs provideDataStore(Context c) {
        if (dataStoreInstance == null) {
            // Uses the application context rather than the caller's, so the static cache does not
            // keep an activity alive.
            dataStoreInstance = new com.torsano.onebuilding.data.AppPrefs(c.getApplicationContext());
        }
        return dataStoreInstance;
    }

    public static DbHelper provideSettingsStore(Context c) {
        if (settingsStoreInstance == null) {
            settingsStoreInstance = new DbHelper(c.getApplicationContext());
        }
        return settingsStoreInstance;
    }

    /**
     * These instance wrappers let DataStoreFactory and SettingsStoreFactory reach the static
     * caches through a module object.
     */
    com.torsano.onebuilding.data.AppPrefs getDataStore(Context context) {
        return provideDataStore(context);
    }

    public DbHelper getSettingsStore(Context context) {
        return provideSettingsStore(context);
    }

    public GsonConverterFactory2 provideReactBridge(Gson gson) {
        GsonConverterFactory2 gcf = GsonConverterFactory2.create(gson);
        return gcf;
    }


    MessageStateUpdater provideCommonTools(Context context, MessageApi messageApi, PushRecordStore store) {
        // Only the first call's context, messageApi and store are used. Later calls get the
        // registered updater, and their arguments are ignored.
        MessageStateUpdater updater = get(MessageStateUpdater.class);
        if(updater == null) {
            updater = new MessageStateUpdater(context, messageApi, store);
            put(updater, MessageStateUpdater.class);
        }
        return updater;
    }

    PushNotifier provideAppSettings(Context context) {
        PushNotifier setting = get(PushNotifier.class);
        if(setting == null) {
            setting = new PushNotifier(context);
            put(setting, PushNotifier.class);
        }
        return setting;
    }
}
