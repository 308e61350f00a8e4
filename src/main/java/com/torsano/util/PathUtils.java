package com.torsano.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.io.File;
import java.io.FileInputStream;

/**
 * Folders the app writes to (each path ends with "/") and the name of the current process.
 */
public class PathUtils {

    /**
     * The app's folder on external storage, or its private files folder when there is none.
     */
    public static String getAppDir() {
        Context context = AppContext.getContext();
        // Null when external storage isn't available, hence the fallback.
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        // The result is ignored; a folder that already exists is fine.
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    public static String getCacheDirPath() {
        File dir = AppContext.getContext().getCacheDir();
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    public static String getDownloadPath() {
        File dir = new File(getAppDir(), "download");
        dir.mkdirs();
        return dir.getAbsolutePath() + "/";
    }

    public static void deleteFilesWithPrefix(String dirPath, String prefix) {
        File[] files = new File(dirPath).listFiles();
        // Null when the path is not a readable directory.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile() && file.getName().startsWith(prefix)) {
                file.delete();
            }
        }
    }

    /**
     * The name of the process with this pid, or null: the system's own answer for the current
     * process (API 28+), else /proc/pid/cmdline.
     */
    public static String getProcessName(String pid) {
        // Application.getProcessName exists only from API 28 and names only the calling process.
        if (Build.VERSION.SDK_INT >= 28 && pid.equals(String.valueOf(Process.myPid()))) {
            return Application.getProcessName();
        }
        try (FileInputStream in = new FileInputStream("/proc/" + pid + "/cmdline")) {
            // cmdline holds NUL-separated arguments; the name is the first, cut at 256 bytes.
            byte[] buffer = new byte[256];
            // -1 for an empty file; the loop then stops at once and null is returned.
            int length = in.read(buffer);
            int end = 0;
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return end > 0 ? new String(buffer, 0, end).trim() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
