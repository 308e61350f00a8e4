/*
 * Handles push broadcasts from the JPush library and one custom click action, turning each
 * payload's numeric type code into a notification, a screen, a local broadcast or an account
 * action. onReceive first drops everything while the stored xid is empty, then branches on the
 * intent action. Custom messages and arriving notifications parse the JSON extras with Gson and
 * report receipt to the report host. Opened notifications and clicks mark the message read and
 * start an activity. The static alarm player and vibrator are shared between the arriving and
 * opened paths for type 4503, so an alarm started on arrival is stopped when its notification is
 * opened.
 */
package com.torsano.onebuilding.receivers;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.torsano.util.SignUtil;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.ArchivedApi;
import com.torsano.onebuilding.api.MessageApi;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.common.tools.AuthManager;
import com.torsano.onebuilding.common.tools.LogoutHelper;
import com.torsano.onebuilding.common.tools.MessageObserver;
import com.torsano.onebuilding.common.tools.MessageStateUpdater;
import com.torsano.onebuilding.common.tools.VisitorManager;
import com.torsano.onebuilding.component.main.activity.MainActivity;
import com.torsano.onebuilding.component.me.activity.MsgCenterActivity;
import com.torsano.onebuilding.component.me.activity.MyNewFeedBackDetailActivity;
import com.torsano.onebuilding.data.AdNavigator;
import com.torsano.onebuilding.data.PushHelper;
import com.torsano.onebuilding.data.PushNotifier;
import com.torsano.onebuilding.models.BaseReceiveExtras;
import com.torsano.onebuilding.models.CrowdDetailModel;
import com.torsano.onebuilding.models.FamilyPushBean;
import com.torsano.onebuilding.models.FeedbackMsgReceiveExtras;
import com.torsano.onebuilding.models.HtmlNotify;
import com.torsano.onebuilding.models.ModuleAd;
import com.torsano.onebuilding.models.PushReceive;
import com.torsano.onebuilding.models.RedPageNotify;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.orivibo.OrvMsgReceiveExtras;
import com.torsano.onebuilding.reactnative.reactactivity.BankCardActivity;
import com.torsano.onebuilding.reactnative.reactactivity.HomeSecurityActivity;
import com.torsano.onebuilding.reactnative.reactactivity.LifePayListActivity;
import com.talleno.config.AppConfig;
import com.talleno.config.prefs.HostConfig;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 极光通知接收器.
 */
public class MessageReceiver extends BroadcastReceiver {

    /**
     * Shared by every instance and by the alarm completion listener; reassigned from the
     * application context on each constructor call.
     */
    public static Vibrator vibrator;

    /**
     * Non-null only while the type 4503 alarm sound is playing; reset to null when playback
     * completes or the alarm notification is opened, which lets the next alarm create a fresh
     * player.
     */
    public static MediaPlayer alarmPlayer;

    /**
     * Shows or opens most of the type-specific notifications and screens.
     */
    @Inject
    PushNotifier pushDispatcher;

    /**
     * Records a message as read by its request id, reached only through markRead.
     */
    @Inject
    MessageStateUpdater readTracker;

    @Inject
    MessageApi dataStore;

    @Inject
    ArchivedApi userStore;

    /**
     * Sends the asynchronous receipt reports built by reportReceipt.
     */
    @Inject
    OkHttpClient httpClient;

