/*
 * Pop-up door screen that shows the visitor code for the unit and device named in its intent, or
 * else a panel to fetch one. handleIntent picks the unit and device, loadVisitorInfo looks in the
 * visitor cache, and refreshDoorView shows either the code or the fetch panel. The listener set in
 * registerCallbacks handles visitor lists and empty results from VisitorManager, picks the
 * matching visitor and redraws. A network status listener keeps the fetch button's label and
 * action in step with connectivity, and onDestroy removes it.
 */
package com.torsano.onebuilding.component.family.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talleno.greendao.VisitorInfo;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.tools.VisitorManager;
import com.torsano.onebuilding.common.tools.WindowPermissionHelper;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.receivers.NetStatusReceiver;

import java.util.List;

public class DoorNotifyActivity extends Activity {
    @BindView(R.id.tv_door_address)
    TextView mTvDoorAddress;
    @BindView(R.id.btn_door_open)
    ImageView mBtnDoorOpen;
    @BindView(R.id.tv_door_code_hint)
    TextView mTvDoorCodeHint;
    @BindView(R.id.tv_door_code)
    TextView mTvDoorCode;
    @BindView(R.id.ll_door_code)
    LinearLayout mLlDoorCode;
    @BindView(R.id.btn_door_get_code)
    Button mBtnDoorGetCode;
    @BindView(R.id.ll_door_get_code)
    LinearLayout mLlDoorGetCode;
    @BindView(R.id.pb_door_wait)
    ProgressBar mPbDoorWait;
    @BindView(R.id.pb_door_wait_data)
    ProgressBar mPbDoorWaitData;
    @BindView(R.id.iv_door_close)
    ImageView mIvDoorClose;
    /**
     * Set true in onCreate, and false in onDestroy or when an intent with flag 2 closes the
     * screen.
     */
    public static boolean isActive = false;
    AppPrefs unitHolder;

