package com.talleno.pushlib;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.talleno.pushlib.core.PushConnection;
import com.talleno.pushlib.core.PushUtil;
import com.talleno.pushlib.inject.PushComponentHolder;
import com.talleno.pushlib.inject.api.CommandApi;
import com.talleno.pushlib.model.PushConfig;
import com.talleno.pushlib.model.PushParams;
import com.talleno.pushlib.monitor.ConnectivityMonitor;
import com.talleno.pushlib.monitor.WatchDog;
import com.torsano.util.CommonUtils;

import javax.inject.Inject;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The own push service. Request 1 brings the signed-in user's PushConfig and opens the long
 * connection (PushConnection) while there is a network; the ConnectivityMonitor opens it again when
 * the network comes back, and the WatchDog sends request 1 again each interval, so a stopped service
 * starts again. Each message goes to the app's receiver, the config's receiverClassName, as a
 * broadcast with the message in "pushData", the extra an OEPushReceiver reads. Request 2 (logout)
 * closes the connection and stops the service and its watchdog; with true it first tells the server
 * that this device logs out.
 */
public class OEPushService extends Service
        implements PushConnection.Listener, ConnectivityMonitor.ConnectivityListener {

    /**
     * One for the process: it outlives the service that it starts again.
     */
    private static WatchDog watchDog;

    @Inject
    CommandApi commandApi;

    private ConnectivityMonitor connectivityMonitor;
    private volatile PushConfig config;
    private PushConnection connection;

    @Override
    public void onCreate() {
        super.onCreate();
        PushComponentHolder.getComponent(this).injectService(this);
        connectivityMonitor = new ConnectivityMonitor(this).setListener(this);
        connectivityMonitor.apply();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart brings a null intent. It counts as request 0, which only reconnects
        // with the config already held.
        int request = intent != null ? intent.getIntExtra("request", 0) : 0;
        if (request == 1) {
            PushConfig next = (PushConfig) intent.getSerializableExtra("config");
            // The connection keeps the config it was built with. Only a changed app key drops it,
            // so other new settings apply only to the next connection.
            if (config != null && !TextUtils.equals(config.getAppKey(), next.getAppKey())) {
                disconnect();
            }
            config = next;
            if (watchDog == null) {
                watchDog = new WatchDog();
            }
            // This is a copy of the start intent, so each interval the watchdog resends request 1
            // with the same config.
            watchDog.setIntent(new Intent(intent)).start(getApplicationContext());
        } else if (request == 2) {
            // Request 2 carries its tell-the-server flag under the same "config" key.
            logout(intent.getBooleanExtra("config", false));
            // Not sticky, so the system does not start a logged-out service again.
            return START_NOT_STICKY;
        }
        connect();
        return START_STICKY;
    }

    @Override
    public void onConnectivityChanged() {
        connect();
    }

    /**
     * No connection without a network: the ConnectivityMonitor calls again once there is one.
     */
    private void connect() {
        if (config == null || !CommonUtils.isNetworkConnected(this)) {
            return;
        }
        // PushConnection.connect does nothing while its worker runs, so calls from restarts and
        // network changes open no second socket.
        if (connection == null) {
            connection = new PushConnection(this, config, this);
        }
        connection.connect();
    }

    private void disconnect() {
        if (connection != null) {
            connection.close();
            connection = null;
        }
    }

    private void logout(boolean tellServer) {
        // Fire and forget: the connection closes at once, whether or not the logout command
        // reaches the server.
        if (tellServer) {
            commandApi.sendCommand("logout", CommonUtils.getDeviceId(this), 1)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object answer) {
                            PushUtil.log("push logout sent");
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            PushUtil.log("push logout failed: " + throwable);
                        }
                    });
        }
        disconnect();
        config = null;
        if (watchDog != null) {
            watchDog.stop(getApplicationContext());
        }
        stopSelf();
    }

    @Override
    public void onMessage(PushParams push) {
        // Read once, because this runs on the connection's thread while logout may clear the
        // field.
        PushConfig config = this.config;
        if (config == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(this, config.getReceiverClassName());
        intent.putExtra("pushData", push);
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        connectivityMonitor.release();
        disconnect();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
