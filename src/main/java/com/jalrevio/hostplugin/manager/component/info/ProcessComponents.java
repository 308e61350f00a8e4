/*
 * Holds one stub process's declared activities, services and receivers: the lists are free stubs,
 * the maps are stubs reserved per flattened plugin component name. recycle moves every reserved
 * activity and service back to its free list.
 */
package com.jalrevio.hostplugin.manager.component.info;

import android.content.pm.ActivityInfo;
import android.content.pm.ServiceInfo;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

//进程中对应的组件信息
public class ProcessComponents {
    public List<ActivityInfo> activities = new LinkedList<>();
    public List<ServiceInfo> services = new LinkedList<>();
    public List<ActivityInfo> receivers = new LinkedList<>();

    public HashMap<String, ActivityInfo> activityMap = new HashMap<>();
    public HashMap<String, ServiceInfo> serviceMap = new HashMap<>();

    // 回收进程
    public void recycle() {
        activities.addAll(activityMap.values());
        services.addAll(serviceMap.values());
        serviceMap.clear();
        activityMap.clear();
    }
}
