/*
 * Bound service whose binder lets plugin processes reach the ComponentManager living in this
 * service's process. allocateProcess and releaseProcess pass a pid, component and type code (1
 * activity, 2 service, 4 receiver) and get back the stub component's class name, while stopProcess
 * frees a stub process and kills the pid. Every call goes through the singleton built with the
 * application context.
 */
package com.jalrevio.hostplugin.manager.processmanager;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;

import com.jalrevio.hostplugin.IProcess;
import com.jalrevio.hostplugin.manager.component.ComponentManager;

public class PluginHostService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new HostBinder();
    }

    class HostBinder extends IProcess.IProcessStub {

        @Override
        public String allocateProcess(int pid, ComponentName componentName, int componentType) throws RemoteException {
            ComponentInfo info = ComponentManager.getInstance(getApplicationContext())
                    .acquireComponent(pid, componentName, componentType);
            // An empty string, never null, tells the caller that no stub was found or released.
            if (info != null && !TextUtils.isEmpty(info.name)) {
                return info.name;
            }
            return "";
        }

        @Override
        public String releaseProcess(int pid, ComponentName componentName, int componentType) throws RemoteException {
            ComponentInfo info = ComponentManager.getInstance(getApplicationContext())
                    .releaseComponent(pid, componentName, componentType);
            if (info != null && !TextUtils.isEmpty(info.name)) {
                return info.name;
            }
            return "";
        }

        @Override
        public void stopProcess(int pid) throws RemoteException {
            ComponentManager.getInstance(getApplicationContext()).killProcess(pid);
        }
    }
}
