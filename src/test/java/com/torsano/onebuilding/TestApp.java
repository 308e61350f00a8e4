package com.torsano.onebuilding;

import java.io.File;

/**
 * App as Robolectric starts it for every test that does not name another application (Robolectric
 * takes "Test" + the manifest's class from the test sources): the device part that Robolectric
 * leaves out, the folder of the app's native libraries that SoLoader.init reads, is an empty one.
 */
public class TestApp extends App {
    @Override
    public void onCreate() {
        File libs = new File(getFilesDir().getParentFile(), "lib");
        libs.mkdirs();
        getApplicationInfo().nativeLibraryDir = libs.getAbsolutePath();
        super.onCreate();
    }
}
