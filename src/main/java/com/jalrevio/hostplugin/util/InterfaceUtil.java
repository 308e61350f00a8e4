/*
 * Reflection helpers. One collects every interface a class implements, including those reached
 * through superclasses and superinterfaces. The other finds a type's position in a parameter-type
 * array. Shared zero-length arrays serve as empty types and arguments.
 */
package com.jalrevio.hostplugin.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

public class InterfaceUtil {
    public static final Class<?>[] EMPTY_TYPES = new Class<?>[0];

    public static final Object[] EMPTY_ARGS = new Object[0];


    /**
     * Returns null for a null class. The LinkedHashSet keeps discovery order and drops duplicates.
     */
    public static List<Class<?>> getAllInterfaces(Class<?> clazz) {
        if (clazz == null)
            return null;

        LinkedHashSet<Class<?>> interfaces = new LinkedHashSet<Class<?>>();
        collectInterfaces(clazz, interfaces);
        return new ArrayList<Class<?>>(interfaces);
    }

    /**
     * Walks up the superclass chain. Each newly added interface is recursed into for its own
     * superinterfaces; add returning false stops repeat visits.
     */
    private static void collectInterfaces(Class<?> clazz, HashSet<Class<?>> interfaces) {
        while (clazz != null) {
            Class<?>[] candidates = clazz.getInterfaces();

            for (Class<?> candidate : candidates) {
                if (interfaces.add(candidate))
                    collectInterfaces(candidate, interfaces);
            }

            clazz = clazz.getSuperclass();
        }
    }

    /**
     * Compares by identity, so int.class does not match Integer.class. Returns -1 when absent or
     * when types is null.
     */
    public static int indexOf(Class<?>[] types, Class<?> targetType) {
        if (types == null)
            return -1;

        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i];
            if (type == targetType)
                return i;
        }

        return -1;
    }
}
