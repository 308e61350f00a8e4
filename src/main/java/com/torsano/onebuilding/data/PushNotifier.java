/*
 * Turns incoming push messages, each identified by an integer type and often carrying a JSON
 * payload, into system notifications, a re-login dialog, permission refreshes or direct activity
 * launches. A shown notification wraps its destination intent in a broadcast to this app's package
 * together with the message xid, so a tap goes through that receiver rather than straight to the
 * activity. The constructor fills configStore, serviceHub and repository from the app component,
 * so they are set before any method runs. Function detail screens open only when
 * FunctionPermissions reports the matching id as open, and a 1001 push refreshes those permissions
 * from the server.
 */
package com.torsano.onebuilding.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.http.ResponseUtils;
import com.talleno.greendao.FunctionConfig;
import com.talleno.greendao.House;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.CrowdApi;
import com.torsano.onebuilding.api.NavigationApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.AuthManager;
import com.torsano.onebuilding.common.tools.FeatureFlags;
import com.torsano.onebuilding.common.tools.FunctionManager;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.component.account.activity.LogonActivity;
import com.torsano.onebuilding.component.auth.activity.AuthHousesActivity;
import com.torsano.onebuilding.component.family.activity.ComplaintInfoActivity;
import com.torsano.onebuilding.component.family.activity.NewsInfoActivity;
import com.torsano.onebuilding.component.family.activity.PropertyFeeMainActivity;
import com.torsano.onebuilding.component.family.activity.RepairInfoActivity;
import com.torsano.onebuilding.component.lottery.activity.LotteryDetailActivity;
import com.torsano.onebuilding.component.main.activity.MainActivity;
import com.torsano.onebuilding.component.me.activity.FeedbackActivity;
import com.torsano.onebuilding.component.me.activity.MyAroundOrderDetailActivity;
import com.torsano.onebuilding.component.me.activity.MyCouponActivity;
import com.torsano.onebuilding.models.AuthNotify;
import com.torsano.onebuilding.models.CarNotify;
import com.torsano.onebuilding.models.CrowdDetailModel;
import com.torsano.onebuilding.models.FamilyPushBean;
import com.torsano.onebuilding.models.LotteryNotify;
import com.torsano.onebuilding.models.NavigationConfig;
import com.torsano.onebuilding.models.PropertyInfoNotify;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.reactnative.reactactivity.ReleaseReactActivity;
import com.torsano.onebuilding.reactnative.reactactivity.SmartMsgActivity;

import java.util.List;

public class PushNotifier {

    /**
     * Set by injection in the constructor; read for the unit id, xid and login state.
     */
    AppPrefs configStore;

    /**
     * Source of the navigation and function config requests made for push type 1001.
     */
    NavigationApi serviceHub;

    /**
     * Used by loadCrowdDetail to fetch activity info.
     */
    CrowdApi repository;

    /**
     * The logout dialog on screen, or null; it keeps showLogoutDialog from stacking a second
     * dialog.
     */
    private AlertDialog dialog = null;
    private final NotificationManager notificationManager;
    private final Context context;
    private String appName;
    /**
     * Each lottery notification pre-increments this, then takes it modulo 100000. The first one
     * gets id 1, and ids wrap to 0 after 99999.
     */
    private int lotteryNotifyId = 100000;
    /**
     * Same scheme for car notifications: 200001 % 200000 gives the first one id 1, and ids wrap to
     * 0 after 199999.
     */
    private int carNotifyId = 200000;

    private Gson gson;

    /**
     * Injection comes first so the dependency fields are set before the constructor returns; the
     * app name is kept as the fallback title.
     */
    public PushNotifier(Context context) {
        App.getAppComponent().inject(this);
        notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.context = context;
        appName = this.context.getResources().getString(R.string.app_name);
        gson = new Gson();
    }

    /**
     * Only types 820, 821 and 822 produce a notification, and each opens MainActivity. The type is
     * also the notification id, so a new push of the same type replaces the old one.
     */
    public void showMainNotification(int type, String title, String content, String xid) {
        Intent intent = null;
        switch (type) {
            case 820:
            case 821:
            case 822:
                intent = new Intent(context, MainActivity.class);
                showNotification(type, title, content, intent, xid);
                break;
        }


    }

