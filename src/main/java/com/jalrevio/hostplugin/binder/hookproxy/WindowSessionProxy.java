/*
 * Forwards window-session calls that add or relayout windows to the wrapped remote. Before each
 * call, the packageName of the first WindowManager.LayoutParams argument is set to the host
 * application's package name. Each handler unboxes the remote's Integer result to int.
 */
package com.jalrevio.hostplugin.binder.hookproxy;

import android.os.IInterface;

import com.jalrevio.hostplugin.PluginApplication;
import com.jalrevio.hostplugin.reflect.ReflectHelper;
import com.jalrevio.hostplugin.binder.BinderMethodDispatcher;

public class WindowSessionProxy extends BinderMethodDispatcher {
    @Override
    public IInterface asBinder() {
        return mRemote;
    }

    public WindowSessionProxy(IInterface wm) {
        this.mRemote = wm;
    }

    public int add(Class[] types, Object[] values) {
        values = updateLayoutParams(values);
        // The reflective result is cast to Integer and unboxed.
        int res = (Integer) ReflectHelper.invokeMethod(mRemote.getClass().getName(), "add", mRemote, types, values);
        return res;
    }

    public int relayout(Class[] types, Object[] values) {
        values = updateLayoutParams(values);
        int res = (Integer) ReflectHelper.invokeMethod(mRemote.getClass().getName(), "relayout", mRemote, types, values);
        return res;
    }

    public int addToDisplay(Class[] types, Object[] values) {
        values = updateLayoutParams(values);
        int res = (Integer) ReflectHelper.invokeMethod(mRemote.getClass().getName(), "addToDisplay", mRemote, types, values);
        return res;
    }

    public int addWithoutInputChannel(Class[] types, Object[] values) {
        values = updateLayoutParams(values);
        int res = (Integer) ReflectHelper.invokeMethod(mRemote.getClass().getName(), "addWithoutInputChannel", mRemote, types, values);
        return res;
    }

    public int addToDisplayWithoutInputChannel(Class[] types, Object[] values) {
        values = updateLayoutParams(values);
        int res = (Integer) ReflectHelper.invokeMethod(mRemote.getClass().getName(), "addToDisplayWithoutInputChannel", mRemote, types, values);
        return res;
    }

    /**
     * Changes only the first LayoutParams found, in place, so the caller's object is mutated and
     * the same array is returned. With null, empty or LayoutParams-free values nothing changes.
     */
    private Object[] updateLayoutParams(Object[] values) {
        android.view.WindowManager.LayoutParams param = null;
        if (values != null && values.length > 0) {
            for (int iLoop = 0; iLoop < values.length; iLoop++) {
                if (values[iLoop] instanceof android.view.WindowManager.LayoutParams) {
                    param = (android.view.WindowManager.LayoutParams) values[iLoop];
                    break;
                }
            }
        }
        if (param != null) {
            // Takes the package name from PluginApplication, which belongs to the host rather than
            // to any plugin.
            param.packageName = PluginApplication.getInstance().getPackageName();
        }
        return values;
    }
}
