package com.jalrevio.hostplugin.parser;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IntentResolver {
    private static final String TAG = IntentResolver.class.getSimpleName();

    // Orders by priority, then preferred order, then default flag, then match quality.
    private static final Comparator<ResolveInfo> RESOLVE_ORDER = new Comparator() {

        @Override
        public int compare(Object o, Object o1) {
            return compareResolveInfo((ResolveInfo) o, (ResolveInfo) o1);
        }

        public int compareResolveInfo(ResolveInfo resolveinfo, ResolveInfo resolveinfo1) {
            int i = -1;
            int j = resolveinfo.priority;
            int k = resolveinfo1.priority;
            if (j != k) {
                if (j <= k) {
                    i = 1;
                }
            } else {
                j = resolveinfo.preferredOrder;
                k = resolveinfo1.preferredOrder;
                if (j != k) {
                    if (j <= k) {
                        i = 1;
                    }
                } else if (resolveinfo.isDefault != resolveinfo1.isDefault) {
                    if (!resolveinfo.isDefault) {
                        i = 1;
                    }
                } else {
                    j = resolveinfo.match;
                    k = resolveinfo1.match;
                    if (j != k) {
                        if (j <= k) {
                            i = 1;
                        }
                    } else {
                        i = 0;
                    }
                }
            }
            return i;
        }
    };

    public static final List<ResolveInfo> queryActivities(Context context, Map<String, PluginPackage> parsedPackages, Intent intent, String resolvedType, int flags) throws Exception {
        ArrayList arraylist = null;
        if (intent != null && context != null) {
            arraylist = new ArrayList(1);
            ComponentName componentname = intent.getComponent();
            if (componentname == null && Build.VERSION.SDK_INT >= 15 && intent.getSelector() != null) {
                intent = intent.getSelector();
                componentname = intent.getComponent();
            }
            if (componentname != null && componentname.getPackageName() != null) {
                PluginPackage pluginpkginfo = (PluginPackage) parsedPackages.get(componentname.getPackageName());
                if (pluginpkginfo != null) {
                    ActivityInfo namedActivity = pluginpkginfo.getActivityInfo(componentname, flags);
                    if (namedActivity != null) {
                        arraylist.add(toActivityResolveInfo(namedActivity, new IntentFilter()));
                        return arraylist;
                    }
                    addActivityMatches(context, pluginpkginfo, intent, flags, arraylist);
                    if (arraylist.size() > 0) {
                        Collections.sort(arraylist, RESOLVE_ORDER);
                        return arraylist;
                    }
                }
                Collections.sort(arraylist, RESOLVE_ORDER);
            } else {
                String pkgName = intent.getPackage();
                if (pkgName != null) {
                    PluginPackage pluginpkginfo1 = (PluginPackage) parsedPackages.get(pkgName);
                    if (pluginpkginfo1 != null)
                        addActivityMatches(context, pluginpkginfo1, intent, flags, arraylist);
                } else {
                    Iterator iterator = parsedPackages.values().iterator();
                    while (iterator.hasNext()) {
                        PluginPackage pluginpkginfo2 = (PluginPackage) iterator.next();
                        addActivityMatches(context, pluginpkginfo2, intent, flags, arraylist);
                    }
                }
                Collections.sort(arraylist, RESOLVE_ORDER);
            }
        }
        return arraylist;
    }

    public static final List<ResolveInfo> queryAllComponents(Context context, Map<String, PluginPackage> parsedPackages, Intent intent, String resolvedType, int flags) throws Exception {
        ArrayList arraylist = null;
        if (intent != null && context != null) {
            arraylist = new ArrayList(1);
            ComponentName componentname = intent.getComponent();
            if (componentname == null && Build.VERSION.SDK_INT >= 15 && intent.getSelector() != null) {
                intent = intent.getSelector();
                componentname = intent.getComponent();
            }
            if (componentname != null && componentname.getPackageName() != null) {
                PluginPackage pluginpkginfo = (PluginPackage) parsedPackages.get(componentname.getPackageName());
                if (pluginpkginfo != null) {
                    ActivityInfo namedActivity = pluginpkginfo.getActivityInfo(componentname, flags);
                    if (namedActivity != null) {
                        arraylist.add(toActivityResolveInfo(namedActivity, new IntentFilter()));
                        return arraylist;
                    }
                    ServiceInfo namedService = pluginpkginfo.getServiceInfo(componentname, flags);
                    if (namedService != null) {
                        arraylist.add(toServiceResolveInfo(namedService, new IntentFilter()));
                        return arraylist;
                    }
                    ActivityInfo namedReceiver = pluginpkginfo.getReceiverInfo(componentname, flags);
                    if (namedReceiver != null) {
                        arraylist.add(toActivityResolveInfo(namedReceiver, new IntentFilter()));
                        return arraylist;
                    }
                    addActivityMatches(context, pluginpkginfo, intent, flags, arraylist);
                    if (arraylist.size() > 0) {
                        Collections.sort(arraylist, RESOLVE_ORDER);
                        return arraylist;
                    }
                    addServiceMatches(context, pluginpkginfo, intent, flags, arraylist);
                    if (arraylist.size() > 0) {
                        Collections.sort(arraylist, RESOLVE_ORDER);
                        return arraylist;
                    }
                    addProviderMatches(context, pluginpkginfo, intent, flags, arraylist);
                    if (arraylist.size() > 0) {
                        Collections.sort(arraylist, RESOLVE_ORDER);
                        return arraylist;
                    }
                    addReceiverMatches(context, pluginpkginfo, intent, flags, arraylist);
                    if (arraylist.size() > 0) {
                        Collections.sort(arraylist, RESOLVE_ORDER);
                        return arraylist;
                    }
                }
                Collections.sort(arraylist, RESOLVE_ORDER);
            } else {
                String pkgName = intent.getPackage();
                if (pkgName != null) {
                    PluginPackage pluginpkginfo1 = (PluginPackage) parsedPackages.get(pkgName);
                    if (pluginpkginfo1 != null) {
                        addActivityMatches(context, pluginpkginfo1, intent, flags, arraylist);
                        addServiceMatches(context, pluginpkginfo1, intent, flags, arraylist);
                        addProviderMatches(context, pluginpkginfo1, intent, flags, arraylist);
                        addReceiverMatches(context, pluginpkginfo1, intent, flags, arraylist);
                    }
                } else {
                    Iterator iterator = parsedPackages.values().iterator();
                    while (iterator.hasNext()) {
                        PluginPackage pluginpkginfo2 = (PluginPackage) iterator.next();
                        addActivityMatches(context, pluginpkginfo2, intent, flags, arraylist);
                        addServiceMatches(context, pluginpkginfo2, intent, flags, arraylist);
                        addProviderMatches(context, pluginpkginfo2, intent, flags, arraylist);
                        addReceiverMatches(context, pluginpkginfo2, intent, flags, arraylist);
                    }
                }
                Collections.sort(arraylist, RESOLVE_ORDER);
            }
        }
        return arraylist;
    }

    private static void addReceiverMatches(Context context, PluginPackage pluginpkginfo, Intent intent, int flags, List<ResolveInfo> resolveinfolist) throws Exception {
        boolean defaultOnly = false;
        List componentlist = pluginpkginfo.getReceivers();
        if (componentlist != null && componentlist.size() >= 0) {
            Iterator componentiterator = componentlist.iterator();
            while (componentiterator.hasNext()) {
                ActivityInfo activityInfo = (ActivityInfo) componentiterator.next();
                List componentfilterList = pluginpkginfo.getReceiverIntentFilters(activityInfo);
                if (componentfilterList != null && componentfilterList.size() > 0) {
                    if ((flags & PackageManager.MATCH_DEFAULT_ONLY) == 0) {
                        defaultOnly = false;
                    } else {
                        defaultOnly = true;
                    }
                    Iterator componentfilteriterator = componentfilterList.iterator();
                    while (componentfilteriterator.hasNext()) {
                        IntentFilter intentfilter = (IntentFilter) componentfilteriterator.next();
                        int match = intentfilter.match(context.getContentResolver(), intent, true, "");
                        if (match >= 0) {
                            ActivityInfo activityinfo1 = pluginpkginfo.getReceiverInfo(new ComponentName(activityInfo.packageName, activityInfo.name), flags);
                            if (defaultOnly) {
                                if (intentfilter.hasCategory("android.intent.category.DEFAULT")) {
                                    ResolveInfo resolveInfo = toActivityResolveInfo(activityinfo1, intentfilter);
                                    resolveInfo.match = match;
                                    resolveInfo.isDefault = true;
                                    resolveinfolist.add(resolveInfo);
                                }
                            } else {
                                ResolveInfo resolveInfo = toActivityResolveInfo(activityinfo1, intentfilter);
                                resolveInfo.match = match;
                                resolveInfo.isDefault = false;
                                resolveinfolist.add(resolveInfo);
                            }
                        }
                    }
                    if (resolveinfolist.size() <= 0) ;
                }
            }
        }
    }

    private static void addProviderMatches(Context context, PluginPackage pluginpkginfo, Intent intent, int flags, List<ResolveInfo> resolveinfolist) throws Exception {
        List componentlist = pluginpkginfo.getProviders();
        if (componentlist != null && componentlist.size() >= 0) {
            Iterator componentiterator = componentlist.iterator();
            while (componentiterator.hasNext()) {
                ProviderInfo providerInfo = (ProviderInfo) componentiterator.next();
                List componentfilterList = pluginpkginfo.getProviderIntentFilters(new ComponentName(providerInfo.packageName, providerInfo.name));
                if (componentfilterList != null && componentfilterList.size() > 0) {
                    boolean defaultOnly = false;
                    if ((flags & PackageManager.MATCH_DEFAULT_ONLY) != 0) {
                        defaultOnly = true;
                    }
                    Iterator componentfilteriterator = componentfilterList.iterator();
                    while (componentfilteriterator.hasNext()) {
                        IntentFilter intentfilter = (IntentFilter) componentfilteriterator.next();
                        int match = intentfilter.match(context.getContentResolver(), intent, true, "");
                        if (match >= 0) {
                            ProviderInfo providerinfo1 = pluginpkginfo.getProviderInfo(new ComponentName(providerInfo.packageName, providerInfo.name), flags);
                            if (defaultOnly) {
                                if (intentfilter.hasCategory("android.intent.category.DEFAULT")) {
                                    ResolveInfo resolveInfo = toProviderResolveInfo(providerinfo1, intentfilter);
                                    resolveInfo.match = match;
                                    resolveInfo.isDefault = true;
                                    resolveinfolist.add(resolveInfo);
                                }
                            } else {
                                ResolveInfo resolveInfo = toProviderResolveInfo(providerinfo1, intentfilter);
                                resolveInfo.match = match;
                                resolveInfo.isDefault = false;
                                resolveinfolist.add(resolveInfo);
                            }
                        }
                    }
                    if (resolveinfolist.size() <= 0) ;
                }
            }
        }
    }

    private static void addServiceMatches(Context context, PluginPackage pluginpkginfo, Intent intent, int flags, List<ResolveInfo> resolveinfolist) throws Exception {
        List componentlist = pluginpkginfo.getServices();
        if (componentlist != null && componentlist.size() >= 0) {
            Iterator componentiterator = componentlist.iterator();
            while (componentiterator.hasNext()) {
                ServiceInfo serviceInfo = (ServiceInfo) componentiterator.next();
                List componentfilterList = pluginpkginfo.getServiceIntentFilters(new ComponentName(serviceInfo.packageName, serviceInfo.name));
                if (componentfilterList != null && componentfilterList.size() > 0) {
                    boolean defaultOnly = false;
                    if ((flags & PackageManager.MATCH_DEFAULT_ONLY) != 0) {
                        defaultOnly = true;
                    }
                    Iterator componentfilteriterator = componentfilterList.iterator();
                    while (componentfilteriterator.hasNext()) {
                        IntentFilter intentfilter = (IntentFilter) componentfilteriterator.next();
                        int match = intentfilter.match(context.getContentResolver(), intent, true, "");
                        if (match >= 0) {
                            ServiceInfo serviceinfo1 = pluginpkginfo.getServiceInfo(new ComponentName(serviceInfo.packageName, serviceInfo.name), flags);
                            if (defaultOnly) {
                                if (intentfilter.hasCategory("android.intent.category.DEFAULT")) {
                                    ResolveInfo resolveInfo = toServiceResolveInfo(serviceinfo1, intentfilter);
                                    resolveInfo.match = match;
                                    resolveInfo.isDefault = true;
                                    resolveinfolist.add(resolveInfo);
                                }
                            } else {
                                ResolveInfo resolveInfo = toServiceResolveInfo(serviceinfo1, intentfilter);
                                resolveInfo.match = match;
                                resolveInfo.isDefault = false;
                                resolveinfolist.add(resolveInfo);
                            }
                        }
                    }
                    if (resolveinfolist.size() <= 0) ;
                }
            }
        }
    }

    private static void addActivityMatches(Context context, PluginPackage pluginpkginfo, Intent intent, int flags, List<ResolveInfo> resolveinfolist) throws Exception {
        List componentlist = pluginpkginfo.getActivities();
        if (componentlist != null && componentlist.size() >= 0) {
            Iterator componentiterator = componentlist.iterator();
            while (componentiterator.hasNext()) {
                ActivityInfo activityInfo = (ActivityInfo) componentiterator.next();
                List componentfilterList = pluginpkginfo.getActivityIntentFilters(new ComponentName(activityInfo.packageName, activityInfo.name));
                if (componentfilterList != null && componentfilterList.size() > 0) {
                    boolean defaultOnly = false;
                    if ((flags & PackageManager.MATCH_DEFAULT_ONLY) != 0) {
                        defaultOnly = true;
                    }
                    Iterator componentfilteriterator = componentfilterList.iterator();
                    while (componentfilteriterator.hasNext()) {
                        IntentFilter intentfilter = (IntentFilter) componentfilteriterator.next();
                        int match = intentfilter.match(context.getContentResolver(), intent, true, "");
                        if (match >= 0) {
                            ActivityInfo activityinfo1 = pluginpkginfo.getActivityInfo(new ComponentName(activityInfo.packageName, activityInfo.name), flags);
                            if (defaultOnly) {
                                if (intentfilter.hasCategory("android.intent.category.DEFAULT")) {
                                    ResolveInfo resolveInfo = toActivityResolveInfo(activityinfo1, intentfilter);
                                    resolveInfo.match = match;
                                    resolveInfo.isDefault = true;
                                    resolveinfolist.add(resolveInfo);
                                }
                            } else {
                                ResolveInfo resolveInfo = toActivityResolveInfo(activityinfo1, intentfilter);
                                resolveInfo.match = match;
                                resolveInfo.isDefault = false;
                                resolveinfolist.add(resolveInfo);
                            }
                        }
                    }
                    if (resolveinfolist.size() <= 0) ;
                }
            }
        }
    }

    @TargetApi(19)
    private static ResolveInfo toProviderResolveInfo(ProviderInfo providerinfo, IntentFilter intentfilter) {
        ResolveInfo resolveinfo = new ResolveInfo();
        resolveinfo.providerInfo = providerinfo;
        resolveinfo.filter = intentfilter;
        resolveinfo.resolvePackageName = providerinfo.packageName;
        resolveinfo.labelRes = providerinfo.labelRes;
        resolveinfo.icon = providerinfo.icon;
        resolveinfo.specificIndex = 1;
        resolveinfo.priority = intentfilter.getPriority();
        resolveinfo.preferredOrder = 0;
        return resolveinfo;
    }

    private static ResolveInfo toServiceResolveInfo(ServiceInfo serviceinfo, IntentFilter intentfilter) {
        ResolveInfo resolveinfo = new ResolveInfo();
        resolveinfo.serviceInfo = serviceinfo;
        resolveinfo.filter = intentfilter;
        resolveinfo.resolvePackageName = serviceinfo.packageName;
        resolveinfo.labelRes = serviceinfo.labelRes;
        resolveinfo.icon = serviceinfo.icon;
        resolveinfo.specificIndex = 1;
        resolveinfo.priority = intentfilter.getPriority();
        resolveinfo.preferredOrder = 0;
        return resolveinfo;
    }

    private static ResolveInfo toActivityResolveInfo(ActivityInfo activityinfo, IntentFilter intentfilter) {
        ResolveInfo resolveinfo = new ResolveInfo();
        resolveinfo.activityInfo = activityinfo;
        resolveinfo.filter = intentfilter;
        resolveinfo.resolvePackageName = activityinfo.packageName;
        resolveinfo.labelRes = activityinfo.labelRes;
        resolveinfo.icon = activityinfo.icon;
        resolveinfo.specificIndex = 1;
        resolveinfo.priority = intentfilter.getPriority();
        resolveinfo.preferredOrder = 0;
        return resolveinfo;
    }
}
