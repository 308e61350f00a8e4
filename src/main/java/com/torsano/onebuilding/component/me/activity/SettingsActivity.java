/*
 * Runs the settings screen. It shows cache size and version, and a host environment row only when
 * HostEnv.isHostForUser is false. It offers cache clearing, update checks, password change, an
 * about page and logout, all dispatched from a single onClick switch. Logout first checks the
 * network, then asks for confirmation, then calls the logout API and clears user data on success.
 * Picking a host environment clears user data, schedules a restart intent 100 ms ahead, sends a
 * logout request, finishes all activities and exits the process. The SeekBar listener methods have
 * empty bodies.
 */
package com.torsano.onebuilding.component.me.activity;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.talleno.host.HostEnv;
import com.talleno.host.callback.HostSelectListener;
import com.talleno.host.model.HostItem;
import com.talleno.host.dialog.HostSelectDialog;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.FeatureFlags;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.common.updateapp.UpdateManager;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.request.XidParams;

import javax.inject.Inject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class SettingsActivity extends CommunityActivity implements View.OnClickListener,SeekBar.OnSeekBarChangeListener{

    @BindView(R.id.tv_host_enviroment)
    TextView mTvHostEnviroment;
    @BindView(R.id.ll_host_enviroment)
    LinearLayout mLlHostEnviroment;
    @BindView(R.id.tv_cache)
    TextView mTvCache;
    @BindView(R.id.ll_clean_cache)
    LinearLayout mLlCleanCache;

    @BindView(R.id.tv_version_number)
    TextView mTvVersionNumber;
    @BindView(R.id.ll_check_update)
    LinearLayout mLlCheckUpdate;
    private final int defaultMode = 1;


    @BindView(R.id.tv_login_out)
    TextView mTvLoginOut;
    @BindView(R.id.tv_chg_pwd)
    TextView mTvChgPwd;
    @BindView(R.id.about_us)
    LinearLayout mAboutUs;

    /**
     * Created in onCreate; its receiver is unregistered in onDestroy.
     */
    private UpdateManager appUpdater = null;

    @Inject
    OnebuildingApi userApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before anything reads userApi.
        App.getAppComponent().inject(this);

        appUpdater = new UpdateManager(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        // Despite its name, this call attaches click listeners. The host row gets its listener
        // separately in refreshHostEnvironment, and only when that row is shown.
        applyBarStyle();
        refreshInfo();
    }

    private void applyBarStyle() {
        this.mLlCleanCache.setOnClickListener(this);
        this.mLlCheckUpdate.setOnClickListener(this);
        this.mTvLoginOut.setOnClickListener(this);
        this.mAboutUs.setOnClickListener(this);
        this.mTvChgPwd.setOnClickListener(this);
    }

    private void refreshInfo(){
        refreshCacheAndVersion();
        refreshHostEnvironment();
    }

    /**
     * 计算缓存并展示大小和版本
     */
    private void refreshCacheAndVersion() {
        // Any exception from sizing the cache or reading the version is swallowed, leaving both
        // text views unchanged.
        try { // 缓存大小、版本号
            mTvCache.setText(CommonUtils.formatSize(CommonUtils.getFolderSize(getCacheDir())));
            mTvVersionNumber.setText(CommonUtils.getVersionName(this));
        } catch (Exception e) {
        }
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_chg_pwd:
                startActivityClearTop(UpdatePwdActivity.class);
                break;
            case R.id.ll_clean_cache:
                // Deletes the cache directory contents, then recomputes so the shown size matches.
                CommonUtils.deleteFolder(getCacheDir().getAbsolutePath(),false);
                refreshCacheAndVersion();
                break;
            case R.id.ll_check_update:
                checkUpdate();
                break;
            case R.id.ll_host_enviroment:
                switchHostEnvironment();
                break;
            case R.id.about_us:
                startActivityClearTop(AboutUsActivity.class);
                break;
            case R.id.tv_login_out:
                confirmLogout();
                break;

            default:
                break;
        }
    }


    private void refreshHostEnvironment() {
        // When this is true the row is hidden and gets no listener, so the ll_host_enviroment case
        // in onClick is never reached.
        if(HostEnv.isHostForUser()){
            mLlHostEnviroment.setVisibility(View.GONE);
        }else{
            mLlHostEnviroment.setVisibility(View.VISIBLE);
            mTvHostEnviroment.setText(HostEnv.getEnvironmentLabel());
            mLlHostEnviroment.setOnClickListener(this);
        }
    }

    private void switchHostEnvironment(){
        HostSelectDialog.showDialog(this, new HostSelectListener() {
            @Override
            public void onHostSelected(HostItem hostItem) {
                SettingsActivity.this.mTvHostEnviroment.setText(hostItem.getName());
                Intent intent = new Intent("com.torsano.onebuilding.action.DOORSERVICE_NOTIFY_CLICK");
                // setPackage keeps the action from resolving to activities of other apps.
                intent.setPackage(getPackageName());
                // These flags make the relaunch start in a fresh task with no old activities.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // FLAG_ONE_SHOT lets the pending intent fire only once.
                PendingIntent restartIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);
                AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                // RTC uses wall-clock time and does not wake the device.
                alarmManager.set(AlarmManager. RTC, System.currentTimeMillis() + 100, restartIntent); // 100毫秒后重启应用
                // 强制退出
                User.clearUserMsg(SettingsActivity.this,true);
                XidParams params = new XidParams();
                // Both callbacks have empty bodies, so the request's outcome is not shown to the
                // user.
                userApi.logout(CommonUtils.toRequestParams(params))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new AuthErrorSubscriber<BaseResponse<User>>(SettingsActivity.this) {
                            @Override
                            public void onSuccess(BaseResponse<User> model) {

                            }

                            @Override
                            public void onError(BaseResponse model) {

                            }
                        }, new ErrorSubscriber(SettingsActivity.this));
                ((App) getApplication()).finishAllActivities();
                try{
                    // Ends the process; the alarm scheduled above is what launches the app again.
                    System.exit(0);
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        });
    }

    private void confirmLogout() {
        // When offline, shows msg_service_error and skips the dialog entirely.
        if (!CommonUtils.isNetworkAvailable(this)) {
            showToastResource(R.string.msg_service_error);
            return;
        }
        showLogoutDialog();
    }

    private void showLogoutDialog() {

        new AlertDialog.Builder(this).setTitle(getString(R.string.me_dialog_title))
                .setMessage(getString(R.string.me_setting_hint_do_logout))
                .setPositiveButton(getString(R.string.me_setting_logout_sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        logout();
                    }
                }).setNegativeButton(getString(R.string.me_setting_dialog_btn_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        }).show();
    }

    private void logout(){
        // Each outcome below (success, error response or transport error) dismisses this dialog.
        ProgressDialogHelper.showLoading(this);
        XidParams params = new XidParams();
        userApi.logout(CommonUtils.toRequestParams(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<User>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<User> model) {
                        // Clears stored user data before finishing, then sets the feature flag to
                        // true.
                        User.clearUserMsg(SettingsActivity.this,true);
                        ProgressDialogHelper.dismissLoading();
                        finish();
                        FeatureFlags.setEnabled(true);
                    }

                    @Override
                    public void onError(BaseResponse model) {
                        super.onError(model);
                        ProgressDialogHelper.dismissLoading();
                    }

                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable e) {
                        super.showError(e);
                        ProgressDialogHelper.dismissLoading();
                    }
                });
    }

    private void checkUpdate() {
        // When offline, shows a toast and sends no update request.
        if (!CommonUtils.isNetworkAvailable(this)) {
            showToastResource(R.string.me_setting_need_network);
            return;
        }
        ProgressDialogHelper.showLoading(this);
        appUpdater.setShowPrompt(false);
        appUpdater.checkUpdate(this, new UpdateManager.UpdateCallback() {
            @Override
            public void onResult(int updateState) {
                // Results that arrive while the activity is not resumed are ignored here.
                if (isActivityResumed()) {
                    // Only state 2 gets the "没有更新" toast; other states only dismiss the dialog.
                    if (updateState == 2) {
                        Toast.makeText(SettingsActivity.this, "没有更新", Toast.LENGTH_SHORT).show();
                    }
                    ProgressDialogHelper.dismissLoading();
                }
            }
        });
    }

    /**
     * Empty implementations required by SeekBar.OnSeekBarChangeListener.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    protected void onDestroy() {
        // Unregisters the update manager's receiver before the base class tears down.
        appUpdater.unregisterReceiver();
        super.onDestroy();
    }
}
