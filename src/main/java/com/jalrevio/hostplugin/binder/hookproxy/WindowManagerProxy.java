/*
 * Forwards openSession on the window-manager binder to the wrapped remote. It returns the session
 * wrapped by HookInstaller's wrapWithProxy, so later calls on that session also pass through a
 * proxy.
 */
package com.jalrevio.hostplugin.binder.hookproxy;

import android.os.IInterface;

import com.jalrevio.hostplugin.binder.BinderMethodDispatcher;
import com.jalrevio.hostplugin.binder.HookInstaller;
import com.jalrevio.hostplugin.reflect.ReflectHelper;

public class WindowManagerProxy extends BinderMethodDispatcher {
    @Override
    public IInterface asBinder() {
        return mRemote;
    }

    public WindowManagerProxy(IInterface wm) {
        this.mRemote = wm;
    }

    public Object openSession(Class[] types, Object[] values) {
        Object session = ReflectHelper.invokeMethod(mRemote.getClass().getName(), "openSession", mRemote, types, values);
        android.util.Log.v("PluginDebug", "openSession = " + session.getClass().getName());
        return HookInstaller.getInstance().wrapWithProxy(session);
    }
}
