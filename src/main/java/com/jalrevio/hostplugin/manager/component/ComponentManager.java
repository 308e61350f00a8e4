/*
 * Groups the app's declared activities, services and receivers by process, keeping processes whose
 * name contains "Plugin" as stub processes, and lends those stubs to plugin components.
 * acquireComponent pairs a plugin component's process with a stub process and returns a stub of
 * the requested kind (1 activity, 2 service, 4 receiver), reserving it where needed.
 * releaseComponent puts a reserved stub back, and killProcess frees every reservation of a stub
 * process before killing the pid. stubProcesses holds the plugin-to-stub pairing, while
 * availableProcesses is rebuilt on each acquire from allProcesses and the pid file that
 * ProcessStore keeps.
 */
package com.jalrevio.hostplugin.manager.component;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Log;

import com.jalrevio.hostplugin.PluginApplication;
import com.jalrevio.hostplugin.util.ProcessNameResolver;
import com.jalrevio.hostplugin.manager.component.info.ProcessComponents;
import com.jalrevio.hostplugin.manager.processmanager.ProcessStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ComponentManager {

    private static volatile ComponentManager instance;
    private Context context;
    /**
     * Keyed by stub process name; each value holds that process's free and reserved stub
     * components.
     */
    private HashMap<String, ProcessComponents> processComponents;

    private HashMap<String, Integer> processIndex;
    /**
     * Stub process names not yet paired with a running plugin process; acquireComponent takes from
     * the front of this list.
     */
    private List<String> availableProcesses;
    // list of all plugin process
    private List<String> allProcesses;
    /**
     * Maps a plugin component's process name to the stub process it was given, so every later
     * component of that plugin process lands in the same stub process.
     */
    private HashMap<String, String> stubProcesses;

    /**
     * Blocks the calling thread until the package manifest has been parsed, because the parse
     * thread is joined below.
     */
    private ComponentManager(Context context) {
        this.context = context;
        processIndex = new HashMap<String, Integer>(4);
        stubProcesses = new HashMap<String, String>(4);
        availableProcesses = new ArrayList<String>(4);
        allProcesses = new ArrayList<String>(4);
        processComponents = new HashMap<String, ProcessComponents>(4);
        // Parsing runs on its own thread, and the constructor waits for it to finish so the
        // maps are filled before the first acquireComponent call.
        Thread parseThread = new Thread(new Runnable() {
            @Override
            public void run() {
                String packageName;
                try {
                    // The package to inspect comes from resolving the main-process value saved by
                    // ProcessStore; an empty result falls back to this context's own package.
                    packageName = ProcessNameResolver.getProcessName(ProcessStore.getInstance(PluginApplication.getInstance()).getMainProcess());
                    if(TextUtils.isEmpty(packageName)){
                        packageName = context.getPackageName();
                    }
                    ActivityInfo[] activityInfos =
                            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).activities;
                    // The first component seen in a process whose name contains "Plugin" registers
                    // that process as a stub process with a fresh ProcessComponents; later
                    // components in it are appended. Components in other processes find no entry
                    // and are dropped, so with activities in ":Plugin1" and the default process
                    // only ":Plugin1" is tracked.
                    for (int i = 0; activityInfos != null && i < activityInfos.length; ++i) {
                        if (!availableProcesses.contains(activityInfos[i].processName) && activityInfos[i].processName.contains("Plugin")) {
                            availableProcesses.add(activityInfos[i].processName);
                            ProcessComponents pc = new ProcessComponents();
                            pc.activities.add(activityInfos[i]);
                            processComponents.put(activityInfos[i].processName, pc);
                        } else {
                            ProcessComponents pc = processComponents.get(activityInfos[i].processName);
                            if (pc != null) {
                                pc.activities.add(activityInfos[i]);
                                processComponents.remove(activityInfos[i]);
                                processComponents.put(activityInfos[i].processName, pc);
                            }
                        }
                    }
                    // Services and then receivers are grouped the same way, so a process counts as
                    // a stub process if any of its components runs there.
                    ServiceInfo[] serviceInfos =
                            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SERVICES).services;
                    for (int i = 0; serviceInfos != null && i < serviceInfos.length; ++i) {
                        if (!availableProcesses.contains(serviceInfos[i].processName)
                                && serviceInfos[i].processName.contains("Plugin")) {
                            availableProcesses.add(serviceInfos[i].processName);
                            ProcessComponents pc = new ProcessComponents();
                            pc.services.add(serviceInfos[i]);
                            processComponents.put(serviceInfos[i].processName, pc);
                        } else {
                            ProcessComponents pc = processComponents.get(serviceInfos[i].processName);
                            if (pc != null) {
                                pc.services.add(serviceInfos[i]);
                                processComponents.remove(serviceInfos[i]);
                                processComponents.put(serviceInfos[i].processName, pc);
                            }
                        }
                    }
                    ActivityInfo[] receiverInfos =
                            context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_RECEIVERS).receivers;
                    for (int i = 0; receiverInfos != null && i < receiverInfos.length; ++i) {
                        if (!availableProcesses.contains(receiverInfos[i].processName)
                                && receiverInfos[i].processName.contains("Plugin")) {
                            availableProcesses.add(receiverInfos[i].processName);
                            ProcessComponents pc = new ProcessComponents();
                            pc.receivers.add(receiverInfos[i]);
                            processComponents.put(receiverInfos[i].processName, pc);
                        } else {
                            ProcessComponents pc = processComponents.get(receiverInfos[i].processName);
                            if (pc != null) {
                                pc.receivers.add(receiverInfos[i]);
                                processComponents.remove(receiverInfos[i]);
                                processComponents.put(receiverInfos[i].processName, pc);
                            }
                        }
                    }
                    // Copied once so acquireComponent can rebuild the free list from the full set
                    // on every call.
                    allProcesses.addAll(availableProcesses);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        parseThread.start();
        try {
            parseThread.join();
        } catch (InterruptedException e) {
            // The interrupt flag is restored, and the constructor then returns while the parse
            // thread may still be filling the maps.
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Double-checked creation: only the context from the first call is kept, and later arguments
     * are ignored.
     */
    public static ComponentManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ComponentManager.class) {
                if (instance == null) {
                    instance = new ComponentManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Nothing happens when the pid no longer resolves to a process name; otherwise the kill is
     * attempted whether or not the process held a stub.
     */
    public void killProcess(int pid) {
        //get pluginProcess from pid  ----> get pluginStubProcess form processName
        String pidStr = pid + "";
        String pluginProcess = ProcessNameResolver.getProcessName(pidStr);
        Log.v("plugindev", "TestService killerProcess: 11 processName=" + pid);
        if (!TextUtils.isEmpty(pluginProcess)) {
            String pluginStubProcess = stubProcesses.get(pluginProcess);
            ProcessComponents pcmp = processComponents.get(pluginStubProcess);
            if (pcmp != null) {
                // All reserved activities and services of the stub process go back to its free
                // lists and the process is offered again, so the next plugin process can reuse it.
                pcmp.recycle();
                availableProcesses.add(pluginStubProcess);// This process is ready to be reconnected
                stubProcesses.remove(pluginProcess);
            }
            try {
                android.os.Process.killProcess(pid);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * acquire plugin component
     */
    public ComponentInfo acquireComponent(int pid, ComponentName component, int type) {
        ComponentInfo result = null;
        // The file holds pids joined by ';'. Each pid whose process name still resolves keeps its
        // stub process out of the free list; pids that no longer resolve are left out of the
        // rewritten file.
        String runProcess = ProcessStore.getInstance(context).readProcessFile();
        Log.v("plugindev", "TestService saveProcessInfo runProcess =" + runProcess);
        String content = "";
        String[] array = runProcess.split(";");
        availableProcesses.clear();
        availableProcesses.addAll(allProcesses);
        for (int i = 0; array != null && i < array.length; i++) {
            String processName = ProcessNameResolver.getProcessName(array[i]);
            if (!TextUtils.isEmpty(processName)) {
                content += array[i] + ";";
                String pluginStubProcess = stubProcesses.get(processName);//对应的桩进程名称
                availableProcesses.remove(pluginStubProcess);
            }
        }
        // Comparison is textual, so "101;205" with both still running becomes "101;205;" and is
        // written back once with the trailing separator.
        if (!TextUtils.equals(runProcess, content)) {
            ProcessStore.getInstance(context).writeProcessFile(content);
        }
        component.getPackageName();
        ComponentInfo pi = null;
        try {
            // A failed lookup or any other type code leaves pi null, and the method then returns
            // null.
            if (type == 1) {
                pi = context.getPackageManager().getActivityInfo(component, 0);
            } else if (type == 2) {
                pi = context.getPackageManager().getServiceInfo(component, 0);
            } else if (type == 4) {
                pi = context.getPackageManager().getReceiverInfo(component, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (pi == null) {
            Log.v("plugindev", "plugin info request error, only request plugin info!!");
        } else {
            //插件自身的进程，对应的桩进程
            String key = pi.processName;// The plugin's own process, corresponding to the stub process
            String value = stubProcesses.get(key);
            // A plugin process that already has a stub process keeps it; otherwise the first free
            // stub process is taken and removed from the free list.
            if (TextUtils.isEmpty(value)) {
                // If no stub process is free, no component is returned.
                if (availableProcesses.isEmpty()) {
                    Log.v("plugindev", "no free stub process for " + key);
                    return null;
                }
                value = availableProcesses.get(0);
                availableProcesses.remove(value);
            }
            String cn = component.flattenToString();
            ProcessComponents pcmp = processComponents.get(value);//桩进程信息
            switch (type) {
                case 1:
                    // A component already holding a reserved stub gets the same one back.
                    // Otherwise the first free stub with the same launchMode is used: standard
                    // stubs (launchMode 0) are shared and stay free, while others are reserved for
                    // this component. For example two singleTask plugin activities in one process
                    // each take a separate singleTask stub, and a third gets null if only two were
                    // declared.
                    result = pcmp.activityMap.get(cn);
                    if (result == null && pcmp.activities.size() > 0) {
                        int launchMode = ((ActivityInfo) pi).launchMode;
                        for (int i = 0; i < pcmp.activities.size(); i++) {
                            if (launchMode == pcmp.activities.get(i).launchMode) {
                                result = pcmp.activities.get(i);
                                if (launchMode != 0) {
                                    pcmp.activities.remove(result);
                                    pcmp.activityMap.put(cn, (ActivityInfo) result);
                                }
                                break;
                            }
                        }
                    }
                    break;
                case 2:
                    // Each plugin service reserves its own stub until released, taken from the
                    // head of the free list.
                    result = pcmp.serviceMap.get(cn);
                    if (result == null && pcmp.services.size() > 0) {
                        result = pcmp.services.get(0);
                        pcmp.services.remove(result);
                        pcmp.serviceMap.put(cn, (ServiceInfo) result);
                    }
                    break;
                case 4:
                    // Receiver stubs are handed out without reservation, so every request gets the
                    // first declared one.
                    if (pcmp.receivers.size() > 0) {
                        result = pcmp.receivers.get(0);
                    }
                    break;
            }
            Log.v("ComponentName", "TestService pluginStubProcess key =" + key + ",value =" + value);
            // The pairing is stored even when no stub component matched, so the plugin process
            // keeps this stub process.
            stubProcesses.put(key, value);
        }
        return result;
    }

    /**
     * Returns a reserved stub activity or service to its pool. The stub process is looked up by
     * the component's process name, and for services a second lookup by pid is made.
     */
    public ComponentInfo releaseComponent(int pid, ComponentName component, int type) {
        String cn = component.flattenToString();
        // The package name is the fallback process key; for types 1 and 2 it is replaced by the
        // manifest process name when the lookup succeeds.
        String processName = component.getPackageName();
        try {
            if (type == 1) {
                processName = context.getPackageManager().getActivityInfo(component, 0).processName;
            } else if (type == 2) {
                processName = context.getPackageManager().getServiceInfo(component, 0).processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String value = stubProcesses.get(processName);
        ComponentInfo result = null;
        if (!TextUtils.isEmpty(value)) {
            ProcessComponents pcmp = processComponents.get(value);
            // Receivers are never reserved, so type 4 finds nothing to release and yields null.
            switch (type) {
                case 1:
                    // Only reserved entries return to the free list, so a standard-mode activity,
                    // which is never reserved, yields null here.
                    result = pcmp.activityMap.get(cn);
                    if (result != null) {
                        pcmp.activityMap.remove(cn);
                        pcmp.activities.add((ActivityInfo) result);
                    }
                    break;
                case 2:
                    result = pcmp.serviceMap.get(cn);
                    if (result != null) {
                        pcmp.serviceMap.remove(cn);
                        pcmp.services.add((ServiceInfo) result);
                    }
                    break;
            }
        }
        // For services not found above, the pid's process name is looked up as a key in
        // stubProcesses, and reserved services whose name equals the component's manifest name are
        // returned to the free list.
        if (result == null && type == 2) {
            String pluginStubProcess = ProcessNameResolver.getProcessName(pid + "");
            String pluginProcess = stubProcesses.get(pluginStubProcess);//对应的插件进程名
            if (!TextUtils.isEmpty(pluginProcess)) {
                ProcessComponents pcmp = processComponents.get(pluginProcess);
                try {
                    ServiceInfo pi = context.getPackageManager().getServiceInfo(component, 0);
                    Set<Map.Entry<String, ServiceInfo>> entries = pcmp.serviceMap.entrySet();
                    if (entries != null && !entries.isEmpty()) {
                        for (Map.Entry<String, ServiceInfo> entry : entries) {
                            String key = entry.getKey();
                            ServiceInfo data = entry.getValue();
                            if (TextUtils.equals(data.name, pi.name)) {
                                pcmp.serviceMap.remove(key);
                                pcmp.services.add(data);
                                result = data;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Null means nothing was released; through PluginHostService the caller then sees an empty
        // string.
        if (result != null) {
            Log.v("plugindev", "TestService releaseCmp result = " + result.name);
        }
        return result;
    }

}
