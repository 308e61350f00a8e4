/*
 * Keeps one binding per process to PluginHostService and exposes its IProcess proxy. bind requests
 * the connection asynchronously; remote is set only when onServiceConnected runs and cleared on
 * disconnect, so getRemote returns null before the first connect and after the service goes away.
 * ProcessStore binds in addProcess and later calls getRemote for its delayed stop requests.
 */
package com.jalrevio.hostplugin.manager.processmanager;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.jalrevio.hostplugin.IProcess;

public class PluginServiceConnector {

    private static volatile PluginServiceConnector instance;
    private Context context;
    /**
     * Set by the connection callbacks; until onServiceConnected runs, each bind call issues
     * another bindService with the same connection.
     */
    private boolean connected = false;
    private IProcess remote;
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.i(ProcessConstants.TAG, "plugin onServiceConnected");
            remote = IProcess.IProcessStub.asInterface(service);
            connected = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            connected = false;
            remote = null;
            Log.i(ProcessConstants.TAG, "plugin onServiceDisconnected");
        }
    };

    private PluginServiceConnector(Context context) {
        this.context = context;
    }

    public static PluginServiceConnector getInstance(Context context) {
        if (instance == null) {
            synchronized (PluginServiceConnector.class) {
                if (instance == null) {
                    instance = new PluginServiceConnector(context);
                }
            }
        }
        return instance;
    }

    public void bind() {
        if (!connected) {
            Intent intent = new Intent(context, PluginHostService.class);
            // BIND_AUTO_CREATE creates the host service if it is not already running.
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * Callers must handle null themselves; it is only logged here.
     */
    public IProcess getRemote() {
        if (remote == null) {
            Log.v("plugindev","TestService NullException");
        }
        return remote;
    }
}
