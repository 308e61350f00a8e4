/*
 * Holds an activity, a LocalBroadcastManager and a receiver; release unregisters the receiver when
 * both manager and receiver are set and then drops the activity reference.
 */
package com.torsano.onebuilding.component.vistorpass.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.support.v4.content.LocalBroadcastManager;

public class ReceiverHolder{
	
    Activity activity;
    private LocalBroadcastManager broadcastManager;
    private BroadcastReceiver receiver;

    public void unregisterReceiver(String key) {
        // Nothing happens unless both the manager and the receiver have been set.
        if(broadcastManager != null && receiver != null) {
            broadcastManager.unregisterReceiver(receiver);
        }
    }

    public void release() {
        unregisterReceiver("release");
        activity = null;
    }
}
