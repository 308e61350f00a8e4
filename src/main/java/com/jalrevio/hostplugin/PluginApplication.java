/*
 * Application for every process of the app. It publishes itself for getInstance and sets up the
 * shared plugin managers in each process. In the process named after the package, it also binds
 * the plugin service connection and records that process's pid as the main one.
 */
package com.jalrevio.hostplugin;

import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.jalrevio.hostplugin.binder.BinderManager;
import com.jalrevio.hostplugin.manager.common.ManagerInitializer;
import com.jalrevio.hostplugin.manager.processmanager.PluginServiceConnector;
import com.jalrevio.hostplugin.manager.processmanager.ProcessStore;
import com.jalrevio.hostplugin.util.ProcessNameResolver;

public class PluginApplication extends Application {
    public String processName;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Set in attachBaseContext so getInstance() is non-null before onCreate and any provider start.
        instance = this;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BinderManager.getInstance().init(getApplicationContext());
        // The pid is passed as a decimal string, and the resolved name decides below whether this
        // is the main process.
        String processName = ProcessNameResolver.getProcessName("" + Process.myPid());
        Log.v("xiaoming", "processName =" + processName);
        // 提前创建插件管理器实例
        PluginManager.getInstance();
        ManagerInitializer.init(getApplicationContext());
        // 如果是主进程
        if (TextUtils.equals(processName, getPackageName())) {
            PluginServiceConnector.getInstance(getApplicationContext()).bind();
            // 记录宿主进程pid
            ProcessStore.getInstance(getInstance()).setMainProcess("" + Process.myPid());
        }
    }

    private static Application instance;

    /**
     * @return ApplicationContext
     */
    public static Application getInstance() {
        // This returns null until attachBaseContext has run, and this process's Application
        // afterwards.
        return instance;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        PluginManager.getInstance().release();
    }
}
