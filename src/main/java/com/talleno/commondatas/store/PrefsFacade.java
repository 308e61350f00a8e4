/*
 * Reads one stored preference by key from the application-context store, passing the caller's
 * default.
 */
package com.talleno.commondatas.store;

import com.torsano.util.AppContext;
import com.torsano.util.PreferenceStore;

public class PrefsFacade {
    public static Object get(String key, Object defValue) {
        return PreferenceStore.getInstance(AppContext.getContext()).getValue(key, defValue);
    }
}