    /**
     * Types outside 8001 to 8007 are dropped. buildCarIntent returns null for every type, so the
     * notification shows the payload message with no tap destination. Malformed JSON makes Gson
     * throw, and the exception propagates to the caller.
     */
    public void showCarNotification(int type, String title, String json, String xid) {
        if (type < 8001 || type > 8007)
            return;
        CarNotify carNotify = new Gson().fromJson(json, CarNotify.class);
        if (carNotify != null) {
            Intent intent = buildCarIntent(context, type, carNotify);
            showNotification(++carNotifyId % 200000, title, carNotify.getMessage(), intent, xid);
        }
    }

    public void showNotification(int type, String title, String content, Intent intent,
                                 String xid) {
        // A null title falls back to the app name. With a null intent, no flags are set and no
        // content intent is attached, so tapping opens nothing.
        if (intent != null)
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        String tmp = title != null ? title : appName;
        // The receiver gets the xid as "id" and the real destination as "target"; setPackage keeps
        // this broadcast inside the app.
        Intent target = new Intent("com.jalrevio.community.message.click");
        target.putExtra("id", xid);
        target.putExtra("target", intent);
        target.setPackage(context.getPackageName());
        // The notification id is the request code, so each notification has its own
        // PendingIntent slot, refreshed with the latest extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, type,
                target, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(tmp)
                .setContentText(content)
                .setTicker(content)
                .setSmallIcon(R.drawable.ic_oe_app)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true);
        if (intent != null)
            builder.setContentIntent(pendingIntent);
        // A later notify with the same id replaces this notification instead of adding another.
        notificationManager.notify(type, builder.build());
    }

    /***
     * 处理之外的所有push消息
     */
    public void dispatchPush(final int type, String title, String content, String json,
                             String xid) {
        // Types other than 1001, 1008 and 2010 are ignored.
        switch (type) {
            case 1001:
                // Type 1001: both config requests run on the io scheduler, and zip waits for both.
                // ResponseUtils.merge combines them so that index 0 holds the navigations and
                // index 1 the functions, the order onSuccess casts them back in.
                rx.Observable.zip(
                        serviceHub.getNavigationConfig(
                                configStore.getUnitId()
                        ),
                        serviceHub.getFunctionConfig(
                                configStore.getUnitId(),
                                configStore.getXid()
                        ),
                        new rx.functions.Func2<BaseResponse<List<NavigationConfig>>, BaseResponse<List<FunctionConfig>>, BaseResponse<Object[]>>() {
                            @Override
                            public BaseResponse<Object[]> call(
                                    BaseResponse<List<NavigationConfig>> response,
                                    BaseResponse<List<FunctionConfig>> functionResponse) {
                                return ResponseUtils.merge(response, functionResponse);
                            }
                        })
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new AuthErrorSubscriber<BaseResponse<Object[]>>(context) {
                            @Override
                            public void onSuccess(BaseResponse<Object[]> response) {
                                List<NavigationConfig> navigations =
                                        (List<NavigationConfig>) response.getData()[0];
                                List<FunctionConfig> functions =
                                        (List<FunctionConfig>) response.getData()[1];
                                // Function configs go to FunctionManager first. Then navigations
                                // are saved before functions, and each save may post its own
                                // listener notification.
                                new FunctionManager().saveFunctionConfigs(functions);
                                FunctionPermissions.saveNavigation(context, navigations);
                                FunctionPermissions.saveFunctions(context, functions);
                            }

                            @Override
                            public void onError(BaseResponse<Object[]> response) {

                            }
                        }, new rx.functions.Action1() {
                            // Throwables that reach this action are only printed; no notification
                            // or retry follows.
                            @Override
                            public void call(Object o) {
                                ((Throwable) o).printStackTrace();
                            }
                        });
                break;
            case 1008:   //物业缴费
                PropertyInfoNotify propertyInfoNotify = new Gson().fromJson(json,
                        PropertyInfoNotify.class);
                // A null or empty json payload makes propertyInfoNotify null, and nothing is shown.
                if (propertyInfoNotify != null && propertyInfoNotify.getShow() == 1) {
                    // The payload's roomCode reaches the property fee screen as the "houseId"
                    // extra.
                    Intent intent = new Intent(context, PropertyFeeMainActivity.class);
                    intent.putExtra("houseId", propertyInfoNotify.getRoomCode());
                    showNotification(type, title, content, intent, xid);
                }
                break;
            case 2010:
                // Type 2010 forces the re-login flow.
                showLogoutDialog(title, content);
                break;
        }
    }

    /**
     * 重新登录的对话框
     */
    public void showLogoutDialog(String title, String message) {
        // Only one logout dialog at a time. A second 2010 push while it is showing is dropped
        // entirely, including its notification.
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        App.get(context).getTopActivity();
        // An empty xid means there is no logged-in session, so nothing is shown.
        if (TextUtils.isEmpty(User.getIns(context).getXid())) {
            return;
        }
        final Intent intent = new Intent(context, LogonActivity.class);
        // The user id is read here, before clearUserMsg runs two lines down, so the logon screen
        // still receives the last user.
        intent.putExtra("lastUserID", User.getIns(context).getUserId());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(context.getPackageName());
        User.clearUserMsg(context, false);
        // Without a top activity there is no dialog and no broadcast, but the notification below
        // is still posted.
        final Activity activity = App.get(context).getTopActivity();
        if (activity != null) {
            FeatureFlags.setEnabled(true);
            Intent data = new Intent();
            // Tells receivers of talleno.login.update that the user is now logged out, with
            // loginState 0.
            data.setAction("talleno.login.update");
            data.putExtra("loginState", 0);
            activity.sendBroadcast(data);

            // Both buttons do the same thing: dismiss, open the logon screen and clear the dialog
            // field. Back and outside touches cannot cancel the dialog, so the cancel listener
            // runs only on a cancel issued from code.
            dialog = new AlertDialog.Builder(activity)
                    .setTitle(title)
                    .setMessage(message)
                    .setNegativeButton(R.string.name_exit, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            context.startActivity(intent);
                            PushNotifier.this.dialog = null;
                        }
                    })
                    .setPositiveButton(R.string.name_relogin, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            context.startActivity(intent);
                            PushNotifier.this.dialog = null;
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            PushNotifier.this.dialog = null;
                        }
                    })
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.show();
        }
        // Fixed id 300001 with xid "-1". cancelNotification(300001) removes this notification and
        // dismisses the dialog together.
        showNotification(300001, title, message, intent, "-1");
    }

    public void cancelNotification(int type) {
        // Only id 300001 also closes the logout dialog. Any exception from dismiss is printed, and
        // the field is cleared anyway.
        if (type == 300001) {
            try {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            dialog = null;
        }
        notificationManager.cancel(type);
    }

    public void showHouseNotification(String title, String content, final int type, String xid) {
        String desc = content;
        // Unlisted types return without a notification. Listed types show one that opens
        // AuthHousesActivity, provided desc is non-null.
        switch (type) {
            // Types 603 to 605 only show the pushed content.
            case 603:
            case 604:
                break;
            case 605:
                break;
            case 606:
            case 607:
            case 608:
            case 609:
            case 620:
            case 601:
            case 602:
                // These types re-authorize the houses, and the notification below is posted
                // whatever the outcome of that call.
                AuthManager authManager = new AuthManager();
                authManager.authorizeHouse(context.getApplicationContext(),
                        new AuthManager.AuthCallback() {
                            @Override
                            public void onRooms(List<House> rooms) {
                                // Only 606 and 609 resend the login state, once the rooms arrive.
                                if (type == 606 || type == 609) {
                                    Activity activity =
                                            App.get(context).getTopActivity();
                                    sendLoginUpdate();
                                }
                            }

                            @Override
                            public void onError(String error) {

                            }
                        });
                break;
            case 699:
                // Type 699 replaces the pushed text with a fixed string resource.
                desc = context.getString(R.string.auth_msg_house_pass);
                break;
            default:
                return;
        }

        // A null content skips the notification for every type except 699, whose text comes from
        // resources.
        if (desc != null) {
            showNotification(type, title, desc, buildAuthHousesIntent(context, type), xid);
        }
    }

    private void sendLoginUpdate() {
        FeatureFlags.setEnabled(true);
        Intent data = new Intent();
        boolean loginState;
        // loginState is 1 when configStore reports a login, and 0 otherwise.
        loginState = !configStore.isLoggedIn() ? false : true;
        data.setAction("talleno.login.update");
        data.putExtra("loginState", loginState ? 1 : 0);
        // The context sends it, since the top activity can be null when no activity is in front.
        context.sendBroadcast(data);
    }

    public void showAuthNotification(Context context, int type, String json, String xid) {
        // House authorization starts on every call, whatever the payload. The notification uses
        // the payload's own title and content, and appears only when its show flag is 1.
        AuthNotify authNotify = new Gson().fromJson(json, AuthNotify.class);
        AuthManager authManager = new AuthManager();
        authManager.authorizeHouse(this.context, null);
        if (authNotify != null && authNotify.getShow() == 1) {
            Intent intent = buildAuthHousesIntent(this.context, -1);
            showNotification(type, authNotify.getTitle(), authNotify.getContent(), intent, xid);
        }
    }


    public void showLotteryNotification(int type, String json, String xid) {
        // Only type 3000 is handled; every other type does nothing.
        switch (type) {
            case 3000:
                LotteryNotify lotteryNotify = gson.fromJson(json, LotteryNotify.class);
                if (lotteryNotify != null) {
                    try {
                        Intent intent = buildLotteryIntent(lotteryNotify);
                        // Besides posting the notification, the lottery screen is launched right
                        // away through an implicit OPEN_DOOR_LOTTERY intent limited to this
                        // package. An exception in either step, such as no matching activity, is
                        // logged and skips the steps after it.
                        showNotification(++lotteryNotifyId % 100000, lotteryNotify.getMsgTitle(),
                                lotteryNotify.getMsgContent(), intent, xid);
                        Intent broadcastIntent = new Intent("com.torsano.onebuilding.action.OPEN_DOOR_LOTTERY");
                        broadcastIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        broadcastIntent.setPackage(context.getPackageName());
                        broadcastIntent.putExtra("extra_lottery", lotteryNotify);
                        context.startActivity(broadcastIntent);
                    } catch (Exception e) {
                        Log.e("NotificationManager", e.toString());
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The notification's tap target: lottery details, with the payload passed as "extra_lottery".
     */
    private Intent buildLotteryIntent(LotteryNotify lotteryNotify) {
        Intent intent = new Intent(context, LotteryDetailActivity.class);
        intent.putExtra("extra_lottery", lotteryNotify);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    public void startAuthHouses(Context context, int type) {
        context.startActivity(buildAuthHousesIntent(context, type));
    }

    /**
     * The same AuthHousesActivity intent is built whatever the type.
     */
    private Intent buildAuthHousesIntent(Context context, int type) {
        Intent intent = new Intent(context, AuthHousesActivity.class);
        return intent;
    }

    private Intent buildCarIntent(Context context, int type, CarNotify carNotify) {
        Intent intent = null;
        switch (type) {
            default:
                break;
        }
        return intent;
    }

    public void startCarActivity(Context context, int type, CarNotify notify) {
        Intent intent = null;
        if (type != 8001 && type != 8004) {
            if (isFunctionOpen((short) 1031)) {
            }
        } else if (!isFunctionOpen((short) 1037)) {
            return;
        }
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /**
     * 打开功能详情
     *
     * @param type 消息类型
     */
    public boolean openFunctionDetail(Context context, Integer id, int type) {
        // Each branch pairs a push type with the function id that must be open: 1000 needs 1004
        // (repair), 1001 needs 1005 (complaint), 1003 needs 1003 (news), 1005 needs 1018 (repair),
        // 1006 needs 1020 (complaint) and 1007 needs 1019 (news). Anything else, including 1002,
        // returns false without starting anything.
        final Intent intent;
        Bundle extras = new Bundle();
        // putInt unboxes id for types 1000 and 1001, so a null id throws there.
        if (type == 1000 && isFunctionOpen((short) 1004)) {
            intent = new Intent(context, RepairInfoActivity.class);
            extras.putInt("data", id);
        } else if (type == 1001 && isFunctionOpen((short) 1005)) {
            intent = new Intent(context, ComplaintInfoActivity.class);
            extras.putInt("data", id);
        } else if (type == 1002) {
            return false;
        } else if (type == 1003 && isFunctionOpen((short) 1003)) {
            // News screens take the id as a string: id 42 becomes "42" under "data".
            intent = new Intent(context, NewsInfoActivity.class);
            extras = new Bundle();
            extras.putString("data", id + "");
            intent.putExtras(extras);
        } else if (type == 1005 && isFunctionOpen((short) 1018)) {
            intent = new Intent(context, RepairInfoActivity.class);
            // Here the int goes directly on the intent; the empty extras added below leave it in
            // place.
            intent.putExtra("data", id);
        } else if (type == 1006 && isFunctionOpen((short) 1020)) {
            intent = new Intent(context, ComplaintInfoActivity.class);
            intent.putExtra("data", id);
        } else if (type == 1007 && isFunctionOpen((short) 1019)) {
            intent = new Intent(context, NewsInfoActivity.class);
            extras = new Bundle();
            extras.putString("data", id + "");
            intent.putExtras(extras);
        } else {
            return false;
        }

        // This carries the int "data" for 1000 and 1001; for the news branches it re-adds the same
        // bundle, and for 1005 and 1006 it adds nothing.
        intent.putExtras(extras);
        // NEW_TASK lets startActivity work when the context is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    /**
     * The id is checked against the open function ids first, then against the navigation configs.
     */
    private boolean isFunctionOpen(short navigationId) {
        return FunctionPermissions.hasPermission(navigationId);
    }

    public void showFamilyNotification(int type, Context context, FamilyPushBean familyPushBean) {
        // An empty advId gives id 0, and a non-numeric one throws NumberFormatException. Whether a
        // screen actually opened is not reported.
        if (familyPushBean != null) {
            int id = 0;
            if (familyPushBean != null) {
                String advId = familyPushBean.getAdvId();
                if (!TextUtils.isEmpty(advId)) {
                    id = Integer.parseInt(advId);
                }
            }
            openFunctionDetail(context, id, type);
        }
    }

    public void init(Context context) {
    }


    /**
     * 跳转到邻里市集订单
     */
    public void openAroundOrder(Context context, String orderId, int orderPushType) {
        // Only order push types 101 and 301 open the order details.
        if (orderPushType == 101 || orderPushType == 301) {
            Intent intent = new Intent(context, MyAroundOrderDetailActivity.class);
            intent.putExtra("orderId", orderId);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public void openCrowdDetail(Context context, String activityId) {
        // An empty id or a null context is ignored.
        if (!TextUtils.isEmpty(activityId) && context != null) {
            loadCrowdDetail(context, activityId);
        }
    }

    public void previewCrowd(Context context, String activityId) {
        if (!TextUtils.isEmpty(activityId) && context != null) {
        }
    }

    private void loadCrowdDetail(final Context context, String activityId) {
        // The loading dialog shown here is dismissed in onComplete.
        ProgressDialogHelper.showLoading(context);
        String xid = configStore.getXid();
        repository.getActivityInfo(activityId)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber(context) {
                    @Override
                    public void onSuccess(Object crowdDetailModelBaseResponse) {
                        BaseResponse<CrowdDetailModel> response = (BaseResponse) crowdDetailModelBaseResponse;
                        CrowdDetailModel crowdDetailModel = response.getData();
                        // A publishStatus other than "1" shows a toast saying the activity was
                        // canceled; no screen is opened here.
                        if (!"1".equals(crowdDetailModel.getPublishStatus())) {
                            CommonUtils.showToast(context, R.string.crowd_activity_canceled);
                        }
                    }

                    @Override
                    public void onComplete(Object crowdDetailModelBaseResponse) {
                        BaseResponse<CrowdDetailModel> response = (BaseResponse) crowdDetailModelBaseResponse;
                        ProgressDialogHelper.dismissLoading();
                    }
                }, new ErrorSubscriber(context));
    }

    public void openCoupons(Context context) {
        Intent intent = new Intent(context, MyCouponActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void openFeedback(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void openRelease(Context context, String releaseId) {
        Intent intent = new Intent(context, ReleaseReactActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The React screen receives the id as the "releaseId" extra.
        intent.putExtra("releaseId", releaseId);
        context.startActivity(intent);
    }

    public void openSmartMsg(Context context, String roomCode, String unitId) {
        Intent intent = new Intent(context, SmartMsgActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // The room code and unit id go as "msgRoomCode" and "msgUnitId".
        intent.putExtra("msgRoomCode", roomCode);
        intent.putExtra("msgUnitId", unitId);
        context.startActivity(intent);
    }
}
