package com.jalrevio.hostplugin.manager.common;

import android.content.Context;
import android.os.Process;

import com.jalrevio.hostplugin.manager.component.ComponentManager;
import com.jalrevio.hostplugin.manager.processmanager.PluginServiceConnector;
import com.jalrevio.hostplugin.manager.processmanager.ProcessStore;
import com.jalrevio.hostplugin.util.ProcessNameResolver;

/**
 * Creates this process's managers on the application context. A stub process (one whose name
 * contains "Plugin", as ComponentManager names them) records its pid in ProcessStore; another
 * process, where PluginHostService runs, has ComponentManager read the stub components now.
 */
public class ManagerInitializer {

    public static void init(Context context) {
        ProcessStore store = ProcessStore.getInstance(context);
        // The connector is created in every process. Only the branch below differs between stub
        // and other processes.
        PluginServiceConnector.getInstance(context);
        // The name is looked up by the pid as text. A null name counts as a non-stub process.
        String processName = ProcessNameResolver.getProcessName("" + Process.myPid());
        // The match is case sensitive and may fall anywhere in the name.
        if (processName != null && processName.contains("Plugin")) {
            store.addProcess(Process.myPid(), null);
        } else {
            ComponentManager.getInstance(context);
        }
    }
}
