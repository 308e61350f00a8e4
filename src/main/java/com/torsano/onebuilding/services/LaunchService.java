/*
 * Handles each start intent on IntentService's worker thread: it waits two seconds, then starts
 * the push service and initializes JPush. Queued intents run one after another, each with its own
 * two-second wait.
 */
package com.torsano.onebuilding.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.SystemClock;

import cn.jpush.android.api.JPushInterface;

import com.torsano.onebuilding.data.PushHelper;

public class LaunchService extends IntentService {

    private final long delayMillis = 2000;

    public LaunchService() {
        super("LaunchService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onHandleIntent(Intent workIntent) {
        SystemClock.sleep(delayMillis);
        PushHelper.startPushService();
        JPushInterface.init(this);
    }

}
