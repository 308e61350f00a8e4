/*
 * Wraps a system service's binder object in a dynamic proxy so that its calls pass through a
 * BinderMethodDispatcher subclass. wrapWithProxy walks the interfaces of the remote's class and
 * picks the hook proxy for the first interface whose name it knows. It then builds a proxy that
 * implements all of those interfaces, so the result can still be cast to any of them. The single
 * instance holds no state, so repeated calls are independent.
 */
package com.jalrevio.hostplugin.binder;

import android.os.IInterface;

import com.jalrevio.hostplugin.binder.hookproxy.ActivityManagerProxy;
import com.jalrevio.hostplugin.binder.hookproxy.NotificationManagerProxy;
import com.jalrevio.hostplugin.binder.hookproxy.PackageManagerProxy;
import com.jalrevio.hostplugin.binder.hookproxy.WindowManagerProxy;
import com.jalrevio.hostplugin.binder.hookproxy.WindowSessionProxy;
import com.jalrevio.hostplugin.util.InterfaceUtil;

import java.lang.reflect.Proxy;
import java.util.List;

/**
 * Wraps a system service's binder interface in a java.lang.reflect.Proxy whose calls go through
 * the hook proxy for that interface.
 */
public class HookInstaller {
    private static HookInstaller instance;

    public static synchronized HookInstaller getInstance() {
        if (instance == null) {
            instance = new HookInstaller();
        }
        return instance;
    }

    /**
     * Returns the remote as it is when it is null, already hooked, or of an interface that no
     * hook proxy handles.
     */
    public Object wrapWithProxy(Object remote) {
        // A null remote fails the instanceof check and is returned as null. An object already
        // hooked keeps its dispatcher, so wrapping it twice never nests two dispatchers.
        if (!(remote instanceof IInterface)
                || (Proxy.isProxyClass(remote.getClass()) && Proxy.getInvocationHandler(remote) instanceof BinderMethodDispatcher)) {
            return remote;
        }
        List<Class<?>> interfaces = InterfaceUtil.getAllInterfaces(remote.getClass());
        BinderMethodDispatcher dispatcher = null;
        ClassLoader loader = null;
        // The first known interface wins, in the order getAllInterfaces returns them; the
        // remaining interfaces are not looked at.
        for (Class<?> type : interfaces) {
            IInterface binder = (IInterface) remote;
            String name = type.getName();
            if (name.equals("android.app.IActivityManager")) {
                dispatcher = new ActivityManagerProxy(binder);
            } else if (name.equals("android.content.pm.IPackageManager")) {
                dispatcher = new PackageManagerProxy(binder);
            } else if (name.equals("android.app.INotificationManager")) {
                dispatcher = new NotificationManagerProxy(binder);
            } else if (name.equals("android.view.IWindowManager")) {
                dispatcher = new WindowManagerProxy(binder);
            } else if (name.equals("android.view.IWindowSession")) {
                dispatcher = new WindowSessionProxy(binder);
            } else {
                continue;
            }
            // The proxy class is defined in the matched interface's loader. That loader must see
            // every interface listed below, or newProxyInstance throws IllegalArgumentException.
            loader = type.getClassLoader();
            break;
        }
        if (dispatcher == null) {
            return remote;
        }
        // Listing every interface, not just the matched one, keeps the proxy usable wherever the
        // remote's other interfaces, IInterface included, are expected.
        return Proxy.newProxyInstance(loader, interfaces.toArray(new Class<?>[interfaces.size()]), dispatcher);
    }
}
