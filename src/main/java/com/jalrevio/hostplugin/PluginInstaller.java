/*
 * Implements the plugin-service binder stub that installs plugin APKs and reports plugin paths
 * back over a Messenger supplied through setMessenger. Installing copies the archive to the
 * per-package base path, then, if PluginManager has no parse for that package yet, parses it and
 * builds a DexClassLoader for it. The parse and the loader go straight into PluginManager's shared
 * maps, so PluginManager's lookups see them. Each outgoing message carries one path as bytes under
 * "params", with code 0 for an APK already on disk, 1 for a finished install and 2 for the end of
 * a listing.
 */
package com.jalrevio.hostplugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import com.jalrevio.hostplugin.parser.PluginPackage;
import com.jalrevio.hostplugin.util.PluginPaths;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.IOException;

public class PluginInstaller extends IPluginService.IPluginServiceStub {
    /**
     * Reply channel to the client; while it is null, installs and listings still run but nothing
     * is reported.
     */
    private Messenger messenger;

    public void setMessenger(Messenger messenger) {
        this.messenger = messenger;
    }

    public static int FAILURE = 0;
    public static int SUCCESS = 1;

    /**
     * Sends one code 0 message for each plugin directory that holds apk/base-1.apk, then a single
     * code 2 message with the root path so the receiver knows the listing is complete.
     */
    public void sendInstalledPlugins() {
        Context context = PluginApplication.getInstance().getApplicationContext();
        String rootDir = PluginPaths.getRootDir(context);
        File pluginRootDir = new File(rootDir);
        File[] dirs = pluginRootDir.listFiles();
        for (int i = 0; i < dirs.length; i++) {
            File pluginDir = dirs[i];
            if (pluginDir.isDirectory()) {
                // The literal 1 is concatenated into the name, so the checked path is
                // <pluginDir>/apk/base-1.apk, the same layout PluginManager.scanInstalledPlugins
                // looks for.
                String pPath = pluginDir.getAbsolutePath() + "/apk/base-"
                        + 1 + ".apk";
                File apkFile = new File(pPath);
                if (apkFile.exists()) {
                    if (messenger != null)
                        sendMessage(messenger, 0, pPath.getBytes());
                }
            }
        }

        if (messenger != null)
            sendMessage(messenger, 2, pluginRootDir.getAbsolutePath().getBytes());
    }

    /**
     * Returns FAILURE for an archive the package manager cannot read, an empty target path, a copy
     * error or any parse or loader exception; otherwise it sends a code 1 message with the
     * installed path and returns SUCCESS.
     */
    @Override
    public int installApk(String pluginApkPath) throws RemoteException {
        Context context = PluginApplication.getInstance().getApplicationContext();
        PackageInfo packageInfo = context
            .getPackageManager().getPackageArchiveInfo(pluginApkPath, 0);
        // getPackageArchiveInfo yields null when the file is not a parsable APK, so nothing is
        // copied in that case.
        if (packageInfo == null)
            return FAILURE;
        if (packageInfo.applicationInfo == null)
            return FAILURE;
        String apkPath = PluginPaths.getBaseApkPath(context,
            packageInfo.packageName);
        if (TextUtils.isEmpty(apkPath))
            return FAILURE;
        try {
            // The copy happens even when the package is already parsed, so a reinstall replaces
            // the file on disk while the existing parse and class loader stay in memory.
            PluginPaths.copyFile(pluginApkPath, apkPath);
        } catch (IOException e) {
            e.printStackTrace();
            return FAILURE;
        }
        PluginPackage pp = PluginManager.getInstance().getParsedPackage(packageInfo.packageName);
        if (pp == null) {
            try {
                pp = new PluginPackage(PluginApplication.getInstance().getApplicationContext(), new File(apkPath));
                // The parse is stored before the loader is built; if loadClassLoader then throws,
                // the package keeps its parse but gets no loader, and FAILURE is returned.
                PluginManager.getInstance().getParsedPackages()
                    .put(packageInfo.packageName, pp);
                loadClassLoader(PluginApplication.getInstance().getApplicationContext(), apkPath, pp);
            } catch (Exception e) {
                return FAILURE;
            }
        }
        if (messenger != null)
            sendMessage(messenger, 1, apkPath.getBytes());
        return SUCCESS;
    }

    /**
     * A RemoteException from a dead receiver is only logged, so callers never learn that a report
     * was lost.
     */
    private void sendMessage(Messenger messenger, int msgType, byte[] bytes) {
        Message msg = Message.obtain();
        msg.what = msgType;
        Bundle bundle = new Bundle();
        bundle.putByteArray("params", bytes);
        msg.setData(bundle);
        try {
            messenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Native libraries are copied first because the loader's library search path is that
     * directory. Using the host loader's parent keeps the host APK's own classes out of the
     * plugin's class resolution.
     */
    private void loadClassLoader(Context context, String apkPath, PluginPackage pp) throws Exception {
        String pluginId = pp.getPackageName();
        String optDirPath = PluginPaths.getDalvikCacheDir(context,  pluginId);
        String libDir = PluginPaths.getLibDir(context, pluginId);
        PluginPaths.copyNativeLibs(apkPath, libDir);

        DexClassLoader dcl = new DexClassLoader(apkPath, optDirPath, libDir, context
            .getClassLoader().getParent());
        PluginManager.getInstance().getClassLoaders().put(pp.getPackageName(), dcl);
    }
}
