package com.jalrevio.hostplugin.binder;

import android.content.Context;

import com.jalrevio.hostplugin.reflect.ReflectHelper;

/**
 * Puts the hook proxies in place of the system service interfaces that this process holds: the
 * activity manager (ActivityManager.IActivityManagerSingleton), the package manager
 * (ActivityThread.sPackageManager and the one of the application's PackageManager), the
 * notification manager (NotificationManager.sService) and the window manager
 * (WindowManagerGlobal.sWindowManagerService, whose sessions WindowManagerProxy wraps in turn).
 */
public class BinderManager {
    private static BinderManager instance;

    /**
     * Created on first use; synchronized so that two threads cannot make two instances.
     */
    public static synchronized BinderManager getInstance() {
        if (instance == null) {
            instance = new BinderManager();
        }
        return instance;
    }

    public void init(Context context) {
        HookInstaller hooks = HookInstaller.getInstance();
        Class[] none = new Class[0];
        Object[] noArgs = new Object[0];

        // The Singleton is read and then written through its mInstance field, so every later get()
        // returns the proxy rather than the real interface.
        Object amSingleton = ReflectHelper.getStaticFieldValue("android.app.ActivityManager", "IActivityManagerSingleton");
        // get() creates the real interface if the Singleton has not made it yet, so mInstance is
        // filled before it is replaced.
        Object am = ReflectHelper.invokeMethod("android.util.Singleton", "get", amSingleton, none, noArgs);
        ReflectHelper.setFieldValue("android.util.Singleton", "mInstance", amSingleton, hooks.wrapWithProxy(am));

        Object pm = hooks.wrapWithProxy(ReflectHelper.invokeStaticMethod("android.app.ActivityThread", "getPackageManager", none, noArgs));
        // Both places need the proxy. sPackageManager serves later lookups, while the
        // application's PackageManager already holds its own mPM.
        ReflectHelper.setFieldValue("android.app.ActivityThread", "sPackageManager", null, pm);
        ReflectHelper.setFieldValue("android.app.ApplicationPackageManager", "mPM", context.getPackageManager(), pm);

        Object nm = ReflectHelper.invokeStaticMethod("android.app.NotificationManager", "getService", none, noArgs);
        ReflectHelper.setFieldValue("android.app.NotificationManager", "sService", null, hooks.wrapWithProxy(nm));

        Object wm = ReflectHelper.invokeStaticMethod("android.view.WindowManagerGlobal", "getWindowManagerService", none, noArgs);
        // wrapWithProxy returns an interface that is already hooked as it is, so a second init
        // does not wrap anything twice.
        ReflectHelper.setFieldValue("android.view.WindowManagerGlobal", "sWindowManagerService", null, hooks.wrapWithProxy(wm));
    }
}
