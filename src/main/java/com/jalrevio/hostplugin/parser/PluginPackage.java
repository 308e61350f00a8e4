/*
 * Parses a plugin APK with the framework's hidden PackageParser, read through ReflectHelper, and
 * keeps its package fields, its ApplicationInfo and the info of each activity, service, provider
 * and receiver. The constructor points the ApplicationInfo's source paths at the APK and its data
 * and native library folders at the plugin's PluginPaths folders. Each component sits in a list
 * for its kind and in two maps keyed by ComponentName, one holding its info and one a copy of its
 * intent filters. The lookup methods read those maps and ignore their flags. getPackageInfo builds
 * a new PackageInfo on each call.
 */
package com.jalrevio.hostplugin.parser;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;

import com.jalrevio.hostplugin.reflect.ReflectHelper;
import com.jalrevio.hostplugin.util.PluginPaths;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A plugin APK parsed by the framework's PackageParser: its package, application and components
 * with their intent filters.
 */
public class PluginPackage {
    private static final String PACKAGE = "android.content.pm.PackageParser$Package";

    private String packageName;
    private int versionCode;
    private String versionName;
    private ApplicationInfo applicationInfo;
    private List<ActivityInfo> activities = new ArrayList<ActivityInfo>();
    private List<ServiceInfo> services = new ArrayList<ServiceInfo>();
    private List<ProviderInfo> providers = new ArrayList<ProviderInfo>();
    private List<ActivityInfo> receivers = new ArrayList<ActivityInfo>();
    private HashMap<ComponentName, ComponentInfo> infos = new HashMap<ComponentName, ComponentInfo>();
    private HashMap<ComponentName, List<IntentFilter>> filters = new HashMap<ComponentName, List<IntentFilter>>();

    public PluginPackage(Context context, File apkFile) throws Exception {
        // parsePackage(File, int) is called with flags 0. A null result, whether from a failed
        // parse or a failed reflective lookup, throws here, so no half-built package is returned.
        Object parser = ReflectHelper.newInstance("android.content.pm.PackageParser", new Class[0], new Object[0]);
        Object pkg = ReflectHelper.invokeMethod("android.content.pm.PackageParser", "parsePackage", parser,
                new Class[]{File.class, int.class}, new Object[]{apkFile, 0});
        if (pkg == null) {
            throw new Exception("cannot parse " + apkFile);
        }
        packageName = (String) ReflectHelper.getFieldValue(PACKAGE, pkg, "packageName");
        // The cast unboxes the value, so a field lookup that fails and gives null throws
        // NullPointerException here.
        versionCode = (Integer) ReflectHelper.getFieldValue(PACKAGE, pkg, "mVersionCode");
        versionName = (String) ReflectHelper.getFieldValue(PACKAGE, pkg, "mVersionName");
        applicationInfo = (ApplicationInfo) ReflectHelper.getFieldValue(PACKAGE, pkg, "applicationInfo");
        // Both source paths point at the APK file exactly as the caller passed it.
        applicationInfo.sourceDir = apkFile.getPath();
        applicationInfo.publicSourceDir = apkFile.getPath();
        applicationInfo.dataDir = PluginPaths.getDataDir(context, packageName);
        applicationInfo.nativeLibraryDir = PluginPaths.getLibDir(context, packageName);
        addComponents(pkg, "activities", activities);
        addComponents(pkg, "services", services);
        addComponents(pkg, "providers", providers);
        addComponents(pkg, "receivers", receivers);
    }

