package com.talleno.cnetwork;

import android.content.Context;

/**
 * The client that the requests describe (its version goes into every request); set by App.onCreate.
 */
public class ClientInfo {

    private static Context context;

    public static void init(Context context) {
        // Only the application context is kept, so the static field holds no activity. getContext
        // returns null before init runs.
        ClientInfo.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