    /**
     * Injection has to happen here because onReceive relies on the injected fields; the vibrator
     * is taken from the application context rather than from a broadcast's context.
     */
    public MessageReceiver() {
        App.getAppComponent().inject(this);
        vibrator = (Vibrator) App.getContext2().getSystemService(Context.VIBRATOR_SERVICE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // When the stored xid is empty, an arriving notification is cancelled and every action
        // stops here; if reading the xid throws, the error is printed and handling carries on as
        // if an xid were present.
        try {
            String s = AppModule.provideDataStore(context).getXid();
            if (TextUtils.isEmpty(s)) {
                if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                    Bundle bundle = intent.getExtras();
                    int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    manager.cancel(notificationId);
                }
                return;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // Runs PushHelper.startPush for every broadcast that passes the xid check, before the
        // action is examined.
        PushHelper.startPush(context); // 收到推送后
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {

            try {
                String title = bundle.getString(JPushInterface.EXTRA_TITLE);
                String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                String detailId = null;
                String reqId = null;
                BaseReceiveExtras baseReceiveExtras = null;
                String typeCode = null;
                String tit = null;
                // Without extras, typeCode stays null, so the message returns below without a
                // receipt report.
                if (extra != null) {
                    baseReceiveExtras = new Gson().fromJson(extra, BaseReceiveExtras.class);

                    // 消息上报
                    reqId = baseReceiveExtras.getReqId();

                    tit = baseReceiveExtras.getTitle();
                    typeCode = baseReceiveExtras.getTypeC();
                    if (null != baseReceiveExtras.getDetail_id())
                        detailId = baseReceiveExtras.getDetail_id().toString();


                    // The receipt is reported for every message that carries extras, even when its
                    // type code later turns out not to be numeric.
                    reportReceipt(context, User.getIns(context).getUserId(), baseReceiveExtras.getReqId());
                }
                // isDigitsOnly is true for an empty string, so the isEmpty check is what rejects
                // blank codes; a digit string too long for an int makes parseInt throw, and the
                // outer catch prints it.
                if (TextUtils.isEmpty(typeCode) || !android.text.TextUtils.isDigitsOnly(typeCode)) return;
                int type = Integer.parseInt(typeCode);
                // Type 10000 is first offered to AppConfig as configuration; only if
                // applyConfigJson returns false does it continue, and then it falls into the type
                // > 8000 branch below.
                if (type == 10000) {
                    if (AppConfig.applyConfigJson(message)) {
                        return;
                    }
                }

                // Branch order matters because the ranges overlap: 9000 goes to the car
                // notification, 6030 to auth, 4510 logs out instead of reaching the >= 3000
                // lottery branch, 5000 to lottery, 2008 and 2009 restart the push service, 1500 to
                // dispatchPush, 900 to the main notification and 700 to the house notification;
                // codes below 600 show nothing.
                if (type > 8000) {
                    pushDispatcher.showCarNotification(type, tit, extra,reqId);
                } else if (type == 6030) {

                    pushDispatcher.showAuthNotification(context, type, detailId,reqId);
                } else if (type == 4510) { // 系统退出通知
                    new LogoutHelper(context).logout();
                }
                //通知弹窗
                else if (type >= 3000) {
                    pushDispatcher.showLotteryNotification(type, extra,reqId);
                } else if (type == 2008 || type == 2009) {
                    Log.i("cgj", "MessageReceiver type:" + type);
                    PushHelper.startPushService();
                }else if(type >= 1000) {
                    pushDispatcher.dispatchPush(type, baseReceiveExtras.getTitle(), message, detailId,reqId);
                }else if (type >= 800) {
                    pushDispatcher.showMainNotification(type, tit, message,reqId);
                } else if (type >= 600) {
                    pushDispatcher.showHouseNotification(tit, message, type,reqId);
                }

                // This second check runs after the chain above, so 4518 first gets the lottery
                // notification from the >= 3000 branch and then has its scan-pay result forwarded
                // here.
                if (type == 4509) {
                    if (extra != null) {
                        OrvMsgReceiveExtras orvMsg = new Gson().fromJson(extra, OrvMsgReceiveExtras.class);
                        String familyInviteId = orvMsg.getFamilyInviteId();

                    }
                } else if (type == 4518) {
                    if (extra != null) {
                        OrvMsgReceiveExtras orvMsg = new Gson().fromJson(extra, OrvMsgReceiveExtras.class);
                        App app = App.get(context);
                        // The pay result is passed on only if the bank card screen is currently on
                        // top; otherwise it goes nowhere.
                        if (app.getTopActivity() instanceof BankCardActivity) {
                            Bundle receive = new Bundle();
                            String qrNo = orvMsg.getQrNo();
                            String orderNo = orvMsg.getOrderNo();
                            receive.putString("payCode", qrNo);
                            receive.putString("orderNo", orderNo);
                            ((BankCardActivity) app.getTopActivity()).emitScanPayComplete(receive);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        } else if ("com.jalrevio.community.message.click".equals(intent.getAction())) {
            // The message id is marked read before the wrapped target intent is considered.
            String messageId= intent.getStringExtra("id");
            Intent target= intent.getParcelableExtra("target");
            markRead(messageId);
            // The target is started only when it resolves to an activity in this app's own
            // package.
            if(target!=null && resolvesToOwnActivity(context, target))   context.startActivity(target);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            try {
                // This path shows nothing itself; it reports receipt and runs type-specific side
                // effects.
                int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
                String content = bundle.getString(JPushInterface.EXTRA_ALERT);
                String typeCode = null;
                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
                if (extra != null) {

                    BaseReceiveExtras baseReceiveExtras = new Gson().fromJson(extra, BaseReceiveExtras.class);
                    // 消息上报
                    reportReceipt(context, User.getIns(context).getUserId(), baseReceiveExtras.getReqId());
                    typeCode = baseReceiveExtras.getTypeC();
                    if (baseReceiveExtras != null && TextUtils.isDigitsOnly(typeCode)) {

                        int type = Integer.parseInt(typeCode);
                        if (type == 2011) {
                            MessageObserver.sendBroadcasts(context, new int[]{R.string.bc_lottery_tree});
                        }
                         /* 家居告警通知*/
                        else if (type == 4503) {
                            // Receivers registered on the local broadcast manager get the raw
                            // extras JSON first, and then sound and vibration start.
                            Intent sendIntent = new Intent("com.home.security.notify");
                            sendIntent.putExtra("msgExtra", extra);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(sendIntent);

                            //震动+响铃
                            if (alarmPlayer == null) {
                                alarmPlayer = MediaPlayer.create(context, R.raw.alarm_warming);
                                alarmPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                    @Override
                                    public void onCompletion(MediaPlayer mp) {
                                        vibrator.cancel();
                                        alarmPlayer.stop();
                                        alarmPlayer.release();
                                        alarmPlayer = null;
                                    }
                                });
                                alarmPlayer.start();
                            }

                            // Read as off 0 ms, on 1000 ms, off 1000 ms with repeat index 1, so
                            // the device vibrates one second on and one second off until cancel is
                            // called, either when the sound completes or when the notification is
                            // opened.
                            long[] pattern = {0, 1000, 1000};
                            vibrator.vibrate(pattern, 1);
                        } else if (type == 4509) {
                            if (extra != null) {
                                OrvMsgReceiveExtras orvMsg = new Gson().fromJson(extra, OrvMsgReceiveExtras.class);
                                String familyInviteId = orvMsg.getFamilyInviteId();

                            }

                        } else if (type == 4504) {

                        }
                        else if (type == 7001 || type == 7002 || type == 7003) {
                            // Both run on arrival; opening these notifications later only shows
                            // the message center.
                            new AuthManager().refreshIdentity(context);
                            //同步访客数据
                            VisitorManager.syncVisitors(context);
                        } else if (type == 7055) {
                            MessageObserver.sendBroadcasts(context, new int[]{R.string.bc_new_feedback_msg_count});
                        }

                    }

                }
                Log.d("jpushmsg", "收到通知 notifactionId = " + notificationId);

            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            try {
                // The request id is marked read and a screen is chosen by type code. The
                // activities started directly here set FLAG_ACTIVITY_NEW_TASK because a receiver's
                // context is not an activity.
                int notificationId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
                Log.d("jpushmsg", "收到通知 notifactionId = " + notificationId);

                String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);

                String typeCode = null;
                BaseReceiveExtras baseReceiveExtras = null;
                Object detail_id = null;
                String title = null;
                String orderId = null;
                String activityId = null;
                String unitId = null;
                String detailId = null;
                String roomCode=null;
                if (extra != null) {
                    baseReceiveExtras = new Gson().fromJson(extra, BaseReceiveExtras.class);
                    detail_id = baseReceiveExtras.getDetail_id();
                    orderId = baseReceiveExtras.getOrderId();
                    activityId = baseReceiveExtras.getActivityId();
                    typeCode = baseReceiveExtras.getTypeC();
                    markRead(baseReceiveExtras.getReqId());
                    title = baseReceiveExtras.getTitle();
                    detailId = baseReceiveExtras.getDetailId();
                    roomCode=  baseReceiveExtras.getRoomCode();
                    unitId = baseReceiveExtras.getUnitId();
                }

                // As above, blank or non-numeric codes end handling, but marking read has already
                // happened by then.
                if (TextUtils.isEmpty(typeCode) || !android.text.TextUtils.isDigitsOnly(typeCode))
                    return;
                int type = Integer.parseInt(typeCode);

                // Checks run from specific codes down to the final >= 1000 catch-all, so for
                // example 2008, 4510 or 4513 match no earlier branch and are parsed as a family
                // notification.
                if (type == 1 || type == 3 || type == 101 || type == 301) {
                    pushDispatcher.openAroundOrder(context, orderId, type);
                } else if (type == 4) {
                    pushDispatcher.init(context);
                } else if (type == 8 || type == 7) {
                    pushDispatcher.openCoupons(context);
                } else if (type > 2001 && type < 2006) {
                    CrowdDetailModel crowdDetailModel = detail_id != null ? fromJson2(detail_id.toString(), CrowdDetailModel.class) : null;
                    pushDispatcher.openCrowdDetail(context, crowdDetailModel.getActivityId());
                } else if (type == 2007) { // 广告弹窗
                    // Type 2007 parses the whole extras string as the ad model, not detail_id.
                    ModuleAd moduleAd = fromJson2(extra, ModuleAd.class);
                    if (moduleAd != null) {
                        AdNavigator.openAdWithFlag(context, moduleAd, true);
                    }
                } else if (type == 2012 || type == 2013) { // 推送消息里面的url广告
                    // The URL comes from detail_id parsed as JSON and is opened with the title
                    // taken from the extras.
                    AdNavigator.openWebPage(context, fromJson2(detail_id.toString(), HtmlNotify.class).getUrl(), title);
                } else if (type == 2011) { // type=2011
                    RedPageNotify notify = fromJson2(detail_id.toString(), RedPageNotify.class);
                    if (notify != null) {
                        AdNavigator.openUrlWithLogin(context, notify.getJumpUrl(), null, null);
                    }
                } else if (type == 2014) { // 2014
                    pushDispatcher.previewCrowd(context, activityId);
                }
                else if (type == 4000) {   //4000
                    pushDispatcher.openFeedback(context);
                }
                else if (type == 4501 || type == 4502) {
                    pushDispatcher.openRelease(context, detailId.toString());
                } else if (type == 4503) {
                    // Opening the alarm notification silences it. The shared player is stopped,
                    // released and cleared so the next alarm can create a new one, and vibration
                    // is cancelled.
                    if (alarmPlayer != null) {
                        alarmPlayer.stop();
                        alarmPlayer.release();
                        alarmPlayer = null;
                    }
                    vibrator.cancel();
                    Intent msg = new Intent(context, HomeSecurityActivity.class);
                    msg.putExtra("keyPage", "alarmMsg");
                    msg.putExtra("msgExtra", extra);
                    msg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(msg);
                } else if (type == 4505 || type == 4506) {
                    Intent unPaidIntent = new Intent(context, LifePayListActivity.class);
                    unPaidIntent.putExtra("keyPage", "unPayList");
                    unPaidIntent.putExtra("roomcode",roomCode);
                    unPaidIntent.putExtra("unitId",unitId);

                    unPaidIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(unPaidIntent);
                } else if (type == 4504) {
                    App app = App.get(context);
                    // When the main screen is already on top, it is relaunched on the social tab
                    // with gotoMsg set. Otherwise the smart message screen is opened from the room
                    // code and unit id, and nothing opens if there are no extras.
                    if(app.getTopActivity()!=null &&app.getTopActivity()instanceof MainActivity)
                    { Bundle bundle1=new Bundle();
                        bundle1.putBoolean("isMessage",true);
                        if(extra!=null){
                            OrvMsgReceiveExtras orvMsg = new Gson().fromJson(extra, OrvMsgReceiveExtras.class);
                            bundle1.putString("unitId",orvMsg.getUnitId());
                            bundle1.putString("roomCode",orvMsg.getRoomCode());
                        }
                        bundle1.putBoolean("isOpenMsg",false);
                        bundle1.putInt("gotoMsg",1);
                        MainActivity.launchWithBundle(context,"social",(short)-1,bundle1);

                    }else{
                        if(extra!=null){
                            OrvMsgReceiveExtras orvMsg = new Gson().fromJson(extra, OrvMsgReceiveExtras.class);
                            pushDispatcher.openSmartMsg(context,orvMsg.getRoomCode(),orvMsg.getUnitId());
                        }

                    }
                } else if(type==4507 ||type==4511){
                    // Unlike 4504, these types always go through the main screen, with isOpenMsg
                    // true and no gotoMsg.
                    Bundle bundle1=new Bundle();
                    bundle1.putBoolean("isMessage",true);
                    if(extra!=null){
                        OrvMsgReceiveExtras orvMsg = new Gson().fromJson(extra, OrvMsgReceiveExtras.class);
                        bundle1.putString("unitId",orvMsg.getUnitId());
                        bundle1.putString("roomCode",orvMsg.getRoomCode());
                    }
                     bundle1.putBoolean("isOpenMsg",true);
                        MainActivity.launchWithBundle(context,"social",(short)-1,bundle1);

                }else if(type==4508){ //跳转至消息中心
                        Intent msg = new Intent(context, MsgCenterActivity.class);
                        msg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(msg);
                }else if (type==4512){ //跳转至消息中心
                    Intent msg = new Intent(context, MsgCenterActivity.class);
                    msg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(msg);
                }

                else if (type == 7001 || type == 7002 || type == 7003) {
                    //点击进入消息中心
                    Intent msg = new Intent(context, MsgCenterActivity.class);
                    msg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(msg);
                } else if (type == 7055) {
                    // The feedback detail screen gets suggestionId from the extras' detail_id;
                    // without extras it opens with no id.
                    Intent msg = new Intent(context, MyNewFeedBackDetailActivity.class);
                    if (extra != null) {
                        FeedbackMsgReceiveExtras feedbackMsgReceiveExtras = new Gson().fromJson(extra, FeedbackMsgReceiveExtras.class);
                        msg.putExtra("suggestionId", feedbackMsgReceiveExtras.getDetail_id().toString());
                    }
                    msg.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(msg);
                }
                else if (type >= 1000){ //业主亲友通知
                    // Gson returns null for a null string, so a notification without extras shows
                    // nothing here.
                    FamilyPushBean hxMember= new Gson().fromJson(extra,FamilyPushBean.class);
                    if(hxMember!=null){
                        pushDispatcher.showFamilyNotification(type,context,hxMember);
                    }
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }


    /**
     * Resolves the target through the package manager and accepts it only if the resolved activity
     * belongs to this app. The component is then pinned so the intent cannot resolve elsewhere
     * later, and the four URI-grant flags are cleared so no URI permissions are passed along with
     * the start.
     */
    private boolean resolvesToOwnActivity(Context context, Intent target) {
        ComponentName component = target.resolveActivity(context.getPackageManager());
        if (component == null || !context.getPackageName().equals(component.getPackageName())) {
            return false;
        }
        target.setComponent(component);
        target.setFlags(target.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        return true;
    }

    /**
     * Null or empty ids are skipped, so messages without a request id are never reported as read.
     */
    private void markRead(String reqId) {
        if (!TextUtils.isEmpty(reqId)) {
            readTracker.markAsRead(reqId);
        }
    }


    /**
     * Parses with a fresh Gson instance; a null string gives null and malformed JSON throws, which
     * the catch blocks around every call in onReceive print.
     */
    public <T> T fromJson2(String msgJson, Class<T> clazz) {
        Gson gson = new Gson();
        T t = gson.fromJson(msgJson, clazz);
        return t;
    }

    /**
     * Builds a one-element JSON array of PushReceive holding the user id and request id, each set
     * only when non-null, and posts it as a signed form with xid, method and datas fields.
     */
    private void reportReceipt(final Context context, String uId, String reqId) {
        List<PushReceive> params = new ArrayList<>();
        PushReceive pushReceive = new PushReceive();
        if (uId != null) {
            pushReceive.getData().setUserId(uId);
        }
        if (reqId != null) {
            pushReceive.getData().setReqId(reqId);
        }
        params.add(pushReceive);
        String date = new Gson().toJson(params);
        List<SignUtil.Param> paramList = new ArrayList<>();
        paramList.add(new SignUtil.Param("xid", User.getIns(context).getXid()));
        paramList.add(new SignUtil.Param("method", "data.report.upload"));
        paramList.add(new SignUtil.Param("datas", date));
        FormEncodingBuilder builder = new FormEncodingBuilder();
        Map<String, Object> paramsMap = new HashMap<>();
        // Null values become empty strings both in the map that is signed and in the form that is
        // sent, so the signature covers exactly the posted values.
        for (int i = 0; i < paramList.size(); i++) {
            if (paramList.get(i).getValue() == null)
                paramsMap.put(paramList.get(i).getName(), "");
            else paramsMap.put(paramList.get(i).getName(), paramList.get(i).getValue());
        }
        // The signature covers only the three fields above; the sign field itself is appended to
        // the form afterwards.
        String sign = SignUtil.signWithDefaultKey(paramsMap, 1);

        for (int i = 0; i < paramList.size(); i++) {
            if (paramList.get(i).getValue() == null)
                builder.add(paramList.get(i).getName(), "");
            else builder.add(paramList.get(i).getName(), paramList.get(i).getValue());
        }
        String url = HostConfig.getAppReportHost() + "/" + HostConfig.getAppReportModulePath() + "/api";

        builder.add("sign", sign);
        RequestBody requestBody = builder.build();
        Request request = new Request.Builder().url(url).post(requestBody).build();
        // The call is asynchronous. A failure is only printed, and every response, whatever its
        // status, reaches onResponse and is only logged.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                Log.i("MessageReceiver", "report successful");
            }
        });
    }
}
