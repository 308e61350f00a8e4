package com.talleno.pushlib.core;

import android.util.Log;

/**
 * The push library's log.
 */
public class PushUtil {

    /**
     * Debug level with the tag "OEPush", shared by the whole push library.
     */
    public static void log(String log) {
        Log.d("OEPush", log);
    }
}
