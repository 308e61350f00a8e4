/*
 * Keeps an undimmed window open while the screen is off, and calls PushHelper.startPush each time
 * the screen turns off or the activity stops. A screen receiver registered in onCreate and removed
 * in onDestroy drives it: a screen-on broadcast finishes the activity, and a screen-off broadcast
 * starts push again. The back key is swallowed, so the user cannot close the window that way.
 */
package com.torsano.onebuilding.component.test;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.torsano.onebuilding.data.PushHelper;

/**
 * 像素点activity
 */

public class ForeActivity extends Activity {

    /**
     * Created and registered in onCreate and unregistered in onDestroy; the two calls must stay
     * paired or the receiver leaks or unregistering throws.
     */
    private MyBroadcastReceiver screenReceiver;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("tian", "OnePixelActivity onCreate()");
        setWindowDimZero();
        //注册广播接收者
        screenReceiver = new MyBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);//亮屏
        filter.addAction(Intent.ACTION_SCREEN_OFF);//灭屏
        registerReceiver(screenReceiver, filter);
    }

    /**
     * 去掉Window背景的变暗效果
     */
    private void setWindowDimZero() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A dim amount of 0 leaves the content behind this window at full brightness instead of
        // darkening it.
        params.dimAmount = 0f;
        window.setAttributes(params);
    }

    /**
     * 处理锁屏情况
     */
    private void handleScreenOff() {
        PushHelper.startPush(this);
    }

    @Override
    public void onBackPressed() {
        //阻止返回键
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("tian", "OnePixelActivity onDestroy()");
        // Pairs with registerReceiver in onCreate; it runs on every destroy, including the finish
        // triggered by screen on.
        unregisterReceiver(screenReceiver);
    }

    @Override
    protected void onStop() {
        Log.d("tian", "OnePixelActivity onStop()");
        super.onStop();
        // A stop is handled like a screen-off event, so push is restarted whenever this window
        // leaves the foreground.
        handleScreenOff();
    }

    @Override
    protected void onResume() {
        Log.d("tian", "OnePixelActivity onResume()");
        super.onResume();
    }

    @Override
    protected void onPause() {
        Log.d("tian", "OnePixelActivity onPause()");
        super.onPause();
    }


    /**
     * Inner class so it can call finish and handleScreenOff on the enclosing activity.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case Intent.ACTION_SCREEN_ON:
                    Log.d("tian", "OnePixelActivity finish");
                    // The screen is back on, so this window is no longer needed and is closed.
                    finish();
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    handleScreenOff();
                    break;
            }
        }
    }
}
