/*
 * Builds and creates the per-plugin directory layout under a "Plugin" folder beside the app's
 * cache directory. It also copies files and native libraries when installing a plugin APK. The
 * root comes from the first Context given and is kept in a static field; every directory getter
 * creates its folder before returning the path. Native libraries are copied through
 * NativeLibraryHelper methods called by reflection. The ABI list used depends on whether the
 * host's own APK holds 64-bit libraries.
 */
package com.jalrevio.hostplugin.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.jalrevio.hostplugin.PluginApplication;
import com.jalrevio.hostplugin.reflect.ReflectHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class PluginPaths {

    /**
     * Set on first use and reused for every later context.
     */
    private static File pluginRoot = null;

    private static void ensurePluginRoot(Context context) {
        if (pluginRoot == null) {
            // The parent of the cache directory is the app's data directory, so the root is <data
            // dir>/Plugin.
            pluginRoot = new File(context.getCacheDir().getParentFile(),
                    "Plugin");
            ensureDir(pluginRoot);
        }
    }

    /**
     * Creates f with any missing parents, then returns its path.
     */
    private static String ensureDir(File f) {
        if (!f.exists()) {
            f.mkdirs();
        }
        return f.getPath();
    }

    public static String getPluginDir(Context context, String pluginName) {
        ensurePluginRoot(context);

        return ensureDir(new File(pluginRoot, pluginName));
    }

    public static String getRootDir(Context context) {
        ensurePluginRoot(context);

        return ensureDir(pluginRoot);
    }

    /**
     * Example: pluginName "demo" gives Plugin/demo/data/demo under the app's data directory.
     */
    public static String getDataDir(Context context, String pluginName) {
        return ensureDir(new File(getPluginDir(context, pluginName),
                "data/" + pluginName));
    }

    public static String getApkDir(Context context, String pluginName) {
        return ensureDir(new File(getPluginDir(context, pluginName), "apk"));
    }

    /**
     * Creates only the apk directory, not the file, whose name is fixed as base-1.apk.
     */
    public static String getBaseApkPath(Context context, String pluginName) {
        File apkDir = new File(getApkDir(context, pluginName));
        File apkPath = new File(apkDir, "base-1.apk");
        return apkPath.getPath();
    }

    public static String getDalvikCacheDir(Context context, String pluginName) {
        return ensureDir(new File(getPluginDir(context, pluginName),
                "dalvik-cache"));
    }

    public static String getLibDir(Context context, String pluginName) {
        return ensureDir(new File(getPluginDir(context, pluginName), "lib"));
    }

    /**
     * Copies in 8 KiB chunks and overwrites any existing destination. Read and write errors
     * propagate, while close errors are only printed.
     */
    public static void copyFile(String srcPath, String dstPath) throws IOException {
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            in = new BufferedInputStream(new FileInputStream(srcPath));
            out = new BufferedOutputStream(new FileOutputStream(dstPath));

            byte[] buffer = new byte[8 * 1024];
            int count = 0;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * From API 21, a Handle is opened on the APK and findSupportedAbi picks the index of the first
     * ABI in the list that the APK supports. That ABI's libraries are then copied into destPath.
     * Before API 21, copyNativeBinariesIfNeededLI chooses and copies by itself.
     */
    public static void copyNativeLibs(String apkPath, String destPath) {
        if (Build.VERSION.SDK_INT >= 21) {
            Object handle = ReflectHelper.invokeStaticMethod(
                    "com.android.internal.content.NativeLibraryHelper$Handle",
                    "create", new Class[]{File.class},
                    new Object[]{new File(apkPath)});
            // Uses the device's 64-bit ABI list when the host APK qualifies as 64-bit, otherwise
            // the 32-bit list.
            String[] abis = has64BitAbi() ? Build.SUPPORTED_64_BIT_ABIS : Build.SUPPORTED_32_BIT_ABIS;
            int abiindex = (Integer) ReflectHelper.invokeStaticMethod("com.android.internal.content.NativeLibraryHelper",
                    "findSupportedAbi", new Class[]{handle.getClass(), String[].class},
                    new Object[]{handle, abis});
            String libdir = null;
            if (abiindex >= 0) {
                libdir = abis[abiindex];
            } else {
                // A negative index falls back to the device's first ABI of the chosen width.
                libdir = abis[0];
            }

            if (!TextUtils.isEmpty(libdir)) {
                ReflectHelper.invokeStaticMethod("com.android.internal.content.NativeLibraryHelper",
                        "copyNativeBinaries", new Class[]{
                                handle.getClass(), File.class, String.class},
                        new Object[]{handle, new File(destPath), libdir});
            }
        } else {
            ReflectHelper.invokeStaticMethod("com.android.internal.content.NativeLibraryHelper",
                    "copyNativeBinariesIfNeededLI", new Class[]{
                            File.class, File.class}, new Object[]{
                            new File(apkPath), new File(destPath)});
        }
    }

    /**
     * Path of the host application's own APK.
     */
    private static String getSourceDir() {
        Context context = PluginApplication.getInstance();
        return context.getApplicationInfo().sourceDir;
    }

    /**
     * Collects the ABI directory names of .so entries under lib/; for example,
     * "lib/armeabi-v7a/libfoo.so" gives "armeabi-v7a". Entries containing "../" are skipped.
     * Returns null when the zip cannot be read.
     */
    private static Set<String> listLibAbis(String filename) {
        Set<String> libAbis = null;
        try {
            ZipFile zipfile = new ZipFile(filename);
            Enumeration<? extends ZipEntry> entries = zipfile.entries();
            libAbis = new HashSet<String>();

            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                String entryName = entry.getName();
                int first = 0;
                int last = 0;
                if (!entryName.contains("../")
                        && entryName.startsWith("lib/")
                        && !entry.isDirectory()
                        && entryName.endsWith(".so")
                ) {
                    first = entryName.indexOf("/");
                    last = entryName.lastIndexOf("/");
                    String abiName = entryName.substring(first + 1, last);
                    libAbis.add(abiName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            libAbis = null;
        }

        return libAbis;
    }

    /**
     * Returns false when the device has no 64-bit ABIs, and true when the host APK has no native
     * libraries or cannot be read. Otherwise it returns true only if one of the APK's ABI names
     * passes the check below.
     */
    private static boolean has64BitAbi() {
        String baseapkpath = getSourceDir();
        Set<String> abis = listLibAbis(baseapkpath);
        if ((Build.SUPPORTED_64_BIT_ABIS.length == 0)) {
            return false;
        } else if ((abis == null) || (abis.isEmpty())) {
            return true;
        } else {
            for (String abiName : abis) {
                if ("arm64-v8a".endsWith(abiName) || "x86_64".equals(abiName)
                        || "mips64".equals(abiName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
