package com.torsano.onebuilding.common.tools;

/**
 * Marks that the user's data changed (login, logout, a house removed), so that what was loaded for
 * the former state is loaded again.
 */
public class FeatureFlags {

    /**
     * Static, so one flag is shared by the whole process; setEnabled overwrites it on every call.
     */
    private static boolean enabled;

    public static void setEnabled(boolean enabled) {
        FeatureFlags.enabled = enabled;
    }
}
