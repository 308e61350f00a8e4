package com.torsano.util;

import android.content.Context;

/**
 * The application context for code that has no context of its own; set once by App.onCreate.
 */
public class AppContext {

    private static Context context;

    public static void init(Context context) {
        // Keeps the application context rather than the one passed in, so the static field holds
        // no activity alive.
        AppContext.context = context.getApplicationContext();
    }

    public static Context getContext() {
        // Null until init has run.
        return context;
    }
}
