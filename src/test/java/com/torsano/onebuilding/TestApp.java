package com.torsano.onebuilding;

import com.talleno.cbase.http.InstanceRegistry;
import com.talleno.host.HostEnvTest;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.models.User;

import butterknife.internal.DebouncingOnClickListener;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * App as Robolectric starts it for every test that does not name another application (Robolectric
 * takes "Test" + the manifest's class from the test sources). Each test is a new start of the
 * app's process: what the app keeps in statics (stores, services, the user, the loading dialog, ButterKnife's
 * pause after a click) is forgotten, as a new process has none of it. The device part that Robolectric leaves out, the folder of the
 * app's native libraries that SoLoader.init reads, is an empty one.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        try {
            // Stored hosts are forgotten first, so the test's own hosts are the only ones the app
            // reads.
            HostEnvTest.forgetStoredHosts();
            Field apis = InstanceRegistry.class.getDeclaredField("instances");
            apis.setAccessible(true);
            ((Map<?, ?>) apis.get(null)).clear();
            for (Field kept : new Field[]{User.class.getDeclaredField("Ins"),
                    ProgressDialogHelper.class.getDeclaredField("dialog")}) {
                kept.setAccessible(true);
                kept.set(null, null);
            }
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            // Set back to true: a click in an earlier test can leave it false, and the next click
            // would be dropped.
            clicks.set(null, true);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // Nulled before super.onCreate so the stores are made again for this start.
        AppModule.dataStoreInstance = null;
        AppModule.settingsStoreInstance = null;
        File libs = new File(getFilesDir().getParentFile(), "lib");
        libs.mkdirs();
        // Set before super.onCreate, whose SoLoader.init reads this folder; it must exist.
        getApplicationInfo().nativeLibraryDir = libs.getAbsolutePath();
        super.onCreate();
    }
}
