package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for ShareSDK (MobTech), which no package registry serves (README, "stubs/"). The
 * platforms' apps and clouds can't be had here: a share only reports its outcome to the
 * platform's listener.
 */
public class ShareSDK {

    private static Context context;

    public static void initSDK(Context context) {
        ShareSDK.context = context.getApplicationContext();
    }

    public static Platform getPlatform(Context context, String name) {
        return new Platform(name);
    }

    static boolean isInitialized() {
        return context != null;
    }
}
