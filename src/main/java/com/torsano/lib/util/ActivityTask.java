package com.torsano.lib.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * A Runnable that checks on behalf of an activity; it does nothing once the activity is gone or
 * finishing.
 */
public abstract class ActivityTask<T extends Activity> implements Runnable {

    /**
     * Weak, so a pending task does not keep a closed activity alive.
     */
    private final WeakReference<T> activity;

    public ActivityTask(T activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void run() {
        T a = activity.get();
        // A finishing activity counts as gone.
        if (a != null && !a.isFinishing()) {
            check();
        }
    }

    public abstract void check();
}
