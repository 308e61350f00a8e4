package com.jalrevio.hostplugin;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

/**
 * Test stand-in for the platform's native APK reader behind NativeLibraryHelper (libandroid_runtime,
 * which the JVM lacks): it opens an APK that exists. The test plug-in has no native libraries, so
 * the other native calls keep Robolectric's empty answers (nothing found, nothing copied).
 */
@Implements(className = "com.android.internal.content.NativeLibraryHelper", isInAndroidSdk = false)
public class ShadowNativeLibraryHelper {

    @Implementation
    protected static long nativeOpenApk(String path) {
        // Any nonzero handle counts as an opened APK. A path that is no file still gives 0, so
        // opening a missing APK still fails.
        return new File(path).isFile() ? 1 : 0;
    }
}
