/*
 * A started service that cannot be bound and responds to two actions. One brings up ForeActivity
 * when the app has no top activity; the other stops the service. onStartCommand returns
 * START_STICKY, so the system may recreate the service after killing it and pass a null intent.
 * The null check turns that case into a no-op.
 */
package com.torsano.onebuilding.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.torsano.onebuilding.App;
import com.torsano.onebuilding.component.main.activity.MainActivity;
import com.torsano.onebuilding.component.test.ForeActivity;

public class WatchDogService extends Service {
    public WatchDogService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        scheduleRestartIntent();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void scheduleRestartIntent() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setPackage(getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent.
        String action = intent != null ? intent.getAction() : null;
        if (action != null) {
            switch (action) {
                case "com.oecommuity.jalrevio.service_watch_on":
                    // ForeActivity starts only when App reports no top activity.
                    // FLAG_ACTIVITY_NEW_TASK is required because a service, not an activity, is
                    // starting the activity.
                    if (App.get(this).getTopActivity() == null) {
                        Intent foreIntent = new Intent(this, ForeActivity.class);
                        foreIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(foreIntent);
                    }
                    break;
                case "com.oecommuity.jalrevio.service_watch_off":
                    stopSelf();
                    break;
            }
        }
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
