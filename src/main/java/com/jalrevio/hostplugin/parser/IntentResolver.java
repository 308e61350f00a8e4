/*
 * Resolves intents against parsed plugin packages instead of the system package manager, producing
 * ResolveInfo lists shaped like the platform's query results. An explicit component, or the
 * selector's component, is first looked up by exact name in its own package. Otherwise intent
 * filters are matched within the intent's package or across every parsed package. Each add*Matches
 * helper walks one component kind, tests each of its filters, honours MATCH_DEFAULT_ONLY and
 * appends entries built by a to*ResolveInfo helper. Results are sorted with RESOLVE_ORDER, best
 * candidate first.
 */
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

        // A negative result puts lhs first, so each key sorts in descending order. For example,
        // priorities 5 and 3 differ, 5 <= 3 is false, and the result stays -1, so the priority-5
        // entry leads. The result is 0 only when priority, preferredOrder, isDefault and match are
        // all equal.
        public int compareResolveInfo(ResolveInfo lhs, ResolveInfo rhs) {
            // -1 is the lhs-first outcome; each branch below changes it to 1 only when lhs is
            // weaker on the first key where the two differ.
            int result = -1;
            int left = lhs.priority;
            int right = rhs.priority;
            if (left != right) {
                if (left <= right) {
                    result = 1;
                }
            } else {
                left = lhs.preferredOrder;
                right = rhs.preferredOrder;
                if (left != right) {
                    if (left <= right) {
                        result = 1;
                    }
                } else if (lhs.isDefault != rhs.isDefault) {
                    if (!lhs.isDefault) {
                        result = 1;
                    }
                } else {
                    left = lhs.match;
                    right = rhs.match;
                    if (left != right) {
                        if (left <= right) {
                            result = 1;
                        }
                    } else {
                        result = 0;
                    }
                }
            }
            return result;
        }
    };

    /**
     * Returns null if intent or context is null, and otherwise a list that may be empty. When an
     * exact activity is found, the list has just that entry; when the named package is not parsed,
     * the list is empty.
     */
    public static final List<ResolveInfo> queryActivities(Context context, Map<String, PluginPackage> parsedPackages, Intent intent, String resolvedType, int flags) throws Exception {
        ArrayList resolveInfos = null;
        if (intent != null && context != null) {
            resolveInfos = new ArrayList(1);
            ComponentName component = intent.getComponent();
            // Intent.getSelector exists from API 15; when there is no explicit component, the
            // selector replaces the intent for the rest of the method, so its component, package
            // and filters are what get matched.
            if (component == null && Build.VERSION.SDK_INT >= 15 && intent.getSelector() != null) {
                intent = intent.getSelector();
                component = intent.getComponent();
            }
            if (component != null && component.getPackageName() != null) {
                PluginPackage pluginPackage = parsedPackages.get(component.getPackageName());
                if (pluginPackage != null) {
                    ActivityInfo namedActivity = pluginPackage.getActivityInfo(component, flags);
                    if (namedActivity != null) {
                        // An empty IntentFilter has priority 0, and a new ResolveInfo starts with
                        // match 0 and isDefault false, so a direct hit carries neutral sort keys.
                        resolveInfos.add(toActivityResolveInfo(namedActivity, new IntentFilter()));
                        return resolveInfos;
                    }
                    // The component names no activity in this package, so the search falls back to
                    // filter matching inside that package only, not across all plugins.
                    addActivityMatches(context, pluginPackage, intent, flags, resolveInfos);
                    if (resolveInfos.size() > 0) {
                        Collections.sort(resolveInfos, RESOLVE_ORDER);
                        return resolveInfos;
                    }
                }
                Collections.sort(resolveInfos, RESOLVE_ORDER);
            } else {
                // When the intent names a package that is not parsed, the result is empty. When it
                // names no package, every parsed package is searched, and entries are appended in
                // HashMap iteration order until the sort fixes the order.
                String pkgName = intent.getPackage();
                if (pkgName != null) {
                    PluginPackage pluginPackage = parsedPackages.get(pkgName);
                    if (pluginPackage != null)
                        addActivityMatches(context, pluginPackage, intent, flags, resolveInfos);
                } else {
                    Iterator iterator = parsedPackages.values().iterator();
                    while (iterator.hasNext()) {
                        PluginPackage pluginPackage = (PluginPackage) iterator.next();
                        addActivityMatches(context, pluginPackage, intent, flags, resolveInfos);
                    }
                }
                Collections.sort(resolveInfos, RESOLVE_ORDER);
            }
        }
        return resolveInfos;
    }

    /**
     * For an explicit component, an exact match is tried as activity, then service, then receiver,
     * and then filter matching runs as activity, service, provider and receiver; the first step
     * that yields anything is returned alone. For an implicit intent, all four kinds are collected
     * into one list.
     */
    public static final List<ResolveInfo> queryAllComponents(Context context, Map<String, PluginPackage> parsedPackages, Intent intent, String resolvedType, int flags) throws Exception {
        ArrayList resolveInfos = null;
        if (intent != null && context != null) {
            resolveInfos = new ArrayList(1);
            ComponentName component = intent.getComponent();
            if (component == null && Build.VERSION.SDK_INT >= 15 && intent.getSelector() != null) {
                intent = intent.getSelector();
                component = intent.getComponent();
            }
            if (component != null && component.getPackageName() != null) {
                PluginPackage pluginPackage = parsedPackages.get(component.getPackageName());
                if (pluginPackage != null) {
                    ActivityInfo namedActivity = pluginPackage.getActivityInfo(component, flags);
                    if (namedActivity != null) {
                        resolveInfos.add(toActivityResolveInfo(namedActivity, new IntentFilter()));
                        return resolveInfos;
                    }
                    ServiceInfo namedService = pluginPackage.getServiceInfo(component, flags);
                    if (namedService != null) {
                        resolveInfos.add(toServiceResolveInfo(namedService, new IntentFilter()));
                        return resolveInfos;
                    }
                    // Receivers are described by ActivityInfo, so they are wrapped by
                    // toActivityResolveInfo and appear in the activityInfo field.
                    ActivityInfo namedReceiver = pluginPackage.getReceiverInfo(component, flags);
                    if (namedReceiver != null) {
                        resolveInfos.add(toActivityResolveInfo(namedReceiver, new IntentFilter()));
                        return resolveInfos;
                    }
                    // There is no exact-name lookup for providers; a provider is reached only
                    // through its intent filters.
                    addActivityMatches(context, pluginPackage, intent, flags, resolveInfos);
                    if (resolveInfos.size() > 0) {
                        Collections.sort(resolveInfos, RESOLVE_ORDER);
                        return resolveInfos;
                    }
                    addServiceMatches(context, pluginPackage, intent, flags, resolveInfos);
                    if (resolveInfos.size() > 0) {
                        Collections.sort(resolveInfos, RESOLVE_ORDER);
                        return resolveInfos;
                    }
                    addProviderMatches(context, pluginPackage, intent, flags, resolveInfos);
                    if (resolveInfos.size() > 0) {
                        Collections.sort(resolveInfos, RESOLVE_ORDER);
                        return resolveInfos;
                    }
                    addReceiverMatches(context, pluginPackage, intent, flags, resolveInfos);
                    if (resolveInfos.size() > 0) {
                        Collections.sort(resolveInfos, RESOLVE_ORDER);
                        return resolveInfos;
                    }
                }
                Collections.sort(resolveInfos, RESOLVE_ORDER);
            } else {
                String pkgName = intent.getPackage();
                if (pkgName != null) {
                    PluginPackage pluginPackage = parsedPackages.get(pkgName);
                    // All four kinds go into one list and are sorted together, so a service whose
                    // filter has priority 10 comes before an activity whose filter has priority 0.
                    if (pluginPackage != null) {
                        addActivityMatches(context, pluginPackage, intent, flags, resolveInfos);
                        addServiceMatches(context, pluginPackage, intent, flags, resolveInfos);
                        addProviderMatches(context, pluginPackage, intent, flags, resolveInfos);
                        addReceiverMatches(context, pluginPackage, intent, flags, resolveInfos);
                    }
                } else {
                    Iterator iterator = parsedPackages.values().iterator();
                    while (iterator.hasNext()) {
                        PluginPackage pluginPackage = (PluginPackage) iterator.next();
                        addActivityMatches(context, pluginPackage, intent, flags, resolveInfos);
                        addServiceMatches(context, pluginPackage, intent, flags, resolveInfos);
                        addProviderMatches(context, pluginPackage, intent, flags, resolveInfos);
                        addReceiverMatches(context, pluginPackage, intent, flags, resolveInfos);
                    }
                }
                Collections.sort(resolveInfos, RESOLVE_ORDER);
            }
        }
        return resolveInfos;
    }

    /**
     * Every matching filter adds its own entry, so a receiver with two matching filters appears
     * twice. Its filters are looked up by the ActivityInfo itself, while the other helpers use a
     * ComponentName.
     */
    private static void addReceiverMatches(Context context, PluginPackage pluginPackage, Intent intent, int flags, List<ResolveInfo> resolveInfos) throws Exception {
        boolean defaultOnly = false;
        List components = pluginPackage.getReceivers();
        // size() >= 0 holds for any list, so only the null check filters here; an empty list
        // simply runs no iterations.
        if (components != null && components.size() >= 0) {
            Iterator componentIterator = components.iterator();
            while (componentIterator.hasNext()) {
                ActivityInfo activityInfo = (ActivityInfo) componentIterator.next();
                List filters = pluginPackage.getReceiverIntentFilters(activityInfo);
                if (filters != null && filters.size() > 0) {
                    // The flag depends only on flags, so it is the same for every receiver.
                    if ((flags & PackageManager.MATCH_DEFAULT_ONLY) == 0) {
                        defaultOnly = false;
                    } else {
                        defaultOnly = true;
                    }
                    Iterator filterIterator = filters.iterator();
                    while (filterIterator.hasNext()) {
                        IntentFilter filter = (IntentFilter) filterIterator.next();
                        // With resolve true, the intent's data type is resolved through the
                        // content resolver. A negative return is a mismatch reason; a non-negative
                        // value encodes match quality and is stored as ResolveInfo.match for the
                        // sort. The empty string is only the log tag.
                        int match = filter.match(context.getContentResolver(), intent, true, "");
                        if (match >= 0) {
                            ActivityInfo resolvedActivity = pluginPackage.getReceiverInfo(new ComponentName(activityInfo.packageName, activityInfo.name), flags);
                            // Under MATCH_DEFAULT_ONLY, only filters that declare the DEFAULT
                            // category count, and their entries are marked isDefault true. Without
                            // the flag, every matching filter counts and entries are marked false,
                            // so the isDefault key in RESOLVE_ORDER separates nothing.
                            if (defaultOnly) {
                                if (filter.hasCategory("android.intent.category.DEFAULT")) {
                                    ResolveInfo resolveInfo = toActivityResolveInfo(resolvedActivity, filter);
                                    resolveInfo.match = match;
                                    resolveInfo.isDefault = true;
                                    resolveInfos.add(resolveInfo);
                                }
                            } else {
                                ResolveInfo resolveInfo = toActivityResolveInfo(resolvedActivity, filter);
                                resolveInfo.match = match;
                                resolveInfo.isDefault = false;
                                resolveInfos.add(resolveInfo);
                            }
                        }
                    }
                    if (resolveInfos.size() <= 0) ;
                }
            }
        }
    }

    /**
     * Same matching rules as for receivers, applied to providers; each matching filter produces a
     * ResolveInfo whose providerInfo comes from getProviderInfo under the caller's flags.
     */
    private static void addProviderMatches(Context context, PluginPackage pluginPackage, Intent intent, int flags, List<ResolveInfo> resolveInfos) throws Exception {
        List components = pluginPackage.getProviders();
        if (components != null && components.size() >= 0) {
            Iterator componentIterator = components.iterator();
            while (componentIterator.hasNext()) {
                ProviderInfo providerInfo = (ProviderInfo) componentIterator.next();
                List filters = pluginPackage.getProviderIntentFilters(new ComponentName(providerInfo.packageName, providerInfo.name));
                if (filters != null && filters.size() > 0) {
                    boolean defaultOnly = false;
                    if ((flags & PackageManager.MATCH_DEFAULT_ONLY) != 0) {
                        defaultOnly = true;
                    }
                    Iterator filterIterator = filters.iterator();
                    while (filterIterator.hasNext()) {
                        IntentFilter filter = (IntentFilter) filterIterator.next();
                        int match = filter.match(context.getContentResolver(), intent, true, "");
                        if (match >= 0) {
                            ProviderInfo resolvedProvider = pluginPackage.getProviderInfo(new ComponentName(providerInfo.packageName, providerInfo.name), flags);
                            // If the caller passes MATCH_DEFAULT_ONLY and a provider's only
                            // matching filter lacks the DEFAULT category, that provider adds
                            // nothing.
                            if (defaultOnly) {
                                if (filter.hasCategory("android.intent.category.DEFAULT")) {
                                    ResolveInfo resolveInfo = toProviderResolveInfo(resolvedProvider, filter);
                                    resolveInfo.match = match;
                                    resolveInfo.isDefault = true;
                                    resolveInfos.add(resolveInfo);
                                }
                            } else {
                                ResolveInfo resolveInfo = toProviderResolveInfo(resolvedProvider, filter);
                                resolveInfo.match = match;
                                resolveInfo.isDefault = false;
                                resolveInfos.add(resolveInfo);
                            }
                        }
                    }
                    if (resolveInfos.size() <= 0) ;
                }
            }
        }
    }

    /**
     * Same matching rules, applied to services; an entry's serviceInfo is looked up again by
     * component name with the caller's flags rather than taken from the list entry.
     */
    private static void addServiceMatches(Context context, PluginPackage pluginPackage, Intent intent, int flags, List<ResolveInfo> resolveInfos) throws Exception {
        List components = pluginPackage.getServices();
        if (components != null && components.size() >= 0) {
            Iterator componentIterator = components.iterator();
            while (componentIterator.hasNext()) {
                ServiceInfo serviceInfo = (ServiceInfo) componentIterator.next();
                List filters = pluginPackage.getServiceIntentFilters(new ComponentName(serviceInfo.packageName, serviceInfo.name));
                if (filters != null && filters.size() > 0) {
                    boolean defaultOnly = false;
                    if ((flags & PackageManager.MATCH_DEFAULT_ONLY) != 0) {
                        defaultOnly = true;
                    }
                    Iterator filterIterator = filters.iterator();
                    while (filterIterator.hasNext()) {
                        IntentFilter filter = (IntentFilter) filterIterator.next();
                        int match = filter.match(context.getContentResolver(), intent, true, "");
                        if (match >= 0) {
                            ServiceInfo resolvedService = pluginPackage.getServiceInfo(new ComponentName(serviceInfo.packageName, serviceInfo.name), flags);
                            if (defaultOnly) {
                                if (filter.hasCategory("android.intent.category.DEFAULT")) {
                                    ResolveInfo resolveInfo = toServiceResolveInfo(resolvedService, filter);
                                    resolveInfo.match = match;
                                    resolveInfo.isDefault = true;
                                    resolveInfos.add(resolveInfo);
                                }
                            } else {
                                ResolveInfo resolveInfo = toServiceResolveInfo(resolvedService, filter);
                                resolveInfo.match = match;
                                resolveInfo.isDefault = false;
                                resolveInfos.add(resolveInfo);
                            }
                        }
                    }
                    if (resolveInfos.size() <= 0) ;
                }
            }
        }
    }

    /**
     * Same matching rules, applied to activities. It is the only filter helper queryActivities
     * uses and the first one queryAllComponents tries.
     */
    private static void addActivityMatches(Context context, PluginPackage pluginPackage, Intent intent, int flags, List<ResolveInfo> resolveInfos) throws Exception {
        List components = pluginPackage.getActivities();
        if (components != null && components.size() >= 0) {
            Iterator componentIterator = components.iterator();
            while (componentIterator.hasNext()) {
                ActivityInfo activityInfo = (ActivityInfo) componentIterator.next();
                List filters = pluginPackage.getActivityIntentFilters(new ComponentName(activityInfo.packageName, activityInfo.name));
                if (filters != null && filters.size() > 0) {
                    boolean defaultOnly = false;
                    if ((flags & PackageManager.MATCH_DEFAULT_ONLY) != 0) {
                        defaultOnly = true;
                    }
                    Iterator filterIterator = filters.iterator();
                    while (filterIterator.hasNext()) {
                        IntentFilter filter = (IntentFilter) filterIterator.next();
                        // For example, an intent whose action the filter does not list yields a
                        // negative value here, and that filter is skipped.
                        int match = filter.match(context.getContentResolver(), intent, true, "");
                        if (match >= 0) {
                            ActivityInfo resolvedActivity = pluginPackage.getActivityInfo(new ComponentName(activityInfo.packageName, activityInfo.name), flags);
                            if (defaultOnly) {
                                if (filter.hasCategory("android.intent.category.DEFAULT")) {
                                    ResolveInfo resolveInfo = toActivityResolveInfo(resolvedActivity, filter);
                                    resolveInfo.match = match;
                                    resolveInfo.isDefault = true;
                                    resolveInfos.add(resolveInfo);
                                }
                            } else {
                                ResolveInfo resolveInfo = toActivityResolveInfo(resolvedActivity, filter);
                                resolveInfo.match = match;
                                resolveInfo.isDefault = false;
                                resolveInfos.add(resolveInfo);
                            }
                        }
                    }
                    if (resolveInfos.size() <= 0) ;
                }
            }
        }
    }

    /**
     * ResolveInfo.providerInfo exists only from API 19, hence the target annotation on this
     * builder.
     */
    @TargetApi(19)
    private static ResolveInfo toProviderResolveInfo(ProviderInfo providerInfo, IntentFilter filter) {
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.providerInfo = providerInfo;
        resolveInfo.filter = filter;
        resolveInfo.resolvePackageName = providerInfo.packageName;
        resolveInfo.labelRes = providerInfo.labelRes;
        resolveInfo.icon = providerInfo.icon;
        // Every builder sets specificIndex to 1 and preferredOrder to 0, so RESOLVE_ORDER's
        // preferredOrder key always ties for plugin results, and order comes from filter priority,
        // then isDefault, then match.
        resolveInfo.specificIndex = 1;
        resolveInfo.priority = filter.getPriority();
        resolveInfo.preferredOrder = 0;
        return resolveInfo;
    }

    /**
     * Builds the entry the same way as the provider version but fills serviceInfo; match and
     * isDefault are left for the caller to set.
     */
    private static ResolveInfo toServiceResolveInfo(ServiceInfo serviceInfo, IntentFilter filter) {
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.serviceInfo = serviceInfo;
        resolveInfo.filter = filter;
        resolveInfo.resolvePackageName = serviceInfo.packageName;
        resolveInfo.labelRes = serviceInfo.labelRes;
        resolveInfo.icon = serviceInfo.icon;
        resolveInfo.specificIndex = 1;
        resolveInfo.priority = filter.getPriority();
        resolveInfo.preferredOrder = 0;
        return resolveInfo;
    }

    /**
     * Used for both activities and receivers, since both are ActivityInfo. For exact-name hits the
     * filter is empty, so the priority here is 0.
     */
    private static ResolveInfo toActivityResolveInfo(ActivityInfo activityInfo, IntentFilter filter) {
        ResolveInfo resolveInfo = new ResolveInfo();
        resolveInfo.activityInfo = activityInfo;
        resolveInfo.filter = filter;
        resolveInfo.resolvePackageName = activityInfo.packageName;
        resolveInfo.labelRes = activityInfo.labelRes;
        resolveInfo.icon = activityInfo.icon;
        resolveInfo.specificIndex = 1;
        resolveInfo.priority = filter.getPriority();
        resolveInfo.preferredOrder = 0;
        return resolveInfo;
    }
}
