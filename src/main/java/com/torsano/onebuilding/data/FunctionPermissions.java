/*
 * Keeps the app's function and navigation permissions. Server lists are written to AppPrefs, and
 * the ids of open and shown functions are stored as comma-joined strings with in-memory HashSet
 * caches for fast lookup. saveFunctions rewrites both strings and both caches only when a stored
 * string is empty or differs, then tells data-change listeners; saveNavigation tells permission
 * listeners instead. hasPermission checks the open-function ids first and falls back to the stored
 * navigation configs, so one short id can match either kind. Listener callbacks are posted to the
 * main handler, so they run on the main thread after the calling method has returned.
 */
package com.torsano.onebuilding.data;

import android.content.Context;
import android.text.TextUtils;

import com.talleno.greendao.FunctionConfig;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.models.NavigationConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class FunctionPermissions {

    /**
     * Cache of open function ids. It stays null until loadPermissionIds first fills it from
     * preferences, and after that only saveFunctions replaces it.
     */
    private static HashSet<Short> enabledIds = null;
    /**
     * Cache of shown function ids, loaded and replaced the same way as enabledIds.
     */
    private static HashSet<Short> visibleIds = null;
    /**
     * Plain ArrayLists; the posted runnables iterate them on the main thread, one list per kind of
     * change.
     */
    public final static List<PermissionListener> permissionListeners = new ArrayList<>();
    public final static List<PermissionListener> dataChangeListeners = new ArrayList<>();

    /**
     * Permission listeners are told only when saveNavigationConfigs returns false.
     */
    public static void saveNavigation(Context context, List<NavigationConfig> navigations) {
        AppPrefs dataStore = AppModule.provideDataStore(context);
        if (!dataStore.saveNavigationConfigs(navigations)) {
            notifyPermissionChanged();
        }
    }

    /**
     * Returns a new list of the configs whose isOpen is 1, in stored order, or an empty list when
     * none are open.
     */
    public static List<NavigationConfig> getOpenNavigations(Context context) {
        AppPrefs dataStore = AppModule.provideDataStore(context);
        List<NavigationConfig> res = new ArrayList<>();
        for (NavigationConfig config : dataStore.getNavigationConfigs()) {
            if (config.getIsOpen() == 1) {
                res.add(config);
            }
        }
        return res;
    }

    /**
     * Only the first config with a matching id decides; if no config has that id, the result is
     * false.
     */
    public static boolean isNavigationOpen(short navigationId) {
        AppPrefs dataStore = AppModule.provideDataStore(App.getContext2());
        for (NavigationConfig navigationConfig : dataStore.getNavigationConfigs()) {
            if(navigationConfig.getNavigationId() != navigationId) continue;
            return navigationConfig.getIsOpen() == 1;
        }
        return false;
    }

    /**
     * The loop is deferred to the main thread, so listeners added or removed before the runnable
     * runs are included or skipped.
     */
    public static void notifyPermissionChanged() {
        CommonUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                for (PermissionListener listener : permissionListeners) {
                    listener.onChanged();
                }
            }
        });
    }

    /**
     * Same pattern as notifyPermissionChanged, but for dataChangeListeners, which saveFunctions
     * triggers.
     */
    public static void notifyModuleChanged() {
        CommonUtils.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                for (PermissionListener listener : dataChangeListeners) {
                    listener.onChanged();
                }
            }
        });
    }

    /**
     * A function with both isOpen and isShow equal to 1 lands in both lists.
     */
    public static void saveFunctions(Context context, List<FunctionConfig> functions) {
        Comparator<FunctionConfig> comparator = new Comparator<FunctionConfig>() {
            @Override
            public int compare(FunctionConfig functionConfig, FunctionConfig t1) {
                return functionConfig.getSortNum() - t1.getSortNum();
            }
        };
        List<FunctionConfig> openFunctions = new ArrayList<>();
        List<FunctionConfig> showFunctions = new ArrayList<>();
        for (FunctionConfig functionConfig : functions) {
            if (functionConfig.getIsOpen() == 1) {
                openFunctions.add(functionConfig);
            }
            if (functionConfig.getIsShow() == 1) {
                showFunctions.add(functionConfig);
            }
        }

        // Only the open list is sorted by sortNum, ascending; the shown list keeps input order, so
        // reordering the shown functions alone changes the stored string.
        Collections.sort(openFunctions, comparator);
        String functionPermissions = joinIds(openFunctions);
        String functionShowPermissions = joinIds(showFunctions);

        AppPrefs dataStore = AppModule.provideDataStore(context);
        String oldPermissions = dataStore.getPref("pref_fun_permission");
        String oldShowPermissions = dataStore.getPref("pref_fun_show_permission");

        // Example: old "3,7," and new "3,7," with old shown "4," and new "4," skips the write.
        // When no function is shown, both shown strings are "", so this branch runs and notifies
        // on every call.
        if (TextUtils.isEmpty(oldPermissions)
                || !oldPermissions.equals(functionPermissions)
                || (TextUtils.isEmpty(oldShowPermissions)
                || !oldShowPermissions.equals(functionShowPermissions))) {
            dataStore.setPref("pref_fun_permission", functionPermissions);
            dataStore.setPref("pref_fun_show_permission", functionShowPermissions);
            // The caches are rebuilt from the strings just built, so later lookups see the new ids
            // without rereading preferences.
            enabledIds = parseIds(functionPermissions);
            visibleIds = parseIds(functionShowPermissions);
            notifyModuleChanged();
        }
    }

    /**
     * Example: id 1004 missing from the open function ids, but present as a navigation config with
     * isOpen 1, still returns true.
     */
    public static boolean hasPermission(short configId) {
        boolean res = loadPermissionIds(App.getContext2()).contains(configId);
        if (!res) {
            AppPrefs dataStore = AppModule.provideDataStore(App.getContext2());
            for (NavigationConfig navigationConfig : dataStore.getNavigationConfigs()) {
                if(navigationConfig.getNavigationId() != configId) continue;
                return navigationConfig.getIsOpen() == 1;
            }
        }
        return res;
    }

    /**
     * Unlike hasPermission, this checks only the shown function ids and has no navigation
     * fallback.
     */
    public static boolean isVisible(short configId) {
        return loadVisibleIds(App.getContext2()).contains(configId);
    }

    /**
     * Input comes from joinIds with a trailing comma. "3,7," splits into "3" and "7" because
     * String.split drops trailing empty strings. A piece that is non-numeric or outside short
     * range throws NumberFormatException.
     */
    private static HashSet<Short> parseIds(String ids) {
        HashSet<Short> idSet = new HashSet<>();
        if (!TextUtils.isEmpty(ids)) {
            String[] splits = ids.split(",");
            for (String id : splits) {
                idSet.add(Short.valueOf(id));
            }
        }
        return idSet;
    }

    /**
     * A missing preference gives an empty set, so function ids are denied until saveFunctions
     * runs; only the navigation fallback in hasPermission can still grant them.
     */
    private static HashSet<Short> loadPermissionIds(Context context) {
        if (enabledIds == null) {
            AppPrefs dataStore = AppModule.provideDataStore(context);
            String ids = dataStore.getPref("pref_fun_permission");
            if (ids != null) {
                enabledIds = parseIds(ids);
            } else {
                enabledIds = new HashSet<>();
            }
        }
        return enabledIds;
    }

    private static HashSet<Short> loadVisibleIds(Context context) {
        if (visibleIds == null) {
            AppPrefs dataStore = AppModule.provideDataStore(context);
            String ids = dataStore.getPref("pref_fun_show_permission");
            if (ids != null) {
                visibleIds = parseIds(ids);
            } else {
                visibleIds = new HashSet<>();
            }
        }
        return visibleIds;
    }

    /**
     * Ids 3 and 7 give "3,7,", and an empty list gives "". The trailing comma is part of the
     * stored format that saveFunctions compares against.
     */
    private static String joinIds(List<FunctionConfig> functionConfigs) {
        StringBuffer ids = new StringBuffer();
        for (FunctionConfig functionConfigId : functionConfigs) {
            ids.append(functionConfigId.getFunctionId()).append(",");
        }
        return ids.toString();
    }

    /**
     * Takes no arguments; a listener reads the new state through the static query methods.
     */
    public interface PermissionListener {
        void onChanged();
    }

    /**
     * Duplicates are not checked, so a listener added twice is called twice; ArrayList.remove
     * takes out one occurrence per call.
     */
    public static void addPermissionListener(PermissionListener listener) {
        permissionListeners.add(listener);
    }

    public static void removePermissionListener(PermissionListener listener) {
        permissionListeners.remove(listener);
    }


    /**
     * Listeners here run after saveFunctions changes the stored ids, not after navigation saves.
     */
    public static void addDataChangeListener(PermissionListener listener) {
        dataChangeListeners.add(listener);
    }

    public static void removeDataChangeListener(PermissionListener listener) {
        dataChangeListeners.remove(listener);
    }
}
