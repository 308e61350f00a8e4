/*
 * Answers package-manager binder calls for parsed plugins from PluginManager's parsed data, and
 * passes everything else to the wrapped remote interface by reflection. Each handler receives the
 * parameter types and argument values of the intercepted call. Most handlers first look up the
 * PluginPackage by package name, or resolve the intent against all parsed packages. If that yields
 * nothing, they invoke the same-named method on mRemote with the original types and values.
 * isRightTypeValue gates several handlers. From API 24 activity query results are wrapped in a
 * ParceledListSlice, and a remote slice is unwrapped with getList.
 */
package com.jalrevio.hostplugin.binder.hookproxy;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IInterface;

import com.jalrevio.hostplugin.PluginApplication;
import com.jalrevio.hostplugin.PluginManager;
import com.jalrevio.hostplugin.parser.IntentResolver;
import com.jalrevio.hostplugin.parser.PluginPackage;
import com.jalrevio.hostplugin.reflect.ReflectHelper;
import com.jalrevio.hostplugin.binder.BinderMethodDispatcher;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PackageManagerProxy extends BinderMethodDispatcher {
    /**
     * Returns the wrapped remote interface, not this proxy.
     */
    public IInterface asBinder() {
        return mRemote;
    }

    public PackageManagerProxy(IInterface pkgmgr) {
        this.mRemote = pkgmgr;
    }

    /**
     * Returns false at the first non-null value that is neither an instance of its type nor the
     * boxed form of a primitive type. The boxed check compares the wrapper's static TYPE field, so
     * Integer.TYPE == int.class accepts an Integer for int. Null values are skipped. If the loop
     * ends, the result is true when any value matched; when none matched, it is false only if both
     * arrays are given with different lengths.
     */
    private boolean isRightTypeValue(Class[] types, Object[] values) throws Exception {
        boolean result = false;
        boolean v = types == null;
        if (!v && values != null && types.length != values.length) {
            v = false;
        } else {
            v = true;
        }
        for (int iLoop = 0; iLoop < values.length; ++iLoop) {
            Object value = values[iLoop];
            if (value == null) {
                continue;
            }
            if (types[iLoop].isPrimitive() && types[iLoop] == ((Class) value.getClass().getField("TYPE").get(null))) {
                v = true;
            } else if (value != null && types[iLoop].isInstance(value)) {
                v = true;
            } else {
                return result;
            }
        }
        result = v;
        return result;
    }

    /**
     * values[0] must be a ComponentName and values[1] a Number (long flags from API 33). The remote is asked when the
     * package is not a parsed plugin or the plugin has no such receiver.
     */
    public ActivityInfo getReceiverInfo(Class[] types, Object[] values) throws Exception {
        ComponentName componentName = (ComponentName) values[0];
        // intValue keeps only the low 32 bits when the flags arrive as a long.
        int iFlags = ((Number) values[1]).intValue();
        PluginPackage pp = PluginManager.getInstance().getParsedPackage(componentName.getPackageName());
        ActivityInfo ai = null;
        if (pp != null) {
            ai = pp.getReceiverInfo(componentName, iFlags);
        }
        if (ai == null) {
            // The remote receives the original types and values unchanged, including any arguments
            // after the flags.
            ai = (ActivityInfo) ReflectHelper.invokeMethod(mRemote.getClass().getName(), "getReceiverInfo", mRemote, types, values);
        }
        return ai;
    }

    /**
     * Uses the same order as getReceiverInfo: the parsed plugin's service first, then the remote
     * when the package is not a plugin or the plugin has no such service.
     */
    public ServiceInfo getServiceInfo(Class[] types, Object[] values) throws Exception {
        ComponentName componentName = (ComponentName) values[0];
        int iFlags = ((Number) values[1]).intValue();
        PluginPackage pp = PluginManager.getInstance().getParsedPackage(componentName.getPackageName());
        ServiceInfo si = null;
        if (pp != null) {
            si = pp.getServiceInfo(componentName, iFlags);
        }
        if (si == null) {
            si = (ServiceInfo) ReflectHelper.invokeMethod(mRemote.getClass().getName(), "getServiceInfo", mRemote, types, values);
        }
        return si;
    }

    /**
     * The cached Method is invoked directly on mRemote only when both the plugin lookup and the
     * reflective remote call give null.
     */
    public ActivityInfo getActivityInfo(Class[] types, Object[] values, Method cached) throws Exception {
        ActivityInfo ai = getActivityInfo(types, values);
        if (ai == null && ai == null) {
            cached.setAccessible(true);
            if (cached != null) {
                ai = (ActivityInfo) cached.invoke(mRemote, values);
            }
        }
        return ai;
    }

    /**
     * The plugin lookup needs the values to pass isRightTypeValue, more than two values, and a
     * ComponentName first. For a parsed plugin package its answer is returned even when it is
     * null, so the remote is never asked about plugin components.
     */
    public ActivityInfo getActivityInfo(Class[] types, Object[] values) throws Exception {
        if (isRightTypeValue(types, values) && values.length > 2 && values[0] != null && values[0] instanceof ComponentName) {
            ComponentName componentName = (ComponentName) values[0];
            int iFlags = ((Number) values[1]).intValue();
            PluginPackage pp = PluginManager.getInstance().getParsedPackage(componentName.getPackageName());
            if (pp != null) {
                return pp.getActivityInfo(componentName, iFlags);
            }
        }

        // Reached for non-plugin packages or arguments that failed the checks above.
        ActivityInfo ai = (ActivityInfo) ReflectHelper.invokeMethod(mRemote.getClass().getName(), "getActivityInfo", mRemote, types, values);
        if (ai == null) {
            ai = null;
        }
        return ai;
    }

    /**
     * From API 24 the binder method returns a ParceledListSlice, so the list is wrapped through
     * that class's List constructor; earlier versions return the list itself.
     */
    public Object queryIntentActivities(Class[] types, Object[] values) throws Exception {
        Object result = queryIntentActivitiesData(types, values);
        if (Build.VERSION.SDK_INT >= 24) {
            result = ReflectHelper.newInstance("android.content.pm.ParceledListSlice", new Class[]{List.class}, new Object[]{result});
        }
        return result;
    }

    /**
     * Needs more than three values. The order is: an explicit component gives a one-item list,
     * then IntentResolver runs over all parsed plugins, then the remote is asked. A null or empty
     * remote result becomes an empty ArrayList, so this never returns null.
     */
    public List<ResolveInfo> queryIntentActivitiesData(Class[] types, Object[] values) throws Exception {
        if (isRightTypeValue(types, values) && values.length > 3 && values[0] != null && values[0] instanceof Intent) {
            Intent intent = (Intent) values[0];
            String strResolvedType = (String) values[1];
            int iFlags = ((Number) values[2]).intValue();

            ComponentName componentName = intent.getComponent();
            // When the intent names no component, its selector (API 15+) replaces it for both the
            // component lookup and the later resolver query.
            if (componentName == null && Build.VERSION.SDK_INT >= 15 && intent.getSelector() != null) {
                intent = intent.getSelector();
                componentName = intent.getComponent();
            }

            if (componentName != null) {
                List<ResolveInfo> result = new ArrayList<ResolveInfo>(1);
                // Rebuilds the call as (ComponentName, flags, values[3]) so getActivityInfo sees
                // three values. Example: {intent, type, flags, x} becomes {component, flags, x}.
                // For a non-plugin component this asks the remote, so an explicit intent yields at
                // most one entry here.
                ActivityInfo ai = getActivityInfo(new Class[]{ComponentName.class, types[2], types[3]}, new Object[]{componentName, values[2], values[3]});
                if (ai != null) {
                    // make a fake
                    ResolveInfo info = new ResolveInfo();
                    info.activityInfo = ai;
                    result.add(info);
                }

                if (result != null && result.size() > 0) {
                    return result;
                }
            }
            List<ResolveInfo> result = IntentResolver.queryActivities(PluginApplication.getInstance(), PluginManager.getInstance().getParsedPackages(), intent, strResolvedType, iFlags);
            if (result != null && result.size() > 0) {
                return result;
            }
        }
        // The remote gets the original intent, not the selector.
        Object remoteResult = ReflectHelper.invokeMethod(mRemote.getClass().getName(), "queryIntentActivities", mRemote, types, values);
        if (Build.VERSION.SDK_INT >= 24 && remoteResult != null && !(remoteResult instanceof List)) {
            // From API 24 the remote answers with a ParceledListSlice, and getList extracts its
            // List.
            remoteResult = remoteResult.getClass().getMethod("getList").invoke(remoteResult);
        }
        List<ResolveInfo> result = (List<ResolveInfo>) remoteResult;
        if (result == null || result.size() <= 0) {
            result = new ArrayList<ResolveInfo>();
        }
        return result;
    }

    /**
     * A type mismatch returns null without asking the remote. Otherwise, with at least three
     * values and an Intent first, the first match across all parsed plugins' components wins.
     */
    public ResolveInfo resolveIntent(Class[] types, Object[] values) throws Exception {
        if (!isRightTypeValue(types, values)) {
            return null;
        }
        if (values.length >= 3 && values[0] != null && values[0] instanceof Intent) {
            Intent intent = (Intent) values[0];
            String strResolvedType = (String) values[1];
            int iFlags = ((Number) values[2]).intValue();

            List<ResolveInfo> result = IntentResolver.queryAllComponents(PluginApplication.getInstance(), PluginManager.getInstance().getParsedPackages(), intent, strResolvedType, iFlags);
            if (result != null && result.size() > 0) {
                return result.get(0);
            }
        }
        ResolveInfo info = (ResolveInfo) ReflectHelper.invokeMethod(mRemote.getClass().getName(), "resolveIntent", mRemote, types, values);
        if (info == null) {
            info = null;
        }
        return info;
    }

    /**
     * Returns null for mismatched types or fewer than two values. A parsed plugin's answer is
     * final even when null.
     */
    public PackageInfo getPackageInfo(Class[] types, Object[] values) throws Exception {
        if (!isRightTypeValue(types, values)) {
            return null;
        }
        if (values.length < 2) {
            return null;
        }
        String strpackageName = (String) values[0];
        int iFlags = ((Number) values[1]).intValue();

        PluginPackage pp = PluginManager.getInstance().getParsedPackage(strpackageName);
        if (pp != null) {
            return pp.getPackageInfo(iFlags);
        }
        PackageInfo info = (PackageInfo) ReflectHelper.invokeMethod(mRemote.getClass().getName(), "getPackageInfo", mRemote, types, values);
        if (info == null) {
            info = null;
        }
        return info;
    }

    /**
     * There is no type or length check here. values[0] must be a String and values[1] a non-null
     * Number.
     */
    public ApplicationInfo getApplicationInfo(Class[] types, Object[] values) throws Exception {
        String strpackageName = (String) values[0];
        int iFlags = ((Number) values[1]).intValue();

        // As in getPackageInfo, a parsed plugin package is never passed on to the remote.
        PluginPackage pp = PluginManager.getInstance().getParsedPackage(strpackageName);
        if (pp != null) {
            return pp.getApplicationInfo(iFlags);
        }
        ApplicationInfo info = (ApplicationInfo) ReflectHelper.invokeMethod(mRemote.getClass().getName(), "getApplicationInfo", mRemote, types, values);
        if (info == null) {
            info = null;
        }
        return info;
    }

    /**
     * The MIME type is computed locally with the host's ContentResolver instead of being taken
     * from the call. resolveIntent then runs with a rebuilt (Intent, String, int) signature, so
     * its remote fallback uses these three arguments rather than the original ones.
     */
    public ResolveInfo resolveActivityAsUser(Class[] types, Object[] values) throws Exception {
        Intent intent = (Intent) values[0];
        String strResolvedType = intent.resolveTypeIfNeeded(PluginApplication.getInstance().getContentResolver());
        int iFlags = ((Number) values[1]).intValue();
        // iFlags is boxed to Integer, which passes the int.class check through Integer.TYPE.
        return resolveIntent(new Class[]{Intent.class, String.class, int.class}, new Object[]{intent, strResolvedType, iFlags});
    }
}
