/*
 * Receiver that reacts to Wi-Fi broadcasts and one custom action by logging and showing a toast.
 * It branches on the intent's action. Signal strength changes are only logged. Network connect and
 * disconnect show a toast, and the connect toast includes the current SSID. Wi-Fi being switched
 * on or off shows a toast, and the custom action shows its own toast. Any other action is ignored.
 */
package com.jalrevio.hostplugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.widget.Toast;

public class TestBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(WifiManager.RSSI_CHANGED_ACTION)) {
            Log.v("xiaoming", "host action =" + WifiManager.RSSI_CHANGED_ACTION);
        } else if (intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
            // Only the DISCONNECTED and CONNECTED states produce output; intermediate states such
            // as CONNECTING pass silently.
            NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
            if (networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) {
                Log.v("xiaoming", "host action =" + NetworkInfo.State.DISCONNECTED);
                Toast.makeText(context, "host  wifi网络连接断开", Toast.LENGTH_SHORT).show();
            } else if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                // The SSID comes from WifiManager's current connection info, not from the
                // broadcast's extras.
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                Toast.makeText(context, "host 连接到网络 " + wifiInfo.getSSID(), Toast.LENGTH_SHORT).show();
                Log.v("xiaoming", "host action =" + NetworkInfo.State.CONNECTED);
            }
        } else if (intent.getAction().equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
            // A missing state extra defaults to WIFI_STATE_DISABLED, so it is handled like Wi-Fi
            // being switched off. ENABLING and DISABLING are ignored.
            int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_DISABLED);
            if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                Log.v("xiaoming", "host action =" + wifiState);
                Toast.makeText(context, "host 系统关闭wifi", Toast.LENGTH_SHORT).show();
            } else if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                Log.v("xiaoming", "host action =" + wifiState);
                Toast.makeText(context, "host 系统开启wifi", Toast.LENGTH_SHORT).show();
            }
        } else if (intent.getAction().equals("com.android.activity.MY_BROADACTION")) {
            Log.v("xiaoming", "host action = com.android.activity.MY_BROADACTION");
            Toast.makeText(context, "host 自定义action：：MY_BROADACTION", Toast.LENGTH_SHORT).show();
        }
    }
}