    /**
     * Each entry in the parser's list holds its ComponentInfo in the field "info" and its filters
     * in "intents". The entry's runtime class name is passed, so ReflectHelper reads the fields
     * from that class itself.
     */
    private <T extends ComponentInfo> void addComponents(Object pkg, String field, List<T> infoList) {
        for (Object component : (List<?>) ReflectHelper.getFieldValue(PACKAGE, pkg, field)) {
            T info = (T) ReflectHelper.getFieldValue(component.getClass().getName(), component, "info");
            // A component without android:process runs in the plugin's own process.
            if (info.processName == null) {
                info.processName = packageName;
            }
            // Two components with the same package and class name share a key. The later one
            // replaces the earlier in infos and filters, while both stay in their list.
            ComponentName name = new ComponentName(info.packageName, info.name);
            infoList.add(info);
            infos.put(name, info);
            // The copy means that changes made through the returned filter list never reach the
            // parser's own list.
            filters.put(name, new ArrayList<IntentFilter>(
                    (List<IntentFilter>) ReflectHelper.getFieldValue(component.getClass().getName(), component, "intents")));
        }
    }

    public String getPackageName() {
        return packageName;
    }

    public List<ActivityInfo> getActivities() {
        return activities;
    }

    public List<ServiceInfo> getServices() {
        return services;
    }

    public List<ProviderInfo> getProviders() {
        return providers;
    }

    public List<ActivityInfo> getReceivers() {
        return receivers;
    }

    /**
     * All four filter getters read the same map, so a component's name gives its filters whatever
     * its kind. An unknown name gives null.
     */
    public List<IntentFilter> getActivityIntentFilters(ComponentName name) {
        return filters.get(name);
    }

    public List<IntentFilter> getServiceIntentFilters(ComponentName name) {
        return filters.get(name);
    }

    public List<IntentFilter> getProviderIntentFilters(ComponentName name) {
        return filters.get(name);
    }

    /**
     * The key is built from the info's package and class name, the same key that addComponents
     * used.
     */
    public List<IntentFilter> getReceiverIntentFilters(ActivityInfo info) {
        return filters.get(new ComponentName(info.packageName, info.name));
    }

    // Each kind of component is looked up in its own list, so an activity's name gives no
    // receiver.
    private <T extends ComponentInfo> T find(List<T> infoList, ComponentName name) {
        ComponentInfo info = infos.get(name);
        // An unknown name gives null from the map. The lists hold only non-null infos, so
        // contains(null) is false and the method returns null.
        return infoList.contains(info) ? (T) info : null;
    }

    /**
     * The stored info object itself is returned, so a caller's changes to it are seen by every
     * later lookup.
     */
    public ActivityInfo getActivityInfo(ComponentName name, int flags) {
        return find(activities, name);
    }

    public ServiceInfo getServiceInfo(ComponentName name, int flags) {
        return find(services, name);
    }

    public ProviderInfo getProviderInfo(ComponentName name, int flags) {
        return find(providers, name);
    }

    public ActivityInfo getReceiverInfo(ComponentName name, int flags) {
        return find(receivers, name);
    }

    /**
     * The same ApplicationInfo object is returned every time and is also the one that
     * getPackageInfo places in each PackageInfo.
     */
    public ApplicationInfo getApplicationInfo(int flags) {
        return applicationInfo;
    }

    /**
     * The component arrays are filled as the GET_ACTIVITIES, GET_SERVICES, GET_PROVIDERS and
     * GET_RECEIVERS flags ask.
     */
    public PackageInfo getPackageInfo(int flags) {
        // For example, flags GET_ACTIVITIES | GET_SERVICES give new activity and service arrays,
        // and the providers and receivers arrays stay null.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionCode = versionCode;
        info.versionName = versionName;
        info.applicationInfo = applicationInfo;
        if ((flags & PackageManager.GET_ACTIVITIES) != 0) {
            info.activities = activities.toArray(new ActivityInfo[activities.size()]);
        }
        if ((flags & PackageManager.GET_SERVICES) != 0) {
            info.services = services.toArray(new ServiceInfo[services.size()]);
        }
        if ((flags & PackageManager.GET_PROVIDERS) != 0) {
            info.providers = providers.toArray(new ProviderInfo[providers.size()]);
        }
        if ((flags & PackageManager.GET_RECEIVERS) != 0) {
            info.receivers = receivers.toArray(new ActivityInfo[receivers.size()]);
        }
        return info;
    }
}
