/*
 * Refreshes server-backed data whenever one of four local broadcast actions arrives or an app
 * preference changes: function and navigation config, park info, user config, letter boxes,
 * visitors and push setup. register must be called first, because it injects the session, HTTP
 * client and converter fields before subscribing to broadcasts and preference changes. It then
 * fires the init action. Both onReceive and the preference listener pass their work to the shared
 * static scheduler with a 50 ms delay, so handling runs off the caller's thread. The Rx requests
 * then deliver their results on the main thread.
 */
package com.torsano.onebuilding.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cnetwork.retrofit.converter.CnetworkConverterFactory;
import com.talleno.greendao.FunctionConfig;
import com.talleno.greendao.VisitorInfo;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.api2.DaoModule;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.tools.AuthManager;
import com.torsano.onebuilding.common.tools.ConfigLoader;
import com.torsano.onebuilding.common.tools.FunctionManager;
import com.torsano.onebuilding.common.tools.LetterBoxHelper;
import com.torsano.onebuilding.common.tools.LogoutHelper;
import com.torsano.onebuilding.common.tools.ParkLoader;
import com.torsano.onebuilding.common.tools.StartPageDownloader;
import com.torsano.onebuilding.common.tools.VisitorManager;
import com.torsano.onebuilding.common.tools.WindowPermissionHelper;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.data.DbHelper;
import com.torsano.onebuilding.data.FunctionPermissions;
import com.torsano.onebuilding.data.PushHelper;
import com.torsano.onebuilding.models.NavigationConfig;
import com.torsano.onebuilding.models.Parks;
import com.squareup.okhttp.OkHttpClient;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ServiceUpdateReceiver extends BroadcastReceiver {

    /**
     * Injected by register through the app component. These fields are null until register has
     * run, so any handler that runs before that fails on session, httpClient or apiClient.
     */
    DbHelper preferences;
    AppPrefs session;
    CnetworkConverterFactory apiClient;
    OkHttpClient httpClient;

    /**
     * Static, so it is shared by every instance. With two threads, two queued handlers can run at
     * the same time against the same session.
     */
    public static final ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(2);

    /**
     * Sends a bare action with no extras through the local broadcast manager of App's context, so
     * only receivers registered in this process get it.
     */
    public static void sendLocalBroadcast(String action) {
        Intent intent = new Intent(action);
        LocalBroadcastManager.getInstance(App.getContext2()).sendBroadcast(intent);
    }

    public void register(Context context) {
        // Injection must come before registering, since broadcasts and preference changes can
        // arrive right away and their handlers read the injected fields.
        App.getAppComponent().inject(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.torsano.onebuilding.permission.change");
        intentFilter.addAction("com.torsano.onebuilding.update.basedata");
        intentFilter.addAction("com.torsano.onebuilding.init");
        intentFilter.addAction("com.torsano.onebuilding.update.netvalid");
        LocalBroadcastManager.getInstance(context).registerReceiver(this, intentFilter);
        session.registerPrefListener(preferenceListener);
        // The receiver is already registered for init at this point, so it gets its own init
        // broadcast; the init case in onReceive does no work.
        sendLocalBroadcast("com.torsano.onebuilding.init");
    }

    /**
     * Forwards the changed key to handlePreferenceChange on the scheduler, rather than handling it
     * on the thread that committed the preference.
     */
    public final SharedPreferences.OnSharedPreferenceChangeListener preferenceListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            schedule(new Runnable() {
                @Override
                public void run() {
                    handlePreferenceChange(App.getContext2(), key);
                }
            });
        }
    };

    // Runs the work on the background pool after a short delay.
    private void schedule(Runnable action) {
        scheduler.schedule(action, 50, TimeUnit.MILLISECONDS);
    }

    /**
     * Only pref_xid and pref_atzone_info start work here. The other listed keys and any unlisted
     * key have no effect on stored state.
     */
    public void handlePreferenceChange(final Context appContext, String key) {
        switch (key) {
            // The function config is reloaded for both a set and a cleared xid, before the branch,
            // using whatever xid the session holds now.
            case "pref_xid":
                String qid = session.getXid();
                loadFunctionConfig(appContext);
                // A non-empty xid sets up the push alias, house authorization, letter boxes, park
                // info and user config, and starts the push service. An empty or null xid clears
                // the push alias, car plate, saved park, the loaded-config flag and the cached
                // house and permission data.
                if (!TextUtils.isEmpty(qid)) {
                    PushHelper.setPushAlias(appContext);
                    new AuthManager().authorizeHouse(appContext, null);
                    updateSettings(appContext);
                    refreshParkInfo(appContext);
                    loadUserInfo(appContext);
                    PushHelper.startPushService();
                } else {
                    PushHelper.clearPushAlias(appContext);
                    session.setCarPlate(null);
                    session.savePark((Parks)null);
                    new ConfigLoader().resetConfigLoaded(appContext);
                    resetCache(appContext);
                }
                break;
            case "AccessControlManager.PREF_ADJUST_SENSITIVITY":
                session.getAdjustSensitivity();
                break;
            case "AccessControlManager.PREF_SCREEN_OPEN_DOOR":
                session.isScreenOpenDoor();
                break;
            case "door.lock.enabled":
                break;
            case "pref_atzone_info":
                StartPageDownloader downloader = new StartPageDownloader(appContext);
                downloader.downloadStartPage();
                PushHelper.setPushTags(appContext);
                refreshParkInfo(appContext);
                break;
            case "pref_fun_permission":
                break;
            case "pref_use_ble":
                break;
        }
    }

    /**
     * Builds the main API from the injected client and converter on each call, then lets
     * ConfigLoader fetch the user config with it.
     */
    private void loadUserInfo(final Context context) {
        OnebuildingApi api = App.getDataProvider().provideMainApi(httpClient, apiClient);
        new ConfigLoader().loadUserConfig(context, api);
    }

    private void resetCache(final Context context) {
        DaoModule.getHouseService(context).clear();
        DaoModule.getPermissionService(context).clearPermissions();
    }

    /**
     * Blanks pref_park before calling ParkLoader, so the loader starts from an empty stored park
     * rather than the previous one.
     */
    private void refreshParkInfo(final Context context) {
        session.setPref("pref_park", "");
        App.get(context);
        ParkLoader.loadParkIfNeeded(App.getDataProvider().provideYihaoAppApi(httpClient, apiClient), context, false);
    }

    /**
     * Fetches the navigation config for the session's unit on an IO thread and saves the returned
     * list on the main thread. Server error responses and completion are ignored, and transport
     * failures only print a stack trace. In both cases saveNavigation is not called, so the
     * earlier saved navigation stays in place.
     */
    public void loadNavigationConfig(final Context context) {
        App.getDataProvider().provideButlerApi(httpClient, apiClient)
                .getNavigationConfig(session.getUnitId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<NavigationConfig>>>(context) {
                    @Override
                    public void onSuccess(BaseResponse<List<NavigationConfig>> data) {
                        FunctionPermissions.saveNavigation(context, data.getData());
                    }

                    @Override
                    public void onError(BaseResponse<List<NavigationConfig>> data) {
                    }

                    @Override
                    public void onComplete(BaseResponse<List<NavigationConfig>> data) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        printError(throwable);
                    }

                    public void printError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Follows the same flow as loadNavigationConfig, but keyed by unit id and xid. A successful
     * list is stored twice: first through FunctionManager, then through FunctionPermissions.
     */
    public void loadFunctionConfig(final Context context) {
        App.getDataProvider().provideButlerApi(httpClient, apiClient)
                .getFunctionConfig(session.getUnitId(), session.getXid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<FunctionConfig>>>(context) {
                    @Override
                    public void onSuccess(BaseResponse<List<FunctionConfig>> data) {
                        new FunctionManager().saveFunctionConfigs(data.getData());
                        FunctionPermissions.saveFunctions(context, data.getData());
                    }

                    @Override
                    public void onError(BaseResponse<List<FunctionConfig>> data) {
                    }

                    @Override
                    public void onComplete(BaseResponse<List<FunctionConfig>> data) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        printError(throwable);
                    }

                    public void printError(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The application context is captured because the work runs later on the scheduler, after
        // onReceive has returned.
        final Context appContext = context.getApplicationContext();
        schedule(new Runnable() {
            @Override
            public void run() {
                switch (intent.getAction()) {
                    // Each refresh here only starts its work: the Rx-based loads return at once
                    // and finish later, so these steps do not wait for one another.
                    case "com.torsano.onebuilding.update.basedata":
                        loadFunctionConfig(appContext);
                        loadNavigationConfig(appContext);
                        initNetworkConfig(appContext);
                        updateSettings(appContext);
                        PushHelper.startPushService();
                        loadUserInfo(appContext);
                        checkVisitors(appContext);
                        new LogoutHelper(appContext).logout();
                        break;
                    case "com.torsano.onebuilding.init":
                        break;
                    case "com.torsano.onebuilding.permission.change":
                        break;
                    // When the network becomes valid, the house is re-authorized if a login is
                    // needed; otherwise visitors are synced. Letter boxes reload only when the
                    // helper reports it is bound.
                    case "com.torsano.onebuilding.update.netvalid":
                        AuthManager authManager = new AuthManager();
                        if (authManager.needsLogin()) {
                            authManager.authorizeHouse(appContext, null);
                        } else {
                            VisitorManager.syncVisitors(appContext);
                        }
                        LetterBoxHelper letterBoxLoader = new LetterBoxHelper();
                        if (letterBoxLoader.isBound()) {
                            letterBoxLoader.loadLetterBoxes(appContext, null);
                        }
                        break;
                }
            }
        });
    }

    private void initNetworkConfig(final Context appContext) {
        AuthManager authManager = new AuthManager();
        authManager.authorizeHouse(appContext, null);
    }

    /**
     * Refetches visitors when the cache is null or empty, or when its first entry is not from the
     * same day. Otherwise only door usage is fetched. The null and empty checks come first, so
     * get(0) is reached only on a non-empty list.
     */
    private void checkVisitors(final Context context) {
        VisitorManager visitorManager = new VisitorManager(context);
        List<VisitorInfo> visitors = visitorManager.getCachedVisitors();
        if (visitors == null || visitors.isEmpty() || !visitorManager.isSameDay(visitors.get(0))) {
            visitorManager.fetchVisitors(false);
        } else {
            WindowPermissionHelper windowPermissionHelper = new WindowPermissionHelper(context);
            windowPermissionHelper.fetchDoorUsage();
        }
    }

    /**
     * Reloads letter boxes only, passing null as the second argument.
     */
    private void updateSettings(final Context context) {
        LetterBoxHelper letterBoxLoader = new LetterBoxHelper();
        letterBoxLoader.loadLetterBoxes(context, null);
    }

}
