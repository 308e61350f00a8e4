/*
 * Service that logs each lifecycle callback it receives and then defers to Service's own
 * behaviour, so the order of the system's calls can be followed in the log. Binding hands out an
 * empty LocalBinder, which offers nothing beyond plain Binder.
 */
package com.jalrevio.hostplugin;

import android.app.Service;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.io.FileDescriptor;
import java.io.PrintWriter;

public class TestService extends Service {

    private LocalBinder binder = new LocalBinder();

    @Override
    public void onStart(Intent intent, int startId) {
        Log.v("xiaoming", "host start onStart~~~");
        super.onStart(intent, startId);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.v("xiaoming", "host start onConfigurationChanged~~~");
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        Log.v("xiaoming", "host start onLowMemory~~~");
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        Log.v("xiaoming", "host start onTrimMemory~~~");
        super.onTrimMemory(level);
    }

    @Override
    public void onRebind(Intent intent) {
        Log.v("xiaoming", "host start onRebind~~~");
        super.onRebind(intent);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.v("xiaoming", "host start onTaskRemoved~~~");
        super.onTaskRemoved(rootIntent);
    }

    @Override
    protected void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        Log.v("xiaoming", "host start dump~~~");
        super.dump(fd, writer, args);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.v("xiaoming", "host start onBind~~~");
        // Every bind gets the same LocalBinder instance, created along with the service.
        return binder;
    }

    @Override
    public void onCreate() {
        Log.v("xiaoming", "host start onCreate~~~");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        Log.v("xiaoming", "host start onDestroy~~~");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.v("xiaoming", "host start onStartCommand~~~");
        // This returns Service's default restart mode rather than choosing one here.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.v("xiaoming", "host start onUnbind~~~");
        // super returns false, so later binds after all clients unbind do not trigger onRebind.
        return super.onUnbind(intent);
    }

    public class LocalBinder extends Binder {

    }
}
