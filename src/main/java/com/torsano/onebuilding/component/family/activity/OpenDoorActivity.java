/*
 * Acts as a short-lived gate before opening a door, checking in order that a unit is chosen, the
 * user is logged in, the needed function permissions are granted, a house is known for the unit,
 * the door-lock setting is on, and runtime permissions and location are available. Each failed
 * check shows a toast, may start the screen that can fix the problem, and finishes. When no house
 * is stored it first fetches houses through AuthManager and checks again. On success it shows the
 * open-door layout, starts push and closes itself after two seconds; in DESC mode it opens the
 * help page instead.
 */
package com.torsano.onebuilding.component.family.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;

import com.talleno.greendao.House;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.common.tools.AuthManager;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.component.account.activity.LogonActivity;
import com.torsano.onebuilding.component.auth.activity.AuthSelectAddrActivity;
import com.torsano.onebuilding.component.location.activity.AreaChooseActivity;
import com.torsano.onebuilding.component.me.activity.SettingsActivity;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.data.FunctionPermissions;
import com.torsano.onebuilding.data.PushHelper;
import com.torsano.onebuilding.house.HouseStore;

import java.util.List;

import javax.inject.Inject;

/**
 * Extends plain Activity, so the title removal and setContentView are done by hand here.
 */
public class OpenDoorActivity extends Activity {

    @Inject
    HouseStore houseStore;
    @Inject
    AppPrefs session;

    private Handler handler;
    private boolean isDescMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before session is read just below.
        App.getAppComponent().inject(this);
        // requestWindowFeature has to come before any content is set; setContentView only happens
        // later, in checkPermissionsAndOpen.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // With no unit chosen, the user goes to the area chooser before login is even checked.
        if(TextUtils.isEmpty(session.getUnitId())) {
            startActivity(new Intent(this, AreaChooseActivity.class));
            finish();
        } else {
            // Login is decided by the data store's xid, not by session.isLoggedIn.
            if(!isLoggedIn()) {
                CommonUtils.showToast(this, getText(R.string.notice_no_login));
                startActivity(new Intent(this, LogonActivity.class));
                finish();
                return;
            }
            isDescMode = getIntent().getBooleanExtra("DESC", false);
            if(!isDescMode) {
                // Normal mode needs both 1014 and 1015, checked in that order, each with its own
                // toast. DESC mode needs only 1015 but shows the generic no-open message.
                if(!FunctionPermissions.hasPermission((short) 1014)) {
                    CommonUtils.showToast(this, getText(R.string.home_hint_no_open));
                    finish();
                    return;
                }
                if(!FunctionPermissions.hasPermission((short) 1015)) {
                    CommonUtils.showToast(this, getText(R.string.home_hint_no_mobile_open));
                    finish();
                    return;
                }
            } else {
                if(!FunctionPermissions.hasPermission((short) 1015)) {
                    CommonUtils.showToast(this, getText(R.string.home_hint_no_open));
                    finish();
                    return;
                }
            }
            if (houseStore.hasNoHouses(session.getUnitId(),false)) {
                loadHouseList();
            } else {
                checkPermissionsAndOpen();
            }
        }
    }

    private void loadHouseList() {
        AuthManager authManager = new AuthManager();
        ProgressDialogHelper.showLoading(this);
        // The loading dialog is dismissed on both callback paths before anything else happens.
        authManager.authorizeHouse(this, new AuthManager.AuthCallback() {
            @Override
            public void onRooms(List<House> rooms) {
                ProgressDialogHelper.dismissLoading();
                // houseStore is checked again here, not the rooms passed in; if there is still no
                // house, the user goes to address selection.
                if (houseStore.hasNoHouses(session.getUnitId(),false)) {
                    openAddressSelect();
                } else {
                    checkPermissionsAndOpen();
                }
            }

            @Override
            public void onError(String errMsg) {
                ProgressDialogHelper.dismissLoading();
                CommonUtils.showToast(OpenDoorActivity.this, errMsg);
                finish();
            }
        });
    }

    private void openAddressSelect() {
        startActivity(new Intent(this, AuthSelectAddrActivity.class));
        CommonUtils.showToastResource(this, R.string.notice_no_house);
        finish();
    }

    private void checkPermissionsAndOpen() {
        // With the door-lock setting off, the user is sent to settings and this screen ends.
        if(!session.isDoorLockEnabled()) {
            CommonUtils.showToast(this, getText(R.string.notice_no_setting));
            startActivity(new Intent(this, SettingsActivity.class));
            finish();
        } else if(isDescMode) {
            // Help page type 1 is used here, while OpenVideoActivity passes 0.
            startActivity((new Intent(App.getContext2(), HelpInfoActivity.class)).putExtra(HelpInfoActivity.EXTRA_TYPE, 1));
            finish();
        } else {
            String[] permissions = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE};
            // This class has no permission-result callback and finishes right after the request,
            // so the user starts again after granting.
            if (!CommonUtils.checkPermissions(this, new String[][]{permissions})) {
                CommonUtils.requestPermissions(this, 1, new String[][]{permissions});
                CommonUtils.showToastResource(this, R.string.msg_no_system_permission);
                finish();
            } else if(!checkLocationEnabled()) {
                finish();
            } else {
                setContentView(R.layout.activity_open_door);
                // The handler exists only on this success path; scheduleFinish and onDestroy check
                // it for null, so every other path posts nothing.
                handler = new Handler();
                scheduleFinish(getIntent());
            }
        }
    }

    /**
     * Only API 23 and above is checked. There, either the network or the GPS provider being
     * enabled counts as enabled.
     */
    private boolean checkLocationEnabled() {
        // Starts as true, so devices below API 23 always pass.
        boolean isEnable = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            LocationManager locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
            // getProviders(true) returns only the enabled providers, so the check passes if either
            // the network or the GPS provider is on.
            List<String> providers = locationManager.getProviders(true);
            if (!providers.contains(LocationManager.NETWORK_PROVIDER) && !providers.contains(LocationManager.GPS_PROVIDER)) {
                CommonUtils.showToastResource(this, R.string.msg_no_network_location);

                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    // If the location settings screen is missing, the general settings screen is
                    // tried, and a second failure is ignored; the method returns false either way.
                    intent.setAction(Settings.ACTION_SETTINGS);
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
                isEnable = false;
            }
        }

        return isEnable;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the newest Intent, and each new Intent posts another
        // two-second finish.
        setIntent(intent);
        scheduleFinish(intent);
    }

    private void scheduleFinish(Intent intent) {
        // Push is started even when there is no handler and nothing is posted.
        PushHelper.startPush(this);

        if(handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();
                }
            }, 2000);
        }
    }

    private boolean isLoggedIn() {
        String xid = AppModule.provideDataStore(this).getXid();
        if(TextUtils.isEmpty(xid)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onPause() {
        // Finishing on pause means leaving the screen always ends it.
        finish();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if(handler != null) {
            // A null token removes every pending callback, so a queued finish cannot run after
            // destroy.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
