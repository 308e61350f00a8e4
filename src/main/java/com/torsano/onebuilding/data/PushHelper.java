/*
 * Static entry points that start the push service and the JPush SDK, and send them login-dependent
 * configuration, tags and alias. OEPushService gets its commands as intents: the "request" extra
 * picks the action (1 starts it with credentials, 2 updates the push switch), and the payload goes
 * under "config".
 */
package com.torsano.onebuilding.data;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.talleno.pushlib.OEPushService;
import com.talleno.pushlib.model.PushConfig;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.common.tools.AppUtils;
import com.torsano.onebuilding.models.Unit;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.services.LaunchService;
import com.torsano.util.CommonUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 推送相关
 */

public class PushHelper {
    public static void startPush(Context context){
        // The service is started only when it is not already running, but JPush init runs on every
        // call.
        if (!CommonUtils.isServiceRunning(context, OEPushService.class)) {
            startPushService();
        }
        JPushInterface.init(context);
    }

    public static void startPushService(){
        Context context = App.getContext2();
        AppPrefs store = AppModule.provideDataStore(context);
        // Logged-out users get no service start; the PushConfig uses the user's xid as the app key
        // and the user's name as the secret.
        if (store.isLoggedIn()) {
            User user = User.getIns(context);
            Intent intent = new Intent(context, OEPushService.class);
            intent.putExtra("request", 1);
            intent.putExtra("config",
                    new PushConfig().setAppKey(user.getXid()).setAppSecret(user.getName()));
            context.startService(intent);
        }
    }



    public static void updatePushConfig(boolean push){
        Context context = App.getContext2();
        Intent intent = new Intent(context, OEPushService.class);
        intent.putExtra("request", 2);
        // Unlike request 1, "config" here holds a boolean, not a PushConfig.
        intent.putExtra("config", push);
        context.startService(intent);
    }


    /**
     * 设置推送标签
     */
    public static void setPushTags(Context context){
        AppPrefs store = AppModule.provideDataStore(context);
        Unit unit = store.getUnit();

        Set<String> tags = new HashSet<>();
        // With no unit or an empty unit id, the set stays empty and is still sent, with sequence
        // number 1.
        if(unit!=null&& !TextUtils.isEmpty(unit.getUnitId())) {
            tags.add(unit.getUnitId());
        }
        JPushInterface.setTags(context, 1,tags);
    }

    /**
     * 启动服务
     */
    public static void startLaunchService(Context context){
        Intent service = new Intent(context, LaunchService.class);
        service.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startService(service);
    }


    public static void setPushAlias(Context context){
        // The alias is the xid read from the data store at call time.
        AppUtils.setPushAlias(context, AppModule.provideDataStore(context).getXid());
    }

    public static void clearPushAlias(Context context){
        AppUtils.clearPushAlias(context);
    }
}
