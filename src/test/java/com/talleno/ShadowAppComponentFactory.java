package com.talleno;

import android.app.AppComponentFactory;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Android makes a manifest receiver when a broadcast comes for it, after the application's
 * onCreate; Robolectric makes them all before that, when the app's receivers (MessageReceiver
 * injects from App's graph in its constructor) cannot be made yet. This test shadow (set for all
 * tests in robolectric.properties) makes each at its first broadcast, as Android does.
 */
@Implements(AppComponentFactory.class)
public class ShadowAppComponentFactory {

    @Implementation
    protected BroadcastReceiver instantiateReceiver(ClassLoader cl, String className, Intent intent) {
        // Only the wrapper is made when Robolectric asks. The app's receiver class is not loaded
        // or constructed until a broadcast reaches onReceive.
        return new FirstBroadcastReceiver(cl, className);
    }

    static class FirstBroadcastReceiver extends BroadcastReceiver {
        private final ClassLoader classLoader;
        private final String className;
        private BroadcastReceiver receiver;

        FirstBroadcastReceiver(ClassLoader classLoader, String className) {
            this.classLoader = classLoader;
            this.className = className;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The real receiver is made once, at the first broadcast, and this wrapper reuses it
            // for every later broadcast.
            if (receiver == null) {
                try {
                    receiver = (BroadcastReceiver) classLoader.loadClass(className).newInstance();
                } catch (ReflectiveOperationException e) {
                    // A receiver that cannot be made fails that broadcast loudly instead of
                    // dropping it.
                    throw new IllegalStateException(e);
                }
            }
            // The broadcast was delivered to the wrapper, so the real receiver needs the wrapper's
            // pending result. Without it, goAsync in that receiver would get none.
            receiver.setPendingResult(getPendingResult());
            receiver.onReceive(context, intent);
        }
    }
}