    private String unitId;
    /**
     * Null until the first handled intent; it is compared with each intent's device id so that the
     * same device is not reloaded.
     */
    private Integer machineNo;
    private VisitorInfo visitorInfo;
    private VisitorManager visitorLoader = new VisitorManager(this);
    Handler handler = new Handler();

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (CommonUtils.checkPermission(this, "android.permission.SYSTEM_ALERT_WINDOW") || Build.VERSION
                .SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager
                    .LayoutParams.FLAG_SHOW_WHEN_LOCKED);// 这两个FLAG起到了解锁，
            // 在锁屏上显示activity的作用

        }
        isActive = true;
        setContentView(R.layout.activity_door_notify);
        ButterKnife.bind(this);
        App.getAppComponent().inject(this);
        // Views are bound and unitHolder injected above, and the listeners are registered here,
        // all before handleIntent, which may read unitHolder and set views.
        registerCallbacks();
        handleIntent();
        new WindowPermissionHelper(this).fetchDoorUsage();
    }

    public void handleIntent() {
        Intent it = getIntent();
        // A missing flag counts as 1, which shows or loads a code; 2 closes the screen; any other
        // value does nothing.
        int flag = it.getIntExtra("flag", 1);
        if (flag == 1) {
            String unitID = it.getStringExtra("unitID");
            int deviceId = it.getIntExtra("deviceId", 0);
            // An empty unit id falls back to the stored unit from AppPrefs.
            if (TextUtils.isEmpty(unitID)) {
                unitID = unitHolder.getUnitId();
            }
            // The null check runs first because the comparison unboxes machineNo. Example: device
            // 5 and then device 5 again loads once; device 5 and then device 7 reloads for 7.
            if (machineNo != null && deviceId == machineNo) {

            } else {
                machineNo = deviceId;
                unitId = unitID;
                loadVisitorInfo();
            }
        } else if (flag == 2) {
            isActive = false;
            finish();
        }
    }

    public void loadVisitorInfo() {
        List<VisitorInfo> infos = visitorLoader.getCachedVisitors();
        VisitorInfo info = findMatchingVisitor(infos);
        // A cached visitor counts only if it is from the same day; otherwise any earlier
        // visitorInfo is cleared.
        if (info != null && visitorLoader.isSameDay(info)) {
            this.visitorInfo = info;
        } else if (this.visitorInfo != null) {
            this.visitorInfo = null;
            mTvDoorAddress.setText("");
        }
        refreshDoorView();
    }

    public void refreshDoorView() {
        // No visitor: show the fetch panel with its button and hide the fetch spinner, which also
        // resets the spinner after a fetch finishes.
        if (visitorInfo == null) {
            mLlDoorGetCode.setVisibility(View.VISIBLE);
            mLlDoorCode.setVisibility(View.GONE);
            mBtnDoorGetCode.setVisibility(View.VISIBLE);
            mPbDoorWaitData.setVisibility(View.GONE);
            updateNetworkButton(CommonUtils.isNetworkAvailable(this));
        } else {
            mLlDoorGetCode.setVisibility(View.GONE);
            mLlDoorCode.setVisibility(View.VISIBLE);
            mTvDoorCode.setText(visitorInfo.getPwd());
            mTvDoorAddress.setText(visitorInfo.getAddress());
        }
    }

    /**
     * Offline, the button opens wireless settings; online, it hides itself, shows the spinner and
     * asks VisitorManager to fetch, and the answer is handled by the listener from
     * registerCallbacks.
     */
    private void updateNetworkButton(boolean isNetworkAvailable) {
        if (!isNetworkAvailable) {
            mBtnDoorGetCode.setText(R.string.door_btn_set_network);
            mBtnDoorGetCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);
                }
            });
        } else {
            mBtnDoorGetCode.setText(R.string.door_btn_retry_get);
            mBtnDoorGetCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPbDoorWaitData.setVisibility(View.VISIBLE);
                    mBtnDoorGetCode.setVisibility(View.GONE);
                    visitorLoader.fetchVisitors(false);
                }
            });
        }
    }


    public void registerCallbacks() {
        visitorLoader.setListener(new VisitorManager.VisitorListener() {
            @Override
            public void onVisitors(List<VisitorInfo> visitorInfos) {
                // A fetched list without this unit and device shows an error and leaves
                // visitorInfo as it was; either way the view is redrawn.
                VisitorInfo vis = findMatchingVisitor(visitorInfos);
                if (vis != null) {
                    visitorInfo = vis;
                } else {
                    showNetworkError();
                }
                refreshDoorView();
            }

            @Override
            public void onEmpty() {
                // An empty fetch also shows the error toast, and the redraw brings the fetch
                // button back.
                showNetworkError();
                refreshDoorView();
            }
        });
        NetStatusReceiver.addListener(netStatusListener);
    }

    public void showNetworkError() {
        CommonUtils.showToast(this, R.string.error_http_response_null);
    }

    /**
     * This is initialized along with the activity, so it is already set when registerCallbacks
     * adds it in onCreate.
     */
    public NetStatusReceiver.NetworkStatusListener netStatusListener = new NetStatusReceiver
            .NetworkStatusListener() {
        @Override
        public void onStatusChanged(boolean isNetworkAvailable) {
            // The update is posted with runOnUiThread so the button changes run on the main
            // thread, whatever thread reports the change.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateNetworkButton(isNetworkAvailable);
                }
            });
        }
    };


    public VisitorInfo findMatchingVisitor(List<VisitorInfo> visitorInfos) {
        // A null list gives null; otherwise the first entry matching both the unit id and the
        // machine number wins.
        if (visitorInfos != null) {
            for (VisitorInfo info : visitorInfos) {
                // This must only run after handleIntent sets machineNo; entries with a null unit
                // id or machine number throw.
                if (info.getUnitId().equals(unitId) && info.getMachineNo().equals(
                        machineNo)) {
                    return info;
                }
            }
        }
        return null;
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because handleIntent reads getIntent, which otherwise still returns
        // the first intent.
        setIntent(intent);
        handleIntent();
    }

    @OnClick({R.id.iv_door_close, R.id.tv_door_code, R.id.btn_door_open})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_door_close:
                finish();
                break;
            case R.id.tv_door_code:
                // Tapping the code closes this screen and opens the visitor pass screen.
                finish();
                startActivity(new Intent(this, VisitorPassActivity.class));
                break;
            case R.id.btn_door_open:
                // Open puts a spinner in place of the button for 2500 ms, then restores the button
                // if its field is still set.
                mBtnDoorOpen.setVisibility(View.GONE);
                mPbDoorWait.setVisibility(View.VISIBLE);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != mBtnDoorOpen) {
                            mBtnDoorOpen.setVisibility(View.VISIBLE);
                            mPbDoorWait.setVisibility(View.GONE);
                        }
                    }
                }, 2500L);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActive = false;
        // This pairs with the addListener call in registerCallbacks.
        NetStatusReceiver.removeListener(netStatusListener);
    }
}
