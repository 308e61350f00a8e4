/*
 * Intercepts calls made through the ActivityManager binder, rewrites their arguments, and then
 * forwards each call by reflection to the real remote object held in mRemote. For activities and
 * services, a handler first works out which package the Intent targets: its explicit package, then
 * its component, then the first match among the parsed plugin packages. If that package has a
 * plugin ClassLoader, the handler attaches the loader to the extras, asks the process manager for
 * a stub component, and swaps in an Intent aimed at that stub, with the original stored under
 * "com.pluginhost.OldIntent". Receiver registration records plugin receivers per action in the
 * static receivers map, unregistration removes them, and broadcastIntent uses that map as its last
 * way to pick a target.
 */
package com.jalrevio.hostplugin.binder.hookproxy;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.IInterface;
import android.os.Process;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.jalrevio.hostplugin.PluginApplication;
import com.jalrevio.hostplugin.PluginManager;
import com.jalrevio.hostplugin.parser.IntentResolver;
import com.jalrevio.hostplugin.reflect.ReflectHelper;
import com.jalrevio.hostplugin.binder.BinderMethodDispatcher;
import com.jalrevio.hostplugin.util.InterfaceUtil;
import com.jalrevio.hostplugin.manager.processmanager.PluginServiceConnector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 对ActivityManager的Hook代理处理
 */
public class ActivityManagerProxy extends BinderMethodDispatcher {
    // 用于存放动态注册广播所在的插件, 以广播action为键
    private static HashMap<String, ArrayList<ActivityInfo>> receivers = new HashMap<String, ArrayList<ActivityInfo>>();

    /**
     * Keeps the wrapped binder interface; every handler in this class ends by invoking the method
     * of the same name on it with the possibly rewritten args.
     */
    public ActivityManagerProxy(IInterface remote) {
        this.mRemote = remote;
    }

    public IInterface asBinder() {
        return this.mRemote;
    }

    /**
     * args[0] is read as the receiver's binder-side wrapper, whose mDispatcher is expected to be
     * held through a WeakReference. The BroadcastReceiver class name is taken from the
     * dispatcher's mReceiver and struck from each action list in receivers, and any action left
     * with an empty list is dropped.
     */
    public void unregisterReceiver(Class[] types, Object[] args) {
        Object receiverProxy = args[0];
        Object dispatcher = ReflectHelper.getFieldValue(receiverProxy.getClass().getName(), receiverProxy, "mDispatcher");
        // A dispatcher that is not a WeakReference, including null, skips all bookkeeping, so the
        // map is left as it is and the call is only forwarded.
        if (ReflectHelper.loadClass("java.lang.ref.WeakReference").isInstance(dispatcher)) {
            dispatcher = ReflectHelper.invokeMethod("java.lang.ref.WeakReference", "get", dispatcher, new Class[0], new Object[0]);
            // 动态广播的名称
            String name = ((BroadcastReceiver) ReflectHelper.getFieldValue(dispatcher.getClass().getName(), dispatcher, "mReceiver")).getClass().getName();
            //遍历每个广播类型
            Iterator<String> actions = receivers.keySet().iterator();
            if (actions != null) {
                while (actions.hasNext()) {
                    String action = actions.next();
                    if (!TextUtils.isEmpty(action)) {
                        // 每个类型的广播接收器
                        ArrayList<ActivityInfo> receiverInfos = receivers.get(action);
                        if (receiverInfos != null && receiverInfos.size() > 0) {
                            // At most one entry per action list is removed, and the break right
                            // after remove keeps the loop from reading indexes that the removal
                            // has shifted.
                            for (int i = 0; i < receiverInfos.size(); i++) {
                                ActivityInfo activityInfo = receiverInfos.get(i);
                                // 对类名进行对比
                                if (TextUtils.equals(activityInfo.name, name)) {
                                    receiverInfos.remove(activityInfo);
                                    break;
                                }
                            }
                        }
                        // An action whose list turns out empty is removed through the key
                        // iterator, so the scan continues over the remaining actions without a
                        // ConcurrentModificationException.
                        if (receiverInfos == null || receiverInfos.size() == 0) {
                            actions.remove();
                        }
                    }
                }
            }
        }
        // The platform call is forwarded after the bookkeeping, whether or not an entry was found
        // and removed.
        ReflectHelper.invokeMethod(this.mRemote.getClass().getName(), "unregisterReceiver", this.mRemote, types, args);
    }

