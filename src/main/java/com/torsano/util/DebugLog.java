package com.torsano.util;

import android.util.Log;

/**
 * Debug output under one tag.
 */
public class DebugLog {

    /**
     * Logs at debug level under the fixed tag "torsano".
     */
    public static void log(String message) {
        Log.d("torsano", message);
    }
}
