package com.talleno.pushlib.inject;

import android.content.Context;

import com.talleno.cbase.provider.AppProvider;
import com.talleno.cbase.provider.ApplicationHolder;
import com.talleno.cnetwork.module.NetworkModule;

import java.lang.ref.SoftReference;

public class PushComponentHolder {
    /**
     * Held softly, so the component can be dropped under memory pressure and rebuilt on the next
     * call.
     */
    private static SoftReference<PushComponent> instance = null;

    /**
     * The application context must implement AppProvider, and its getBaseModule and getNetworkModule
     * values must cast to ApplicationHolder and NetworkModule. Otherwise a ClassCastException is
     * thrown. Double-checked building is done under the class lock.
     */
    public static PushComponent getComponent(Context context) {
        if (instance == null || instance.get() == null) {
            synchronized (PushComponentHolder.class) {
                if (instance == null || instance.get() == null) {
                    AppProvider provider = (AppProvider) context.getApplicationContext();
                    PushComponent component = DaggerPushComponent.builder().setCbaseModule((ApplicationHolder) provider.getBaseModule())
                            .setCnetworkModule((NetworkModule) provider.getNetworkModule())
                            .setPushModule(new PushApiModule()).build();
                    instance = new SoftReference<>(component);
                }
            }
        }
        // The referent is read a second time here, and it can already be cleared, so null is
        // possible.
        return instance.get();
    }
}
