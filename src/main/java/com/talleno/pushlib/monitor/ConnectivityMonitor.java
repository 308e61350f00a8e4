/*
 * Watches system connectivity broadcasts and calls a single listener whenever the device is found
 * to be connected. apply registers the receiver and release unregisters it, and the applied flag
 * makes repeated calls to either one do nothing. The listener can be set or replaced at any time
 * and is read as each broadcast arrives.
 */
package com.talleno.pushlib.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.talleno.pushlib.core.PushUtil;
import com.torsano.util.CommonUtils;

public class ConnectivityMonitor {
    
    boolean applied = false;
    private Context context;
    private ConnectivityListener listener = null;
    
    public ConnectivityMonitor(Context context) {
        this.context = context;
    }
    
    public void apply() {
        if (!applied) {
            this.log("emergencyHelper apply");
            applied = true;
            // 网络状况改变时广播
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            context.registerReceiver(receiver, filter);
        }
        
    }
    
    public void release() {
        if (applied) {
            applied = false;
            this.log("emergencyHelper release");
            try {
                // Unregistering a receiver that is not registered throws IllegalArgumentException;
                // it is caught and printed, so release does not propagate it.
                context.unregisterReceiver(receiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            log("BroadcastReceiver receiver");
            // A broadcast without an action is dropped here, because switching on a null String
            // would throw a NullPointerException.
            if (null == action) {
                return;
            } else {
                log("BroadcastReceiver receiver " + action);
            }
            switch (action) {
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    // Broadcasts that leave the device offline are logged but not passed on; only
                    // a connected state reaches the listener.
                    boolean connected = CommonUtils.isNetworkConnected(context);
                    log("EmergencyHelper CONNECTIVITY_CHANGE=>" + connected);
                    if (connected) {
                        notifyListener();
                    }
                    break;
                default:
                    break;
            }
            
        }
    };
    
    /**
     * 通知listener网络已连接
     */
    private void notifyListener() {
        // With no listener set, the event is dropped.
        if (listener != null) {
            this.listener.onConnectivityChanged();
        }
    }
    
    public ConnectivityMonitor setListener(ConnectivityListener listener) {
        this.listener = listener;
        return this;
    }
    
    public interface ConnectivityListener {
        void onConnectivityChanged();
    }
    
    public void log(String log) {
        PushUtil.log(log);
    }
}