    /**
     * args[1] is read as the caller's package, args[2] as the receiver wrapper and args[3] as the
     * IntentFilter. The plugin's parsed receiver info is looked up by receiver class name and
     * recorded under every action of the filter. For example, a filter with actions "a" and "b"
     * and receiver com.x.R puts the same ActivityInfo into both receivers["a"] and receivers["b"].
     */
    public Intent registerReceiver(Class[] types, Object[] args) {
        //插件包名
        String packageName = ((String) args[1]);
        // 获取插件对应的IntentFilter
        IntentFilter filter = ((IntentFilter) args[3]);
        // 接收器的mDispatcher对象
        Object dispatcher = args[2] == null ? null : ReflectHelper.getFieldValue(args[2].getClass().getName(), args[2], "mDispatcher");
        ActivityInfo receiverInfo;
        if (ReflectHelper.loadClass("java.lang.ref.WeakReference").isInstance(dispatcher)) {
            // get方法取出具体对象
            dispatcher = ReflectHelper.invokeMethod("java.lang.ref.WeakReference", "get", dispatcher, new Class[0], new Object[0]);
            // 获取插件类路径名
            String receiverClassName = ((BroadcastReceiver) ReflectHelper.getFieldValue(dispatcher.getClass().getName(), dispatcher, "mReceiver")).getClass().getName();
            // A package with no parsed plugin, or with no matching receiver entry, throws here or
            // returns null, so receiverInfo ends up null. Nothing is then recorded, but the call
            // is still forwarded.
            try {
                // 通过插件类路径名获取插件Component信息
                receiverInfo = PluginManager.getInstance().getParsedPackage(packageName).getReceiverInfo(new ComponentName(packageName, receiverClassName), 0);
            } catch (Exception e) {
                e.printStackTrace();
                receiverInfo = null;
            }
        } else {
            receiverInfo = null;
        }
        // 遍历IntentFilter的actionsIterator遍历器
        Iterator<String> actions = filter.actionsIterator();
        if (actions != null) {
            while (actions.hasNext()) {
                String action = actions.next();
                // Each action is only recorded when a receiver was resolved; empty action strings
                // are skipped.
                if ((receiverInfo != null) && (!TextUtils.isEmpty(action))) {
                    ArrayList<ActivityInfo> receiverInfos = receivers.get(action);
                    if (receiverInfos == null) {
                        receiverInfos = new ArrayList<ActivityInfo>();
                    }
                    // Duplicates are caught in two steps: contains catches the very same object,
                    // and the package-plus-name scan stops a second registration of the same
                    // receiver class from adding another entry.
                    if (!receiverInfos.contains(receiverInfo)) {
                        boolean absent = true;
                        for (int i = 0; i < receiverInfos.size(); i++) {
                            ActivityInfo existing = receiverInfos.get(i);
                            if ((TextUtils.equals(existing.packageName, receiverInfo.packageName)) && (TextUtils.equals(existing.name, receiverInfo.name))) {
                                absent = false;
                                break;
                            }
                        }
                        if (absent)
                            receiverInfos.add(receiverInfo);
                    }
                    // The put is needed because the list may have been created just above and is
                    // not yet in the map.
                    receivers.put(action, receiverInfos);
                }
            }
        }
        // The caller package argument is overwritten with the host package name only after args[1]
        // has been read as the plugin package above.
        args[1] = PluginApplication.getInstance().getPackageName();
        return (Intent) ReflectHelper.invokeMethod(this.mRemote.getClass().getName(), "registerReceiver", this.mRemote, types, args);
    }

