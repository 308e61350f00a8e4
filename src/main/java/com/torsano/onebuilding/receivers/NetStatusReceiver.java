/*
 * Turns connectivity-change broadcasts into callbacks for registered listeners, passing true when
 * the active network is connected and false otherwise. Listeners live in a static list shared by
 * all instances, added and removed through the static methods. On a connected state, a local
 * update broadcast is also sent through ServiceUpdateReceiver.
 */
package com.torsano.onebuilding.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态广播接收器
 */
public class NetStatusReceiver extends BroadcastReceiver {
    /**
     * Created on the first add and reset to null when the last listener is removed, so null means
     * no listeners.
     */
    private static List<NetworkStatusListener> listeners;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Having no active network counts as disconnected.
        if(info!=null&&info.isConnected()){
            notifyListeners(true);
            ServiceUpdateReceiver.sendLocalBroadcast("com.torsano.onebuilding.update.netvalid");
        } else {
            notifyListeners(false);
        }

    }

    private void notifyListeners(boolean status) {
        if(listeners!=null){
            for (NetworkStatusListener listener:listeners) {
                listener.onStatusChanged(status);
            }
        }
    }

    public static void addListener(NetworkStatusListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public static void removeListener(NetworkStatusListener listener) {
        if (listeners != null) {
            listeners.remove(listener);
            if (listeners.isEmpty()) {
                listeners = null;
            }
        }
    }

    public static interface NetworkStatusListener {
        public void onStatusChanged(boolean connected);
    }
}
