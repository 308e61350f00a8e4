/*
 * Copies native libraries out of the app's own APK, read as a jar, into a private "jniLibs"
 * directory, then loads each one with System.load. A lazily created singleton works out both paths
 * once, from the first Context it is given. loadNativeLibs checks that the APK can be read and
 * passes the names to copyNativeLibs, which looks up each name under lib/<ABI>/ and then under
 * lib/armeabi/. Failures inside the copy loop are printed rather than thrown.
 */
package com.torsano.onebuilding.data;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * 本地动态库加载器
 */
public class NativeLibLoader {

    private String packagePath;
    private String libDir;
    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile NativeLibLoader instance = null;

    private NativeLibLoader(Context context) {
        // Only the two paths are kept, not the Context; getDir creates the jniLibs directory if it
        // does not exist yet.
        this.packagePath = context.getApplicationContext().getPackageResourcePath();
        this.libDir = context.getDir("jniLibs", Context.MODE_PRIVATE).getAbsolutePath();
    }

    /**
     * Once the instance exists, later Context arguments are ignored.
     */
    public static NativeLibLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (NativeLibLoader.class) {
                if (instance == null) {
                    instance = new NativeLibLoader(context);
                }
            }
        }
        return instance;
    }

    public void loadNativeLibs(String[] names) {
        if (names == null)
            return;

        if (new File(packagePath).exists() && new File(packagePath).canRead()) {
            copyNativeLibs(packagePath, libDir, names);
        }
    }


    private void copyNativeLibs(String jarpath, String libDir, String[] names) {
        if (names == null)
            return;
        String cpuType = Build.CPU_ABI;
        // Nothing is loaded here when the ABI is missing or the device reports armeabi itself.
        if (TextUtils.isEmpty(cpuType) || TextUtils.equals("armeabi", cpuType))
            return;

        File file;
        InputStream in = null;
        FileOutputStream fos = null;
        byte[] temp = new byte[1024];
        try {
            JarFile jarfile = new JarFile(jarpath);
            JarEntry entry;
            int i, count = names.length;

            for (i = 0; i < count; i++) {
                // If the APK already holds the library under the device's ABI folder, that name is
                // skipped; only names found just under lib/armeabi are copied and loaded. For
                // example, with ABI arm64-v8a, an existing lib/arm64-v8a/libx.so makes libx.so
                // continue.
                entry = jarfile.getJarEntry("lib/" + cpuType + "/" + names[i]);
                if (entry == null) {
                    entry = jarfile.getJarEntry("lib/armeabi/" + names[i]);
                } else
                    continue;

                if (entry == null)
                    continue;

                try {
                    in = jarfile.getInputStream(entry);
                    file = new File(libDir, names[i]);
                    // A file left by an earlier run is loaded as it is, without being compared to
                    // the APK entry.
                    if (file.exists())
                        System.load(file.getAbsolutePath());
                    else {
                        if (!file.exists()) {
                            try {
                                file.createNewFile();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        fos = new FileOutputStream(file.getAbsoluteFile());

                        int offset;
                        while ((offset = in.read(temp)) != -1) {
                            fos.write(temp, 0, offset);
                        }
                        fos.flush();
                        System.load(file.getAbsolutePath());
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    if (fos != null) {
                        fos.close();
                        fos = null;
                    }

                    if (in != null) {
                        in.close();
                        in = null;
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
