package com.jalrevio.hostplugin.component.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Placeholder receiver; ignores every broadcast it gets.
 */
public class PluginReceiver1 extends BroadcastReceiver {

    /**
     * Returns at once, so a broadcast delivered here has no effect.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