    /**
     * Locates the Intent argument by its type and resolves the target package the way the service
     * handlers do, except that a matched component is read from activityInfo. As a last resort it
     * uses the first non-null receiver recorded for the Intent's action. When a plugin ClassLoader
     * exists, the Intent is wrapped into a stub Intent before the call is forwarded.
     */
    public final int broadcastIntent(Class[] types, Object[] args) {
        int sMobileNotifyInIntent = InterfaceUtil.indexOf(types, Intent.class);
        // The Intent is handled only when its index is at least 1 and lies inside types; otherwise
        // the call is forwarded unchanged.
        if ((sMobileNotifyInIntent > 0) && (sMobileNotifyInIntent < types.length)) {
            Intent intent = (Intent) args[sMobileNotifyInIntent];
            Intent stubIntent = new Intent();
            String packageName = null;
            try {
                packageName = intent.getPackage();
                if (TextUtils.isEmpty(packageName)) {
                    ComponentName component = intent.getComponent();
                    if (component != null)
                        packageName = component.getPackageName();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(packageName)) {
                try {
                    List<ResolveInfo> resolveInfos = IntentResolver.queryAllComponents(PluginApplication.getInstance(), PluginManager.getInstance().getParsedPackages(), intent, intent.resolveTypeIfNeeded(PluginApplication.getInstance().getContentResolver()), 0);
                    if (resolveInfos.size() > 0) {
                        packageName = resolveInfos.get(0).resolvePackageName;
                        intent.setComponent(new ComponentName(packageName, resolveInfos.get(0).activityInfo.name));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The third resolution step applies only when neither the Intent nor the plugin query
            // gave a package. Example: if plugin p registered receiver p.R for action "a", an
            // implicit broadcast of "a" gets component (p, p.R) and packageName p.
            if (TextUtils.isEmpty(packageName)) {
                String action = intent.getAction();
                if (!TextUtils.isEmpty(action)) {
                    ArrayList<ActivityInfo> receiverInfos = receivers.get(action);
                    if (receiverInfos != null && receiverInfos.size() > 0) {
                        String resolvedType = (String) args[(sMobileNotifyInIntent + 1)];
                        for (int j = 0; j < receiverInfos.size(); j++) {
                            ActivityInfo receiverInfo = receiverInfos.get(j);
                            if (receiverInfo != null) {
                                packageName = receiverInfo.packageName;
                                intent.setComponent(new ComponentName(receiverInfo.packageName, receiverInfo.name));
                                break;
                            }
                        }
                    }
                }
            }
            // A non-null loader is what marks the target as a plugin; only then is the Intent
            // replaced in args.
            ClassLoader pluginClassLoader = PluginManager.getInstance().getClassLoader(packageName);
            if (pluginClassLoader != null) {
                // The extras Bundle is read by reflection and created when absent, so the loader
                // can be set on it before it is written back. Bundle then uses the plugin's loader
                // to unparcel plugin classes stored in the extras.
                Bundle extras = (Bundle) ReflectHelper.getFieldValue("android.content.Intent", intent, "mExtras");
                if (extras == null)
                    extras = new Bundle();
                extras.setClassLoader(pluginClassLoader);
                ReflectHelper.setFieldValue("android.content.Intent", "mExtras", intent, extras);
                intent.setExtrasClassLoader(pluginClassLoader);
                String stubClassName = null;
                try {
                    // Passes 4 as the last argument, where the service handlers pass 2 and
                    // startActivity passes 1.
                    stubClassName = PluginServiceConnector.getInstance(PluginApplication.getInstance()).getRemote().allocateProcess(Process.myPid(), intent.getComponent(), 4);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // If allocateProcess failed with a RemoteException, stubClassName is still null
                // here.
                stubIntent.setComponent(new ComponentName(PluginApplication.getInstance().getApplicationContext(), stubClassName));
                // The original Intent is stored as a Parcelable extra here, whereas startService
                // and bindService store its URI string.
                stubIntent.putExtra("com.pluginhost.OldIntent", intent);
                stubIntent.setFlags(intent.getFlags());
                args[sMobileNotifyInIntent] = stubIntent;
            }
        }
        return ((Integer) ReflectHelper.invokeMethod(this.mRemote.getClass().getName(), "broadcastIntent", this.mRemote, types, args)).intValue();
    }

    /**
     * 绑定服务(bindService)时, 解析传入的intent, 如果目标属于插件,
     * 将intent中的component对象改为指向宿主中的占位Service
     */
    public int bindService(Class[] types, Object[] args) {
        // The "startservicekey" entry of the "plugin" preferences is cleared at the start, so a
        // value from an earlier call does not remain when this call targets no plugin. commit
        // writes synchronously.
        SharedPreferences.Editor editor = PluginApplication.getInstance().getApplicationContext().getSharedPreferences("plugin", 4).edit();
        editor.putString("startservicekey", "").commit();
        int sMobileNotifyInIntent = InterfaceUtil.indexOf(types, Intent.class);
        // The Intent is processed only when its index is at least 1 and within types; any other
        // call goes straight to the platform.
        if ((sMobileNotifyInIntent > 0) && (sMobileNotifyInIntent < types.length)) {
            // 插件本身的intent
            Intent intent = (Intent) args[sMobileNotifyInIntent];
            // 新的intent
            Intent stubIntent = new Intent();
            // 插件的包名
            String packageName = null;
            try {
                packageName = intent.getPackage();
                if (TextUtils.isEmpty(packageName)) {
                    ComponentName component = intent.getComponent();
                    if (component != null)
                        packageName = component.getPackageName();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(packageName)) {
                try {
                    /**
                     * ResolveInfo对应着组件上的intent-filter信息。
                     * 在插件中解析与intent匹配的ResolveInfo并返回
                     */
                    List<ResolveInfo> resolveInfos = IntentResolver.queryAllComponents(PluginApplication.getInstance(), PluginManager.getInstance().getParsedPackages(), intent, intent.resolveTypeIfNeeded(PluginApplication.getInstance().getContentResolver()), 0);
                    if (resolveInfos.size() > 0) {
                        // 取第一个解析结果
                        packageName = resolveInfos.get(0).resolvePackageName;
                        // A service lookup, so the class name of the first match comes from
                        // serviceInfo rather than activityInfo.
                        intent.setComponent(new ComponentName(packageName, resolveInfos.get(0).serviceInfo.name));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 依据包名寻找对应插件的ClassLoader
            ClassLoader pluginClassLoader = PluginManager.getInstance().getClassLoader(packageName);
            if (pluginClassLoader != null) {
                Bundle extras = (Bundle) ReflectHelper.getFieldValue("android.content.Intent", intent, "mExtras");
                if (extras == null)
                    extras = new Bundle();
                extras.setClassLoader(pluginClassLoader);
                ReflectHelper.setFieldValue("android.content.Intent", "mExtras", intent, extras);
                intent.setExtrasClassLoader(pluginClassLoader);
                // Despite its name, this holds the stub class name returned by the process
                // manager, and stays null if the remote call throws.
                String sMobileNotifyInIntent2 = null;
                try {
                    // 向进程管理服务获取占位Service的类名
                    sMobileNotifyInIntent2 = PluginServiceConnector.getInstance(PluginApplication.getInstance()).getRemote().allocateProcess(Process.myPid(), intent.getComponent(), 2);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // 将intent中的目标组件(Component)指向占位Service
                stubIntent.setComponent(new ComponentName(PluginApplication.getInstance().getApplicationContext(), sMobileNotifyInIntent2));
                // 并将原本的intent以URI形式放入到该intent中
                stubIntent.putExtra("com.pluginhost.OldIntent", intent.toUri(0));
                stubIntent.setFlags(intent.getFlags());
                // The stub Intent's URI is saved only after its component, extra and flags are all
                // set, so the stored string includes them.
                editor.putString("startservicekey", stubIntent.toUri(0)).commit();
                // 替换IPC参数中的intent对象
                args[sMobileNotifyInIntent] = stubIntent;
            }
        }
        //最终对ActivityManagerService的bindService方法进行Ipc调用
        return (Integer) ReflectHelper.invokeMethod(this.mRemote.getClass().getName(), "bindService", this.mRemote, types, args);
    }

    /**
     * This uses releaseProcess rather than allocateProcess: it locates, and frees, the stub already
     * serving the component instead of assigning a new one.
     */
    public int stopService(Class[] types, Object[] args) {
        // Resolves the target the same way as startService, but writes nothing to the preferences.
        int sMobileNotifyInIntent = InterfaceUtil.indexOf(types, Intent.class);
        if ((sMobileNotifyInIntent > 0) && (sMobileNotifyInIntent < types.length)) {
            Intent intent = (Intent) args[sMobileNotifyInIntent];
            Intent stubIntent = new Intent();
            String packageName = null;
            try {
                packageName = intent.getPackage();
                if (TextUtils.isEmpty(packageName)) {
                    ComponentName component = intent.getComponent();
                    if (component != null)
                        packageName = component.getPackageName();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(packageName)) {
                try {
                    List<ResolveInfo> resolveInfos = IntentResolver.queryAllComponents(PluginApplication.getInstance(), PluginManager.getInstance().getParsedPackages(), intent, intent.resolveTypeIfNeeded(PluginApplication.getInstance().getContentResolver()), 0);
                    if (resolveInfos.size() > 0) {
                        packageName = resolveInfos.get(0).resolvePackageName;
                        intent.setComponent(new ComponentName(packageName, resolveInfos.get(0).serviceInfo.name));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ClassLoader pluginClassLoader = PluginManager.getInstance().getClassLoader(packageName);
            if (pluginClassLoader != null) {
                Bundle extras = (Bundle) ReflectHelper.getFieldValue("android.content.Intent", intent, "mExtras");
                if (extras == null)
                    extras = new Bundle();
                extras.setClassLoader(pluginClassLoader);
                ReflectHelper.setFieldValue("android.content.Intent", "mExtras", intent, extras);
                intent.setExtrasClassLoader(pluginClassLoader);
                String stubClassName = null;
                try {
                    // The stub class name comes from releaseProcess for the target component, and
                    // the stub Intent then carries the original Intent as a Parcelable extra.
                    stubClassName = PluginServiceConnector.getInstance(PluginApplication.getInstance()).getRemote().releaseProcess(Process.myPid(), intent.getComponent(), 2);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                stubIntent.setComponent(new ComponentName(PluginApplication.getInstance().getApplicationContext(), stubClassName));
                stubIntent.putExtra("com.pluginhost.OldIntent", intent);
                stubIntent.setFlags(intent.getFlags());
                args[sMobileNotifyInIntent] = stubIntent;
            }
        }
        Log.v("hostdebug", "TestService stopservice");
        return (Integer) ReflectHelper.invokeMethod(this.mRemote.getClass().getName(), "stopService", this.mRemote, types, args);
    }

    /**
     * 启动服务时, 若目标Service属于插件, 将intent改为指向宿主中的占位Service,
     * 原本的intent以URI形式放入新intent中
     */
    public ComponentName startService(Class[] types, Object[] args) {
        // Follows the same steps as bindService, including clearing and then refilling
        // "startservicekey", and also logs the component the platform reports.
        Log.v("hostdebug", "ActivityManagerProxy startService");
        SharedPreferences.Editor editor = PluginApplication.getInstance().getApplicationContext().getSharedPreferences("plugin", 4).edit();
        editor.putString("startservicekey", "").commit();
        // 获取参数中插件Intent对象的位置
        int installIntentPos = InterfaceUtil.indexOf(types, Intent.class);
        // Only an Intent found at index 1 or later within types is rewritten.
        if ((installIntentPos > 0) && (installIntentPos < types.length)) {
            // 插件本身的intent
            Intent intent = ((Intent) args[installIntentPos]);
            // 这里是即将要使用的
            Intent stubIntent = new Intent();
            // 插件包名
            String packageName = null;
            try {
                // 获取插件包名
                packageName = intent.getPackage();
                if (TextUtils.isEmpty(packageName)) {
                    // 获取目标插件组件ComponentInfo
                    ComponentName component = intent.getComponent();
                    if (component != null)
                        packageName = component.getPackageName();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(packageName)) {
                try {
                    List<ResolveInfo> resolveInfos = IntentResolver.queryAllComponents(PluginApplication.getInstance(), PluginManager.getInstance().getParsedPackages(), intent, intent.resolveTypeIfNeeded(PluginApplication.getInstance().getContentResolver()), 0);
                    if (resolveInfos.size() > 0) {
                        // 存在多个解析组件的时候获取第一个
                        packageName = resolveInfos.get(0).resolvePackageName;
                        // 设置ComponentInfo
                        intent.setComponent(new ComponentName(packageName, resolveInfos.get(0).serviceInfo.name));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 获取对应插件的ClassLoader
            ClassLoader pluginClassLoader = PluginManager.getInstance().getClassLoader(packageName);
            if (pluginClassLoader != null) {
                Bundle extras = (Bundle) ReflectHelper.getFieldValue("android.content.Intent", intent, "mExtras");
                if (extras == null)
                    extras = new Bundle();
                extras.setClassLoader(pluginClassLoader);
                ReflectHelper.setFieldValue("android.content.Intent", "mExtras", intent, extras);
                intent.setExtrasClassLoader(pluginClassLoader);
                String mPluginClassLoader = null;
                try {
                    // 向进程管理服务获取占位Service的类名
                    int pid = android.os.Process.myPid();
                    ComponentName componentName = intent.getComponent();
                    // Asks the process manager, with this process id and the resolved component,
                    // for the stub service class.
                    mPluginClassLoader = PluginServiceConnector.getInstance(PluginApplication.getInstance()).getRemote().allocateProcess(pid, componentName, 2);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // 将intent中的目标组件(Component)指向占位Service
                stubIntent.setComponent(new ComponentName(PluginApplication.getInstance().getApplicationContext(), mPluginClassLoader));
                //将原先的intent塞到新建的intent中
                stubIntent.putExtra("com.pluginhost.OldIntent", intent.toUri(0));
                stubIntent.setFlags(intent.getFlags());
                // The preference value is written only on the plugin path; on any other path it
                // stays as the empty string set at the start.
                editor.putString("startservicekey", stubIntent.toUri(0)).commit();
                // 替换IPC参数中的intent对象
                args[installIntentPos] = stubIntent;
            }
        }
        //最终对ActivityManagerService的startService方法进行Ipc调用
        ComponentName resultCom = (ComponentName) ReflectHelper.invokeMethod(this.mRemote.getClass().getName(), "startService", this.mRemote, types, args);
        if (resultCom != null)
            Log.v("hostdebug", "startService name=" + resultCom.getClassName());
        return resultCom;
    }

    /**
     * 启动Activity时, 若目标Activity属于插件,
     * 将intent改为指向宿主中的占位Activity, 原本的intent放入新intent中
     */
    public int startActivity(Class[] types, Object[] args) {
        Log.v("hostdebug", "ActivityManagerProxy startActivity");
        // Finds the first parameter whose type is exactly Intent.class, and falls back to index 2
        // if there is none. For example, types of [IApplicationThread, String, Intent, ...] give i
        // = 2, and no Intent type at all also gives 2.
        int i = 0;
        while (true) {
            if (i >= types.length) {
                i = 2;
                break;
            } else if (types[i] == Intent.class)
                break;
            i++;
        }
        Intent intent = (Intent) args[i];
        // 新的intent对象
        Intent stubIntent = new Intent();
        String packageName = null;
        try {
            packageName = intent.getPackage();
            if (TextUtils.isEmpty(packageName)) {
                ComponentName component = intent.getComponent();
                if (component != null)
                    packageName = component.getPackageName();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(packageName)) {
            try {
                /**
                 *  ResolveInfo对应着activity等元素上的intent-filter信息。
                 *  在插件中解析与intent匹配的ResolveInfo并返回
                 */
                List<ResolveInfo> resolveInfos = IntentResolver.queryAllComponents(PluginApplication.getInstance(), PluginManager.getInstance().getParsedPackages(), intent, intent.resolveTypeIfNeeded(PluginApplication.getInstance().getContentResolver()), 0);
                if (resolveInfos.size() > 0) {
                    packageName = resolveInfos.get(0).resolvePackageName;
                    intent.setComponent(new ComponentName(packageName, resolveInfos.get(0).activityInfo.name));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        /**
         * 按包名获取插件的ClassLoader, 非插件时为空
         */
        ClassLoader pluginClassLoader = PluginManager.getInstance().getClassLoader(packageName);
        // Unlike the service handlers, there is no range check on i here, and args[i] is used
        // directly.
        if (pluginClassLoader != null) {
            Log.v("hostdebug", "\u63d2\u4ef6\u542f\u52a8\u5f00\u59cb");
            Bundle extras = (Bundle) ReflectHelper.getFieldValue("android.content.Intent", intent, "mExtras");
            if (extras == null)
                extras = new Bundle();
            extras.setClassLoader(pluginClassLoader);
            ReflectHelper.setFieldValue("android.content.Intent", "mExtras", intent, extras);
            intent.setExtrasClassLoader(pluginClassLoader);
            String stubClassName = null;
            try {
                /**
                 *  获取占位Activity的类名
                 */
                stubClassName = PluginServiceConnector.getInstance(PluginApplication.getInstance()).getRemote().allocateProcess(Process.myPid(), intent.getComponent(), 1);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            /**
             * stubIntent 指向占位Activity
             * 需要启动的Activity则被放置到新Intent的OldIntent的参数中
             */
            stubIntent.setComponent(new ComponentName(PluginApplication.getInstance().getApplicationContext(), stubClassName));
            stubIntent.putExtra("com.pluginhost.OldIntent", intent);
            stubIntent.setFlags(intent.getFlags());
            // k is the index of the caller-package argument: normally 2, but 1 when the Intent
            // itself sits at 2. For example, i = 2 gives k = 1, and i = 3 gives k = 2.
            int k = 2;
            if (i == k)
                k = 1;
            // 调用方为宿主包名时加上新任务栈标志
            String callingPackage = (String) args[k];
            if (TextUtils.equals(PluginApplication.getInstance().getApplicationContext().getPackageName(), callingPackage))
                stubIntent.addFlags(268435456);
            // Both arguments are replaced only after the caller package has been read from args[k]
            // above, so the new-task check sees the original caller.
            args[i] = stubIntent;
            args[k] = PluginApplication.getInstance().getApplicationContext().getPackageName();
        } else {
            Log.v("hostdebug", "\u975e\u63d2\u4ef6\u542f\u52a8\u5f00\u59cb");
        }
        return (Integer) ReflectHelper.invokeMethod(this.mRemote.getClass().getName(), "startActivity", this.mRemote, types, args);
    }
}
