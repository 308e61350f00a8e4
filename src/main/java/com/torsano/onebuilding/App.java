/*
 * The application object. In the main process only, it records itself in a static field, starts
 * app-wide helpers, push and analytics, builds the dependency component, registers an update
 * receiver and loads native libraries. It also keeps a stack of live activities that lifecycle
 * callbacks fill. It hosts React Native through an inner ReactNativeHost whose JS bundle path
 * comes from CodePush. The static accessors read the instance field, so they give useful values
 * only after onCreate has run in the main process.
 */
package com.torsano.onebuilding;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.horcrux.svg.SvgPackage;
import com.lwansbrough.RCTCamera.RCTCameraPackage;
import com.microsoft.codepush.react.CodePush;
import com.microsoft.codepush.react.ReactInstanceHolder;
import com.oblador.vectoricons.VectorIconsPackage;
import com.talleno.cbase.provider.AppProvider;
import com.talleno.cbase.provider.ApplicationHolder;
import com.talleno.cnetwork.ClientInfo;
import com.talleno.cnetwork.module.NetworkModule;
import com.talleno.config.AppConfig;
import com.torsano.util.AppContext;
import com.torsano.util.PathUtils;
import com.torsano.onebuilding.api2.ApiServiceFactory;
import com.torsano.onebuilding.api2.AppComponent;
import com.torsano.onebuilding.api2.AppInjector;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.api2.DaoModule;
import com.torsano.onebuilding.data.NativeLibLoader;
import com.torsano.onebuilding.data.PushHelper;
import com.torsano.onebuilding.reactnative.reactandroidmodule.ReactAndroidPackage;
import com.torsano.onebuilding.receivers.ServiceUpdateReceiver;
import com.jalrevio.hostplugin.PluginApplication;
import com.reactnative.ivpusic.imagepicker.PickerPackage;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class App extends PluginApplication implements ReactApplication, AppProvider {

    /**
     * Assigned only inside the main-process branch of onCreate, so it stays null in any other
     * process of the app.
     */
    public static App instance;
    /**
     * Activities in creation order, so the last element is the most recently created one still
     * alive. The list stays null until onCreate runs in the main process.
     */
    private List<Activity> activities = null;
    /**
     * The component returned by createAppComponent. getAppComponent hands it out.
     */
    private AppInjector appComponent;
    /**
     * This field and the next four hold the module instances built in createAppComponent.
     * getBaseModule, getNetworkModule and getDataProvider expose some of them.
     */
    private ApiServiceFactory dataProvider;
    private DaoModule userInfoProvider;
    private AppModule preferencesProvider;
    private NetworkModule networkConfig;
    private ApplicationHolder cbaseHttpModule;

    private ServiceUpdateReceiver serviceUpdateReceiver;

	/**
	 * Returns the static instance, not a passed-in context, so it is null until onCreate has run
	 * in the main process.
	 */
	public static Context getContext2() {
        return instance;
    }
    @Override
    public void onCreate() {

        // 只在主进程里初始化
        if (isMainProcess()) {
            // Set before any other setup so that code which reads App.instance during the calls
            // below already finds it.
            instance = this;
            AppContext.init(this);
            // Must exist before registerLifecycleCallbacks runs, because onActivityCreated appends
            // to it.
            activities = new ArrayList<>();
            // Until this runs, getReactNativeHost returns null.
            reactHost = new ReactHost(this);
            AppConfig.init(this);
            ClientInfo.init(this);
            PushHelper.setPushAlias(this);
            PushHelper.setPushTags(this);
            PushHelper.startPush(this);
            registerLifecycleCallbacks();
            // Besides returning the component, this fills the module fields that getBaseModule and
            // getNetworkModule return.
            appComponent = this.createAppComponent(this);
            serviceUpdateReceiver = new ServiceUpdateReceiver();
            serviceUpdateReceiver.register(this);
            this.initAnalytics();

            // 立即加载 RN Native Libs
            SoLoader.init(this, false);
            NativeLibLoader.getInstance(getApplicationContext())
                    .loadNativeLibs(new String[]{
                            "libfisheye.so",
                            "libvrsoft.so",
                            "libFunSDK.so"
                    });
        }

        // Runs in every process, after the main-process setup above.
        super.onCreate();


    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, makes classes in secondary dex files loadable
        // by the time onCreate runs.
        MultiDex.install(this);
    }
    private boolean isMainProcess() {
        // Looks up the name of the current process by its pid as a string. Only the process whose
        // name equals the package name counts as main. An empty or null name gives false, so the
        // setup is skipped.
        String processName = PathUtils.getProcessName(android.os.Process.myPid() + "");
        return !TextUtils.isEmpty(processName) && processName.equals(getPackageName());
    }
    /**
     * Dereferences instance, so calling it before main-process onCreate throws
     * NullPointerException.
     */
    public static AppInjector getAppComponent(){
        return instance.appComponent;
    }
    private void initAnalytics() {
        // Turns off the analytics SDK's debug mode and lets it catch uncaught exceptions.
        MobclickAgent.setDebugMode(false);
        MobclickAgent.setCatchUncaughtExceptions(true);

    }

    /**
     * Creates each module, keeps it in a field and passes the same object to the generated
     * builder, so the component and the getters share one instance of each.
     */
    private AppInjector createAppComponent(App app) {
        cbaseHttpModule = new ApplicationHolder(app);
        userInfoProvider = new DaoModule();
        dataProvider = new ApiServiceFactory();
        preferencesProvider = new AppModule();
        networkConfig = new NetworkModule();
        return AppComponent.builder()
                .applicationHolder(this.cbaseHttpModule)
                .daoModule(this.userInfoProvider)
                .apiServiceFactory(this.dataProvider)
                .appModule(this.preferencesProvider)
                .networkConfig(this.networkConfig)
                .build();
    }

    @Override
    public Object getBaseModule() {
        return cbaseHttpModule;
    }

    @Override
    public Object getNetworkModule() {
        return networkConfig;
    }
    public static ApiServiceFactory getDataProvider() {
        return instance.dataProvider;
    }
    /**
     * Matches the exact runtime class with ==, so a subclass of activityClass does not count as
     * open.
     */
    public boolean isActivityOpen(Class<? extends Activity> activityClass) {
        for (Activity activity : activities) {
            if (activity.getClass() == activityClass) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the most recently created activity that has not been destroyed, or null when none is
     * tracked.
     */
    public Activity getTopActivity() {
        if (activities != null && activities.size() > 0) {
            return activities.get(activities.size() - 1);
        }
        return null;
    }
    /**
     * Both branches return the field itself, so callers get the live list, and changes they make
     * alter the tracked stack.
     */
    public List<Activity> getActivityStack() {
        return activities != null ? activities : null;
    }
    /**
     * Removing through the iterator avoids ConcurrentModificationException while looping. The list
     * is empty afterwards, and the later onActivityDestroyed remove for each activity finds
     * nothing to remove.
     */
    public void finishAllActivities() {
        if (activities != null && activities.size() >= 0) {
            Iterator<Activity> it = activities.iterator();
            while (it.hasNext()) {
                Activity activity = it.next();
                activity.finish();
                it.remove();
            }
        }
    }

    /**
     * Casts the application context, so it throws ClassCastException if the application class is
     * not App.
     */
    public static App get(Context context) {
        return (App) context.getApplicationContext();
    }

    // rn
    private ReactHost reactHost = null;

    /**
     * Null until onCreate has run in the main process.
     */
    @Override
    public ReactNativeHost getReactNativeHost() {
        return reactHost;
    }

    /**
     * Inner, non-static class, so getPackages can pass the enclosing App.this to CodePush.
     */
    class ReactHost extends ReactNativeHost implements ReactInstanceHolder {

        public ReactHost(Application application) {
            super(application);
        }

        @Override
        protected String getJSBundleFile() {
            // CodePush chooses which JS bundle file React Native loads.
            return CodePush.getJSBundleFile();
        }

        @Override
        public boolean getUseDeveloperSupport() {
            // Developer support is always off, so the bundle is never served by a dev server.
            return false;
        }

        @Override
        protected List<ReactPackage> getPackages() {
            // Native modules exposed to JS. Each call builds new package instances.
            return Arrays.<ReactPackage>asList(
                    new MainReactPackage(),
                    new PickerPackage(),
                    new ReactAndroidPackage(),
                    // 添加摄像头 Package
                    new RCTCameraPackage(),
                    new VectorIconsPackage(),
                    new CodePush("YOUR_CODEPUSH_DEPLOYMENT_KEY", App.this, false),
                    new SvgPackage()
            );
        }
    }
    /**
     * Keeps the activity stack and the analytics page tracking in step with Android lifecycle
     * events.
     */
    private void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Appended at the end, which getTopActivity relies on to find the newest activity.
                activities.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // Paired with onPause below so the analytics SDK records each period an activity
                // is in the foreground.
                MobclickAgent.onResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                MobclickAgent.onPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Removes by equality. If the activity is absent, for example after
                // finishAllActivities, nothing changes.
                activities.remove(activity);
            }
        });

    }
}
