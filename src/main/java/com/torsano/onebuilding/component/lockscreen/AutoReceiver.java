/*
 * Sets auto-start on in AppPrefs for any broadcast received; the action is only logged, not
 * checked.
 */
package com.torsano.onebuilding.component.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.torsano.onebuilding.App;
import com.torsano.onebuilding.data.AppPrefs;

import javax.inject.Inject;

/**
 * Description : 接收到广播后记录自启开启状态
 */
public class AutoReceiver extends BroadcastReceiver {

    @Inject
    AppPrefs keepLiveManager;

    /**
     * Receivers are built by the system with no arguments, so the field is injected here before
     * onReceive runs.
     */
    public AutoReceiver() {
        // 依赖注入
        App.getAppComponent().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("KeepLiveReceiver", "接受到了广播=== " + intent.getAction());
        keepLiveManager.setAutoStart(true);
    }
}
