/*
 * Acts as a splash screen. onCreate starts an asynchronous config fetch, sends a base-data update
 * broadcast and schedules a jump after 2000 ms. The jump opens area selection when no unit id is
 * stored, and the main screen otherwise. The timer, a skip from IntroFragment or a later resume
 * can each trigger it, but the navigated flag lets only the first one through. Pausing or stopping
 * cancels the pending jump and sets resumedOnce, so returning to this screen navigates at once. A
 * granted permission result for OPEN_FLAG_NONE adds a desktop shortcut.
 */
package com.torsano.onebuilding.component.intro.activity;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.config.AppConfig;
import com.talleno.config.prefs.model.ConfigItem;
import com.torsano.util.CommonUtils;
import com.torsano.util.DebugLog;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.ConfigApi;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.common.tools.AppUtils;
import com.torsano.onebuilding.component.intro.fragment.IntroFragment;
import com.torsano.onebuilding.component.location.activity.AreaChooseActivity;
import com.torsano.onebuilding.component.main.activity.MainActivity;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.receivers.ServiceUpdateReceiver;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;
import rx.schedulers.Schedulers;

public class WelcomeActivity extends FragmentActivity implements IntroFragment.OnSkipListener {

    @Inject
    AppPrefs settings;

    /**
     * Filled by the inject call in onCreate, along with the other injected fields.
     */
    @Inject
    OnebuildingApi locationStore;

    @Inject
    ConfigApi configService;

    TextView skipText;
    RelativeLayout skipTimeLayout;

    private List<IntroFragment> fragments = new ArrayList<>();
    /**
     * The delay that initViews passes to scheduleJump for the first automatic jump.
     */
    private final int splashDelayMs = 2000;
    private final int skipDelayMs = 3000;
    private Handler handler;
    /**
     * navigated makes jumpToNextScreen act only once. resumedOnce becomes true at the first pause
     * or stop.
     */
    private boolean navigated = false, resumedOnce = false;
    private ViewPager pager;
    private int countdownSeconds = 3;
    private Timer countdownTimer;
    /**
     * Each run decrements countdownSeconds and shows it with an "s" suffix. Starting from 3, it
     * shows 2s, 1s and 0s; on the fourth run the value is -1, so the timer is cancelled and nulled
     * and the text is hidden.
     */
    TimerTask countdownTask = new TimerTask() {
        @Override
        public void run() {
            // TimerTask runs on the timer's background thread, and views may only be changed on
            // the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    countdownSeconds = countdownSeconds - 1;
                    skipText.setText(countdownSeconds + "s");
                    if (countdownSeconds < 0) {
                        if (countdownTimer != null) {
                            countdownTimer.cancel();
                        }
                        countdownTimer = null;
                        skipText.setVisibility(View.GONE);

                    }
                }
            });
        }
    };
    // 定义启动标志
    private final int OPEN_FLAG_NONE = 1;
    private DownloadManager downloadManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede loadConfig and any jump, because those read configService and settings.
        App.getAppComponent().inject(this);
        setContentView(R.layout.activity_welcome);
        loadConfig();
        initViews();

        downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        //基础数据更新
        ServiceUpdateReceiver.sendLocalBroadcast("com.torsano.onebuilding.update.basedata");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a matching request code where CommonUtils.allGranted accepts every result leads to
        // the shortcut. Any other result does nothing.
        if (requestCode == OPEN_FLAG_NONE && CommonUtils.allGranted(grantResults)) {
            this.onPermissionsGranted();
        }
    }

    public void onPermissionsGranted() {
        // 创建快捷方式
        AppUtils.addDesktopShortcut(App.getContext2(), true);
        settings.saveShortcutVersion();
    }

    private void initViews() {
        pager = (ViewPager) findViewById(R.id.pager);
        skipText = (TextView) findViewById(R.id.tv_skip_welcome);
        skipTimeLayout = (RelativeLayout) findViewById(R.id.rl_skipTime_welcome);
        // The skip countdown area starts hidden.
        skipTimeLayout.setVisibility(View.GONE);
        scheduleJump(splashDelayMs);
    }

    protected void startTargetActivity(Class activityClass) {
        Intent intent = new Intent(this, activityClass);
        // CLEAR_TOP removes any activities above an existing instance of the target in its task.
        // NEW_TASK is added alongside it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Keeps each activity instance to a single delayed post. handler is created only here, which
     * is why onPause and onStop null-check it.
     */
    private boolean delayScheduled = false;

    private void scheduleJump(int delayMs) {
        if (!delayScheduled) {
            delayScheduled = true;
            handler = new Handler();
            handler.postDelayed(jumpRunnable, delayMs);
        }
    }

    /**
     * The same Runnable instance is posted and later removed, so removeCallbacks matches the
     * pending post.
     */
    Runnable jumpRunnable = new Runnable() {
        public void run() {
            jumpToNextScreen();
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume the flag is false, so the screen waits for the delay. After any
        // pause or stop the delayed post was removed, so coming back navigates immediately
        // instead.
        if (resumedOnce)
            jumpToNextScreen();
        // Paired with JPushInterface.onPause in onPause.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling here keeps the screen from navigating while it is in the background.
        if (handler != null)
            handler.removeCallbacks(jumpRunnable);
        resumedOnce = true;
        JPushInterface.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (handler != null)
            handler.removeCallbacks(jumpRunnable);
        resumedOnce = true;
    }

    /**
     * Called by IntroFragment when its skip image is tapped, and goes through the same
     * single-navigation guard.
     */
    @Override
    public void onSkip() {
        jumpToNextScreen();
    }

    private void jumpToNextScreen() {
        if (!navigated) {
            navigated = true;
            // A null or empty unit id sends the user to area selection first.
            if (TextUtils.isEmpty(settings.getUnitId())) {   // 选择单元区域
                startTargetActivity(AreaChooseActivity.class);
            } else {
                startTargetActivity(MainActivity.class);
            }
            // Finishing removes the splash so Back does not return to it.
            finish();
        }
    }

    private void loadConfig() {
        // The work runs on the io scheduler, and no observeOn is applied. The callbacks only
        // register services or log, so they do not need the main thread.
        configService.getLatestConfigList().subscribeOn(Schedulers.io()).subscribe(new AuthErrorSubscriber<BaseResponse<List<ConfigItem>>>(getApplication()) {
            @Override
            public void onSuccess(BaseResponse<List<ConfigItem>> data) {
                // A null response skips registration. Otherwise the returned list is handed to
                // AppConfig.
                if (data != null) {
                    AppConfig.registerServices(data.getData());
                }
            }

            @Override
            public void onError(BaseResponse<List<ConfigItem>> data) {
                // A null error response logs an empty description.
                DebugLog.log(" mConfigService onFailedCall = " + (data == null ? "" : data.getDesc()));
            }
        }, new rx.functions.Action1() {
            // The raw Action1 receives Object and casts it to Throwable before logging its
            // message.
            @Override
            public void call(Object throwable) {
                logError((Throwable) throwable);
            }

            public void logError(Throwable error) {
                DebugLog.log(" mConfigService onError = " + error.getMessage());
            }
        });
    }
}
