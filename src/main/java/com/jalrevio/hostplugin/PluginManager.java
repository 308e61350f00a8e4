/*
 * Process-wide singleton that keeps each plugin's parsed package and DexClassLoader, keyed by
 * package name, and talks to PluginService through Messengers. The first getInstance call runs
 * scanInstalledPlugins, which binds the service and loads every plugin already stored under the
 * root directory. Once the service connects and nothing has been parsed, a background thread lists
 * the APKs in a directory obtained from ProcessNameResolver.copyPluginAssets and sends an install
 * request for each package not yet known. Replies reach messageHandler, which parses and loads the
 * reported APK in this process. prepareApplication uses reflection on ActivityThread to give a
 * loaded plugin its own LoadedApk and Application object.
 */
package com.jalrevio.hostplugin;

import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.jalrevio.hostplugin.parser.PluginPackage;
import com.jalrevio.hostplugin.reflect.ReflectHelper;
import com.jalrevio.hostplugin.util.PluginPaths;
import com.jalrevio.hostplugin.util.ProcessNameResolver;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.util.HashMap;

public class PluginManager {
    /**
     * This is assigned only in onServiceConnected, and sendMessage sends through it, so
     * requestInstall needs a connected service.
     */
    private Messenger remoteMessenger;
    /**
     * bindPluginService sets this to true before the connection exists so that it does not bind
     * twice; a disconnect clears it again.
     */
    private boolean connected = false;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.v("PluginHost", "connectService MSG_PLUGIN_INIT");
            connected = true;
            remoteMessenger = new Messenger(iBinder);
            // Runs on a separate thread because onServiceConnected is called on the main thread,
            // and listing, parsing and IPC here could stall it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (parsedPackages.size() == 0) {
                        Context context = PluginApplication.getInstance().getApplicationContext();
                        String nativeLibraryDir = ProcessNameResolver.copyPluginAssets(context
                            .getApplicationContext());
                        String[] apkFiles = new File(nativeLibraryDir).list();
                        if (apkFiles != null && apkFiles.length > 0) {
                            for (int i = 0; i < apkFiles.length; i++) {
                                String apkPath = nativeLibraryDir + File.separator + apkFiles[i];
                                PackageInfo packageInfo = context.getPackageManager()
                                    .getPackageArchiveInfo(apkPath, 0);
                                // Packages that the startup scan already parsed are skipped, so
                                // install requests go out only for new ones.
                                if (PluginManager.getInstance()
                                    .getParsedPackage(packageInfo.packageName) == null) {
                                    PluginManager.getInstance().requestInstall(nativeLibraryDir + File.separator + apkFiles[i]);
                                }
                            }
                        }
                    }
                }
            }).start();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            connected = false;
        }
    };

    /**
     * Built without an explicit Looper, so it is tied to the thread that constructs PluginManager,
     * and that thread must have one. Code 0 and code 1 both load the reported APK locally, code 1
     * also starts the listener, and code 2 only logs the map sizes.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            byte[] bs = bundle.getByteArray("params");
            // Decodes with the default charset, which matches the getBytes() call on the sending
            // side.
            String apkPath = new String(bs);
            switch (msg.what) {
                case 0:
                    Log.v("PluginHost", "apkPath MSG_PLUGIN_INIT=" + apkPath);
                    installPackage(apkPath);
                    break;
                case 1:
                    Log.v("PluginHost", "apkPath =" + apkPath);
                    installPackage(apkPath);
                    // requestInstall clears listener before every request, so start() runs only if
                    // listener is set again after that.
                    if (listener != null) {
                        listener.start();
                    }
                    break;
                case 2:
                    Log.v("PluginHost", "MSG_PLUGIN_INIT_END");
                    Log.v("PluginHost", "mHashMapParser size()=" + parsedPackages.size());
                    Log.v("PluginHost", "mHanshMapClassLoader size()="
                            + classLoaders.size());
                    break;
            }

        }
    };

    /**
     * Does nothing for a package already parsed; a parse or loader failure is only logged, and
     * because the parse is stored first, it can remain without a class loader.
     */
    private void installPackage(String apkPath) {
        Context context = PluginApplication.getInstance().getApplicationContext();
        PackageInfo packageInfo = context
            .getPackageManager().getPackageArchiveInfo(apkPath, 0);
        PluginPackage pp = PluginManager.getInstance().getParsedPackage(packageInfo.packageName);
        if (pp == null) {
            try {
                pp = new PluginPackage(context, new File(apkPath));
                PluginManager.getInstance().getParsedPackages()
                    .put(packageInfo.packageName, pp);
                loadClassLoader(context, apkPath, pp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Attached as replyTo on every request so the service's answers arrive at messageHandler.
     */
    private Messenger replyMessenger = new Messenger(messageHandler);
    private Startable listener;
    private boolean initialized = false;

    /**
     * getParsedPackages and getClassLoaders hand out these live maps, and PluginInstaller writes
     * into them directly.
     */
    private HashMap<String, PluginPackage> parsedPackages = new HashMap<String, PluginPackage>();
    private HashMap<String, ClassLoader> classLoaders = new HashMap<String, ClassLoader>();
    private HashMap<String, Object> loadedApks = new HashMap<String, Object>();
    private HashMap<String, Application> applications = new HashMap<String, Application>();

    /**
     * Does nothing when info is null. Otherwise it fetches the current ActivityThread, obtains a
     * LoadedApk for the plugin's ApplicationInfo, points the LoadedApk at the plugin's class
     * loader, builds its Application through makeApplication, and records the LoadedApk under the
     * package name.
     */
    public void prepareApplication(Context context, ComponentInfo info) throws ClassNotFoundException {
        if (info != null) {
            //hook LoadedApk and Application
            Object activityThread = ReflectHelper
                    .invokeStaticMethod("android.app.ActivityThread", "currentActivityThread",
                            new Class[]{}, new Object[]{});
            ReflectHelper
                    .getFieldValue("android.app.ActivityThread", activityThread,
                            "mPackages");

            Class<?> CompatibilityInfo = Class
                    .forName("android.content.res.CompatibilityInfo");
            Object defaultCompatibilityInfo = ReflectHelper.getStaticFieldValue(
                    CompatibilityInfo.getName(),
                    "DEFAULT_COMPATIBILITY_INFO");
            Object loadedApk;
            // From API 11, getPackageInfoNoCheck takes the ApplicationInfo plus the default
            // CompatibilityInfo read above; the older branch declares a single ApplicationInfo
            // parameter.
            if (android.os.Build.VERSION.SDK_INT >= 11) {
                loadedApk = ReflectHelper
                        .invokeMethod("android.app.ActivityThread",
                                "getPackageInfoNoCheck", activityThread,
                                new Class[]{
                                        ApplicationInfo.class,
                                        CompatibilityInfo},
                                new Object[]{info.applicationInfo,
                                        defaultCompatibilityInfo});
            } else {
                loadedApk = ReflectHelper
                        .invokeMethod("android.app.ActivityThread",
                                "getPackageInfoNoCheck", activityThread,
                                new Class[]{ApplicationInfo.class},
                                new Object[]{info.packageName});
            }
            // The loader is swapped in before makeApplication so that this call sees the plugin
            // loader; a scan or install must already have registered a loader for
            // info.packageName.
            ClassLoader parentClassLoader = PluginManager.getInstance()
                    .getClassLoader(info.packageName);
            ReflectHelper.setFieldValue(loadedApk.getClass().getName(),
                    "mClassLoader", loadedApk, parentClassLoader);

            Instrumentation instrumentation =
                    (Instrumentation) ReflectHelper
                            .invokeMethod("android.app.ActivityThread",
                                    "getInstrumentation", activityThread,
                                    new Class[]{}, new Object[]{});
            // The first argument false is the flag for forcing the default Application class.
            ReflectHelper.invokeMethod(loadedApk.getClass().getName(),
                    "makeApplication", loadedApk, new Class[]{Boolean.TYPE,
                            Instrumentation.class}, new Object[]{false,
                            instrumentation});

            PluginManager.getInstance().putLoadedApk(info.packageName,
                    loadedApk);
        }
    }

    /**
     * The initialized flag makes the scan run once per instance, even though getInstance calls
     * this method on every access. Each subdirectory that holds apk/base-1.apk is parsed and given
     * a loader unless already parsed; a failure is logged and that plugin is skipped.
     */
    public synchronized void scanInstalledPlugins() {
        if (!initialized) {
            initialized = true;
            bindPluginService();
            Context context = PluginApplication.getInstance().getApplicationContext();
            String rootDir = PluginPaths
                .getRootDir(context);
            File pluginRootDir = new File(rootDir);
            File[] dirs = pluginRootDir.listFiles();
            for (int i = 0; i < dirs.length; i++) {
                File pluginDir = dirs[i];
                if (pluginDir.isDirectory()) {
                    String apkPath = pluginDir.getAbsolutePath() + "/apk/base-"
                            + 1 + ".apk";
                    File apkFile = new File(apkPath);
                    if (apkFile.exists()) {
                        Log.v("PluginHost", "apkFile exists");
                        PackageInfo packageInfo = context
                            .getPackageManager().getPackageArchiveInfo(apkPath, 0);
                        PluginPackage pp = this.getParsedPackage(packageInfo.packageName);
                        if (pp == null) {
                            try {
                                pp = new PluginPackage(context, new File(apkPath));
                                Log.v("PluginHost", "parse =" + pp);
                                parsedPackages.put(packageInfo.packageName, pp);
                                loadClassLoader(context, apkPath, pp);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same steps as PluginInstaller.loadClassLoader, but it writes into this instance's
     * classLoaders map.
     */
    private void loadClassLoader(Context context, String apkPath, PluginPackage pp) throws Exception {
        String pluginId = pp.getPackageName();
        String optDirPath = PluginPaths.getDalvikCacheDir(context, pluginId);
        String libDir = PluginPaths.getLibDir(context, pluginId);
        PluginPaths.copyNativeLibs(apkPath, libDir);

        DexClassLoader dcl = new DexClassLoader(apkPath, optDirPath, libDir, context
            .getClassLoader().getParent());
        classLoaders.put(pp.getPackageName(), dcl);
    }

    /**
     * Starting the service as well as binding it keeps the service alive after an unbind, until it
     * is stopped.
     */
    private void bindPluginService() {
        if (!connected) {
            connected = true;
            Log.v("PluginHost", "connectService");
            Context context = PluginApplication.getInstance().getApplicationContext();
            Intent intent = new Intent(context, PluginService.class);
            PluginApplication.getInstance().startService(intent);
            PluginApplication.getInstance().bindService(intent, serviceConnection,
                Context.BIND_AUTO_CREATE);
        }
    }

    public static volatile PluginManager instance;

    /**
     * Double-checked locking on the volatile field creates the single instance. Every call,
     * including the internal ones, then passes through scanInstalledPlugins, which returns at once
     * after its first run.
     */
    public static PluginManager getInstance() {
        if (instance == null) {
            synchronized (PluginManager.class) {
                if (instance == null) {
                    instance = new PluginManager();
                }
            }
        }
        instance.scanInstalledPlugins();
        return instance;
    }

    /**
     * The next getInstance builds a fresh manager that scans and binds again; the old instance
     * keeps its maps for anyone still holding it.
     */
    public void release() {
        instance = null;
        PluginApplication.getInstance().unbindService(serviceConnection);
    }

    public HashMap<String, PluginPackage> getParsedPackages() {
        return this.parsedPackages;
    }

    public HashMap<String, ClassLoader> getClassLoaders() {
        return this.classLoaders;
    }

    /**
     * Always returns 0; the outcome arrives later as a code 1 reply handled by messageHandler.
     */
    public int requestInstall(String apkPath) {
        listener = null;

        sendMessage(1, apkPath);
        return 0;
    }

    private void sendMessage(int type, String apkPath) {
        Message msg = Message.obtain();
        msg.what = type;
        msg.replyTo = replyMessenger;
        Bundle bundle = new Bundle();
        bundle.putByteArray("params", apkPath.getBytes());
        msg.setData(bundle);
        try {
            remoteMessenger.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public PluginPackage getParsedPackage(String pkgName) {
        return parsedPackages.get(pkgName);
    }

    public ClassLoader getClassLoader(String pkgName) {
        return classLoaders.get(pkgName);
    }

    public void putLoadedApk(String pkgName, Object loadedApk) {
        if (!TextUtils.isEmpty(pkgName) || loadedApk == null
                || TextUtils.equals("android.app.ActivityThread$LoadedApk", loadedApk.getClass().getName()))
            loadedApks.put(pkgName, loadedApk);
    }

    public Object getLoadedApk(String pkgName) {
        return loadedApks.get(pkgName);
    }
}
