package com.torsano.util;

import android.app.Activity;
import android.support.v4.app.Fragment;

import java.lang.ref.WeakReference;

/**
 * Background work on behalf of a target (an activity, fragment or view holder), held weakly so the
 * work can stop once the target is gone.
 */
public class GenericTask<T> {

    /**
     * Weak, so pending work never keeps a finished target in memory.
     */
    private final WeakReference<T> target;

    public GenericTask(T target) {
        this.target = new WeakReference<>(target);
    }

    /**
     * False once the target is collected, or is an activity that is finishing or a fragment no
     * longer added.
     */
    public boolean isAlive() {
        T t = target.get();
        if (t == null) {
            return false;
        }
        if (t instanceof Activity) {
            return !((Activity) t).isFinishing();
        }
        if (t instanceof Fragment) {
            return ((Fragment) t).isAdded();
        }
        // Any other kind of target counts as alive while it is reachable.
        return true;
    }
}
