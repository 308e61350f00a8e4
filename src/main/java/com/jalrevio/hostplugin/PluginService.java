/*
 * Service that takes plugin install requests through a Messenger and runs them on its own
 * background thread. Clients bind to get the Messenger. Sending what 0 registers their reply
 * Messenger and returns the installed-plugin list; sending what 1 with an APK path installs it.
 * PluginInstaller sends its results to the reply Messenger stored last.
 */
package com.jalrevio.hostplugin;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

public class PluginService extends Service {


    private PluginInstaller installer = new PluginInstaller();
    private Messenger serviceMessenger;
    private Messenger replyMessenger;
    @Override
    public IBinder onBind(Intent intent) {
        return serviceMessenger.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        HandlerThread handlerThread = new HandlerThread("installapk");
        handlerThread.start();
        // Messages are handled one at a time on the installapk thread, so installs stay off the
        // main thread and run one after another.
        serviceMessenger = new Messenger(new MessageHandler(handlerThread.getLooper()));
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after it is killed.
        return Service.START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    class MessageHandler  extends Handler{

        MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
               // 初始化
               case 0:
                    // Each message replaces the stored reply target, so results go to whichever
                    // client sent most recently.
                    replyMessenger = msg.replyTo;
                    installer.setMessenger(replyMessenger);
                    installer.sendInstalledPlugins();
                   break;
               // 安装插件
               case 1:
                   Bundle data = msg.getData();
                   byte[] apkPath = data.getByteArray("params");
                   // The path arrives as bytes under "params" and is decoded with the platform
                   // default charset.
                   String  apkPath1 = new String(apkPath);
                   replyMessenger = msg.replyTo;
                   installer.setMessenger(replyMessenger);
                   Log.v("xiaoming","MSG_PLUGIN_INSTALL: apkPath="+apkPath1);
                   Log.v("xiaoming","thread id="+ Thread.currentThread().getId());
                   try {
                          installer.installApk(apkPath1);
                   } catch (RemoteException e) {
                       e.printStackTrace();
                   }
                   break;
            }
        }
    }

}
