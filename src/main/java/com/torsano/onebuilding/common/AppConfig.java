package com.torsano.onebuilding.common;

import android.os.Environment;

import java.io.File;

/**
 * The app's own settings: where it keeps files on the storage, the aspect ratios of its images,
 * and what the user holds in the current community.
 */
public class AppConfig {

    /**
     * Ends with a separator, so names are joined to it directly.
     */
    public static final String rootDir = Environment.getExternalStorageDirectory().getPath() + "/onebuilding/";

    /**
     * Height over width of a banner and of a wide picture.
     */
    public static final float ratioSmall = 0.34F;
    public static final float ratioWide = 0.5F;

    /**
     * Whether the user has a house in the current community: none, one approved, or one waiting
     * for approval.
     */
    public enum OwnershipStatus {
        NOTHING, OWN, WATTING
    }

    public static String getImgCacheDir() {
        return makeDir(rootDir + "imgcache/");
    }

    public static String getCropDir() {
        return makeDir(rootDir + "crop/");
    }

    /**
     * Every lookup calls this, so a directory deleted in the meantime is made again. A failure of
     * mkdirs is ignored, and the path is returned either way.
     */
    private static String makeDir(String path) {
        new File(path).mkdirs();
        return path;
    }
}
