/*
 * Process-wide registry holding one weakly referenced instance per class name, so an entry never
 * keeps its object alive; a second put for the same class replaces the first.
 */
package com.talleno.cbase.http;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class InstanceRegistry {

    private static final Map<String, WeakReference<Object>> instances = new HashMap<>();

    protected static <T> void put(T instance, Class<T> clazz) {
        String key = clazz.getName();
        instances.put(key, new WeakReference<>((Object) instance));
    }

    protected static <T> T get(Class<T> clazz) {
        String key = clazz.getName();
        WeakReference<Object> ins = instances.get(key);
        // Returns null both when nothing was registered and when the instance has been
        // garbage-collected.
        if (ins == null || ins.get() == null) {
            return null;
        }
        return (T) ins.get();
    }
}
