/*
 * Keeps a service running by firing a repeating wake-up alarm that broadcasts the arouse action. A
 * receiver registered in start turns each broadcast into a startService call with the configured
 * intent. The started flag guards start and stop, and the receiver and alarm are set up and torn
 * down together.
 */
package com.talleno.pushlib.monitor;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.talleno.pushlib.core.PushUtil;

/**
 * Description : 看门狗，用于守护后台进程
 */
public class WatchDog {


    private final String arouseAction = "com.jalrevio.push.watchdog.arouse";


    /**
     * Interval in milliseconds; the default 10*60*1000 is 600000 ms. It is read only when start
     * schedules the alarm, so calling setInterval after start has no effect until stop and start
     * run again.
     */
    private long interval = 10*60*1000; //默认间隔10分钟

    private boolean started = false;

    private Intent intent;

    private PendingIntent pendingIntent;


    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushUtil.log("WatchDog receive");
            // The intent is read on every alarm, so setIntent must have been called before the
            // first alarm fires, and a later setIntent changes what the next alarm starts.
            context.startService(WatchDog.this.intent); //启动守护服务的Intent
        }
    };

    public WatchDog setInterval(long interval){
        this.interval = interval;
        return this;
    }

    public WatchDog setIntent(Intent intent){
        this.intent = intent;
        return this;
    }


    public WatchDog start(Context context){
        if (!started){
            started = true;
            register(context);
            scheduleAlarm(context);
        }
        return this;
    }


    private void register(Context context){
        IntentFilter intentFilter = new IntentFilter(arouseAction);
        context.registerReceiver(receiver,intentFilter);
    }


    private void unregister(Context context){
        try {
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stop(Context context){
        // The alarm is cancelled even when the watchdog was not started, which also clears any
        // pending alarm with the same action.
        cancelAlarm(context);
        if (started){
            started = false;
            unregister(context);
        }
    }


    private void cancelAlarm(Context context){
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        PendingIntent pendingIntent = getPendingIntent(context);
        try {
            alarmManager.cancel(pendingIntent);
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    private void scheduleAlarm(Context context){
        cancelAlarm(context);
        PendingIntent pi = getPendingIntent(context);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The first alarm fires one interval from now and then repeats every interval. Starting at
        // time T with the default gives T+600000, T+1200000 and so on, and each alarm wakes the
        // device.
        long nextTime = System.currentTimeMillis() + interval;
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,nextTime,interval,pi);
    }

    private PendingIntent getPendingIntent(Context context){
        if (pendingIntent == null){
            Intent intent = new Intent(arouseAction);
            pendingIntent = PendingIntent.getBroadcast(context,0,intent,0);
        }
        return pendingIntent;
    }

}
