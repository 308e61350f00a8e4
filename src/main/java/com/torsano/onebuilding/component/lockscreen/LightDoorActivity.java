/*
 * Screen that shows and switches the door keep-alive service through three display states: 0, 1
 * and 2. refreshStatus derives the state from the AppPrefs flags and the notification-listener
 * permission, and updateStatus repaints the views for it. onStart runs that check each time the
 * screen comes back to the foreground, so changes made in system settings opened from here show up
 * on return. Clicks on the bound views go to one onClick switch. That switch opens system or
 * manufacturer settings screens, toggles the stored door-lock flag, or shows tip dialogs. AppPrefs
 * is injected in onCreate and read from onStart onward.
 */
package com.torsano.onebuilding.component.lockscreen;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.widgets.wheelview.LightScreenTextView;
import com.torsano.onebuilding.data.AppPrefs;

public class LightDoorActivity extends CommunityActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_light_door_final;
    }

    @BindView(R.id.ll_content)
    ScrollView mLlContent;

    @BindView(R.id.left_back)
    ImageView mLeftBack;

    @BindView(R.id.right_close)
    TextView mRightClose;

    @BindView(R.id.tv_light_door)
    TextView mTvLightDoor;

    @BindView(R.id.look_out)
    TextView mLookOut;

    @BindView(R.id.circle_status)
    TextView mCircleStatus;

    @BindView(R.id.center_button)
    RelativeLayout mCenterButton;

    @BindView(R.id.top_container)
    RelativeLayout mTopContainer;

    @BindView(R.id.title_tip)
    TextView mTitleTip;

    @BindView(R.id.bottom_title1)
    TextView mBottomTitle1;

    @BindView(R.id.bottom_title2)
    TextView mBottomTitle2;

    @BindView(R.id.tv_notify)
    LightScreenTextView mTvNotify;

    @BindView(R.id.tv_auto)
    LightScreenTextView mTvAuto;

    /**
     * Injected in onCreate through the app component, so it is null before that. Every status
     * decision and every flag write in this class goes through it.
     */
    AppPrefs lockManager;

    /**
     * Mirrors the last value passed to updateStatus; the center button click reads it to decide
     * whether a tip dialog is shown.
     */
    private int status = 0;

    /**
     * Repaints the header, circle text, center background, right button and look-out colours for a
     * state. Any value other than 0, 1 or 2 only stores the number and leaves the views as they
     * were.
     */
    void updateStatus(int status) {
        this.status = status;
        switch (status) {
            case 0: // 睡觉
                // Only state 0 starts the pulsing animation on the center button. States 1 and 2
                // clear it, so it stops as soon as the state moves away from 0.
                applyBarStyle();
                mTopContainer.setBackgroundResource(R.drawable.shape_gradient_color_sleep);
                mCircleStatus.setText(R.string.light_door_status_sleep);
                mCircleStatus.setTextColor(getResources().getColor(R.color.circle_textcolor));
                mTvLightDoor.setTextColor(getResources().getColor(R.color.circle_textcolor));
                mCenterButton.setBackgroundResource(R.mipmap.sleep_bg);
                // States 0 and 1 show the close label and state 2 shows the open label.
                // toggleService decides what to do from the stored flag, not from this text.
                mRightClose.setText(R.string.close_service);
                mRightClose.setTextColor(getResources().getColor(R.color.font_activity_signup_doing));
                mLookOut.setTextColor(getResources().getColor(R.color.look_out_gray));
                break;
            case 1: // 工作
                mCenterButton.clearAnimation();
                mTopContainer.setBackgroundResource(R.drawable.shape_gradient_color_work);
                mCircleStatus.setText(R.string.light_door_status_work);
                mCircleStatus.setTextColor(getResources().getColor(R.color.background_activity_signup_doing));
                mTvLightDoor.setTextColor(getResources().getColor(R.color.background_activity_signup_doing));
                mCenterButton.setBackgroundResource(R.mipmap.work_bg);
                mRightClose.setText(R.string.close_service);
                mRightClose.setTextColor(getResources().getColor(R.color.background_white));
                mLookOut.setTextColor(getResources().getColor(R.color.look_out_white));
                break;
            case 2: // 已关闭
                mCenterButton.clearAnimation();
                mTopContainer.setBackgroundResource(R.drawable.shape_gradient_color_close);
                mCircleStatus.setText(R.string.light_door_status_close);
                mCircleStatus.setTextColor(getResources().getColor(R.color.font_primary));
                mTvLightDoor.setTextColor(getResources().getColor(R.color.font_primary));
                mCenterButton.setBackgroundResource(R.mipmap.close_bg);
                mRightClose.setText(R.string.open_service);
                mRightClose.setTextColor(getResources().getColor(R.color.font_activity_signup_doing));
                mLookOut.setTextColor(getResources().getColor(R.color.look_out_gray));
                break;
            default:
                break;
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The permission is checked again on every start, because the user may have changed it in
        // the settings screen opened by the tv_notify click.
        mTvNotify.setGetText(CommonUtils.isNotificationListenerEnabled(this));
        refreshStatus();
        updateBottomTexts();
    }

    private void updateBottomTexts() {
        // String.contains is a case-sensitive substring match on the manufacturer name, so a
        // differently cased value takes the else branch.
        if (Build.MANUFACTURER.contains("HUAWEI")) {
            mBottomTitle1.setText("华为手机请点击这里");
            mBottomTitle1.setTextColor(this.getResources().getColor(R.color.font_activity_doing));
            mBottomTitle2.setText("开启白名单权限才能体验开门保活");
        } else {
            mBottomTitle1.setText("在唤醒状态下获取最佳开门体验");
            mBottomTitle1.setTextColor(this.getResources().getColor(R.color.font_gray6));
            mBottomTitle2.setText("可在手机管家中将1号楼app加入白名单");
        }
    }

    /**
     * Door lock disabled gives 2, whatever the other checks say. Enabled with auto-start set and
     * the listener permission granted gives 1. Enabled with either one missing gives 0; for
     * example, auto-start true but no listener permission gives 0.
     */
    private void refreshStatus() {
        if (!lockManager.isDoorLockEnabled()) {
            updateStatus(2);
        } else {
            if (lockManager.isAutoStart() && CommonUtils.isNotificationListenerEnabled(this)) {
                updateStatus(1);
            } else {
                updateStatus(0);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here because onStart, which follows onCreate, calls refreshStatus
        // and reads lockManager.
        App.getAppComponent().inject(this);

        // With a translucent status bar, the content is padded down by the bar height so it does
        // not sit under the bar.
        if (CommonUtils.hasTranslucentStatusBar()) {
            mLlContent.setPadding(0, CommonUtils.getStatusBarHeight(getResources()), 0, 0);
        }
    }

    void applyBarStyle() {
        // The animation is loaded and started again on every call, so each repaint into state 0
        // restarts it from the beginning.
        Animation alphaAnimation = AnimationUtils.loadAnimation(this, R.anim.alpha_light_screen);
        mCenterButton.startAnimation(alphaAnimation);
    }


    @OnClick({R.id.left_back, R.id.right_close, R.id.center_button, R.id.tv_notify,
            R.id.tv_auto, R.id.bottom_title1, R.id.bottom_title2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.right_close:
                toggleService();
                break;
            case R.id.center_button:
                // 唤醒 睡眠
                if (status == 0 || status == 1) {
                    showTipDialog(status);
                }
                break;
            case R.id.tv_notify:
                trackEvent(1); //监听系统通知
                // The settings action is fired by its raw string. If no activity handles it, the
                // exception is caught and a toast is shown instead of crashing.
                try {
                    startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(this, "低版本无此设置项", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_auto:
                trackEvent(2); //自启动
                // The auto-start flag is saved when the button is tapped, before the settings
                // screen opens and without any result from it. refreshStatus can therefore switch
                // straight to state 1 if the listener permission is already granted.
                lockManager.setAutoStart(true);
                refreshStatus();
                openAutoStartSettings();
                break;
            case R.id.bottom_title1:
            case R.id.bottom_title2:
                openHuaweiProtectSettings();
                break;
        }
    }

    private void openHuaweiProtectSettings() {
        // On other manufacturers this click does nothing; on a match, a failed launch falls back
        // to a toast.
        if (Build.MANUFACTURER.contains("HUAWEI")) {
            try {
                Intent intent = new Intent("/");
                ComponentName cn = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
                intent.setComponent(cn);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(this, "请去手机管家中打开 1号楼 白名单", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Builds a one-button dialog whose message depends on the state; any state other than 0 or 1
     * returns without showing anything.
     */
    private void showTipDialog(int status) {

        String message;
        if (status == 0) {
            message = "在睡觉呢,可通过以下两步唤醒我哟";
        } else if (status == 1) {
            message = "在工作呢,请不要打扰我哦!";
        } else {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage(message)
                .setPositiveButton("知道了", null)
                .show();
    }

    /**
     * Tries to open a manufacturer-specific auto-start screen through an explicit component. The
     * first matching manufacturer branch wins, and any manufacturer that matches none gets the
     * generic permission dialog. Only some branches wrap the launch in try/catch and fall back to
     * a dialog when it fails.
     */
    private void openAutoStartSettings() {
        if (Build.MANUFACTURER.contains("Xiaomi")) {
            Intent intent = new Intent("/");
            ComponentName cn = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
            intent.setComponent(cn);
            startActivity(intent);
        } else if (Build.MANUFACTURER.contains("Meizu")) {
            try {
                Intent intent = new Intent("/");
                ComponentName cn = new ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
                intent.setComponent(cn);
                startActivity(intent);
            } catch (Throwable e) {
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("请在手机设置或手机管家中开启1号楼App自启动权限!")
                        .setPositiveButton("知道了", null)
                        .show();
            }
        } else if (Build.MANUFACTURER.contains("HUAWEI")) {
            try {
                Intent intent = new Intent("/");
                ComponentName cn = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
                intent.setComponent(cn);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                // If the component cannot be started, the same generic permission dialog as the
                // unmatched-manufacturer case is shown.
                showPermissionDialog();
            }
        } else if (Build.MANUFACTURER.contains("OPPO")) {
            Intent intent = new Intent("/");
            ComponentName cn = new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.startupapp.StartupAppListActivity");
            intent.setComponent(cn);
            startActivity(intent);
        } else if (Build.MANUFACTURER.contains("vivo")) {
            Intent intent = new Intent("/");
            ComponentName cn = new ComponentName("com.iqoo.secure", "com.iqoo.secure.MainGuideActivity");
            intent.setComponent(cn);
            startActivity(intent);
        } else if (Build.MANUFACTURER.contains("Coolpad")) {  //酷派
            Intent intent = new Intent("/");
            ComponentName cn = new ComponentName("com.letv.android.letvsafe", "com.letv.android.letvsafe.AutobootManageActivity");
            intent.setComponent(cn);
            startActivity(intent);
        } else {
            showPermissionDialog();
        }
    }

    private void showPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("请在手机设置或手机管家中开启1号楼App自启动权限!")
                .setPositiveButton("知道了", null)
                .show();
    }


    /**
     * toggleService only calls this with false, so confirming writes "0", tracks event 4 and
     * repaints as state 2. The ternaries would write "1" and track event 3 for true. Cancel only
     * dismisses, leaving the flag unchanged.
     */
    private void showCloseConfirmDialog(final boolean lockService) {
        new AlertDialog.Builder(this)
                .setTitle("确定要关闭开门保活服务吗?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The flag is stored as the string "1" or "0"; refreshStatus then reads it
                        // back through isDoorLockEnabled.
                        lockManager.setDoorLockEnabled(lockService ? "1" : "0");
                        trackEvent(lockService ? 3 : 4);
                        refreshStatus();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * When the service is currently enabled, lockService is false and turning it off waits for
     * confirmation. When it is disabled, it is enabled at once, with event 3 and an immediate
     * repaint.
     */
    private void toggleService() {
        boolean lockService = !lockManager.isDoorLockEnabled();
        if (!lockService) {
            showCloseConfirmDialog(lockService);
            return;
        } else {
            lockManager.setDoorLockEnabled(lockService ? "1" : "0");
            trackEvent(lockService ? 3 : 4);
            refreshStatus();
        }
    }

    /**
     * Type codes used by the callers: 1 notification-listener settings, 2 auto-start, 3 service
     * turned on, 4 service turned off.
     */
    void trackEvent(int type) {
        // The event path is built but not reported anywhere.
        String event = "lpkm/" + type;
    }

}
