/*
 * Runs the phone-and-password login screen. doLogin validates the input and sends the login
 * request with the encoded password and device uuid. A non-200 reply shows the server text. If the
 * reply flags the device, the user goes through LoginPhoneCheckActivity before onActivityResult
 * completes the login; otherwise onLoginSuccess runs at once, the screen is routed and an
 * activity-config request follows. The user and configRequest fields set by the reply handler are
 * read later by onLoginSuccess and onActivityResult, and the requesting flag keeps a second
 * request from starting while one is in flight.
 */
package com.torsano.onebuilding.component.account.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.util.CommonUtils;
import com.torsano.util.KeyValueStore;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorAction;
import com.torsano.onebuilding.common.tools.FeatureFlags;
import com.torsano.onebuilding.common.tools.LogoutHelper;
import com.torsano.onebuilding.common.tools.ParkLoader;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.common.widgets.ClearEditText;
import com.torsano.onebuilding.component.main.activity.MainActivity;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.data.PushNotifier;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.request.SetConfigRequest;
import com.torsano.onebuilding.reactnative.reactactivity.HomeSecurityActivity;
import com.torsano.onebuilding.reactnative.reactactivity.LifePayListActivity;

/**
 * One listener serves all five clickable views and picks the action by view id in onClick.
 */
public class LogonActivity extends CommunityActivity implements View.OnClickListener {

    /**
     * The injected fields stay null until App.getAppComponent().inject(this) runs in onCreate, so
     * nothing may read them before that.
     */
    @Inject
    OnebuildingApi loginService;
    @Inject
    AppPrefs session;
    @Inject
    PushNotifier statsTracker;
    @BindView(R.id.et_username_login)
    ClearEditText mEtUsername;
    @BindView(R.id.et_password_login)
    EditText mEtPassword;
    @BindView(R.id.bt_login_login)
    Button mBtLogin;
    @BindView(R.id.tv_forget_pwd_login)
    TextView mTvForgetPwd;
    @BindView(R.id.btn_register_login)
    Button mTvRegister;
    @BindView(R.id.btn_tourist_login)
    Button mBtnTourist;
    @BindView(R.id.iv_eyes_login)
    ImageView mIvEyes;
    @BindView(R.id.rl_eyeLayout_login)
    RelativeLayout mRlEyes;
    /**
     * Set only from a "200" login reply; onActivityResult dereferences it, which relies on
     * handleLoginResponse having run before the phone check was started.
     */
    private User user;
    private int state = 1;
    /**
     * Built in handleLoginResponse and returned by onLoginSuccess as the "comm_key" extra of the
     * RESULT_OK result.
     */
    private SetConfigRequest configRequest;
    /**
     * Read from the "lastUserID" extra; when non-empty and different from the new user's id,
     * MainActivity is launched instead of just finishing.
     */
    private String lastUserId = null;
    /**
     * True means no login is in flight. doLogin clears it, and onLoginSuccess, handleError and
     * handleComplete set it back.
     */
    private boolean requesting = true;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login;
    }

    /**
     * Server and network error texts are sent here as what=330 so that the toast is shown from the
     * main-thread Handler. Empty or missing text is ignored.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 330) {
                String dataErrString = (String) msg.obj;
                if (!TextUtils.isEmpty(dataErrString)) {
                    showToast2(dataErrString);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before applyBarStyle, which reads the injected session.
        App.getAppComponent().inject(this);
        applyBarStyle();
        // The relogin notice (300001) is cancelled before the intent extras are read. It runs even
        // when applyBarStyle has already called finish.
        statsTracker.cancelNotification(300001);
        lastUserId = getIntent().getStringExtra("lastUserID");
        setBarStyle(ActionBarActivity.BarStyle.NONE);
        KeyValueStore keyValueStore = KeyValueStore.getInstance(this);
        String tel = keyValueStore.getString("login_tel");
        if (!TextUtils.isEmpty(tel)) {
            // Prefills the last stored "login_tel" number, with the cursor placed after its last
            // character.
            mEtUsername.setText(tel);
            mEtUsername.setSelection(tel.length());
        }
        mEtUsername.setLengthHint(getString(R.string.auth_name_mobile));
        bindClickListeners();
    }

    /**
     * finish() only schedules closing, so onCreate still runs to the end for an already logged-in
     * user.
     */
    void applyBarStyle() {
        if (!TextUtils.isEmpty(session.getXid())) {
            // close this screen if a user is already logged in
            finish();
        }
    }

    private void bindClickListeners() {
        mBtLogin.setOnClickListener(this);
        mTvRegister.setOnClickListener(this);
        mTvForgetPwd.setOnClickListener(this);
        mBtnTourist.setOnClickListener(this);
        mRlEyes.setOnClickListener(this);
    }

    /**
     * Register and tourist replace this screen. Forgot-password starts with request code 331 so
     * that onActivityResult can close this screen when it returns 312.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.bt_login_login:
                doLogin();
                break;
            case R.id.btn_register_login:
                intent.setClass(this, RegisterNewActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.btn_tourist_login:
                intent.setClass(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_forget_pwd_login:
                intent.setClass(this, FindPwdActivity.class);
                intent.putExtra("opType", 1);
                if (!TextUtils.isEmpty(mEtUsername.getText())) {
                    intent.putExtra("phoneNumber", mEtUsername.getText().toString().trim());
                }
                startActivityForResult(intent, 331);
                break;
            case R.id.rl_eyeLayout_login:
                // A selected eye means the text is masked; each tap flips it and moves the cursor
                // back to the end of the password.
                if (mIvEyes.isSelected()) {
                    mIvEyes.setSelected(false);
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEtPassword.setSelection(mEtPassword.getText().length());
                } else {
                    mIvEyes.setSelected(true);
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEtPassword.setSelection(mEtPassword.getText().length());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Request 311 is the phone check started from handleLoginResponse, and result 312 means it
     * passed. The routing then matches the direct path, but this path sends no config request.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 311) {
            if (resultCode == 312) {
                onLoginSuccess();

                // Example: lastUserId "A" and new user "B" launch MainActivity. The same id, or no
                // lastUserId, launches MainActivity only if HomeSecurityActivity or
                // LifePayListActivity is open, and otherwise just finishes.
                if (!TextUtils.isEmpty(lastUserId) && !lastUserId.equals(user.getUserId())) {
                    MainActivity.launch(LogonActivity.this, null);
                } else {
                    if (App.get(LogonActivity.this).isActivityOpen(HomeSecurityActivity.class) || App.get(LogonActivity.this).isActivityOpen(LifePayListActivity.class)) {
                        MainActivity.launch(LogonActivity.this, null);
                    } else {
                        finish();
                    }
                }
            }
        } else if (requestCode == 331 && resultCode == 312) {//验证码（忘记密码）
            finish();
        }
    }

    /**
     * Saves the user, returns the config request as the result and broadcasts loginState=1.
     */
    private void onLoginSuccess() {
        // Saves the user with the username text as typed, untrimmed.
        ParkLoader.saveUserInfo(user, this, mEtUsername.getText().toString());
        Intent returnIntent = new Intent();
        returnIntent.putExtra("comm_key", configRequest);
        setResult(RESULT_OK, returnIntent);
        FeatureFlags.setEnabled(true);

        Intent commIntent = new Intent();
        commIntent.setAction("talleno.login.update");
        commIntent.putExtra("loginState", 1);
        sendBroadcast(commIntent);
        new LogoutHelper(LogonActivity.this).execute();
        // Allows a new login from this screen, for instance after returning from the phone check.
        requesting = true;
    }


    /**
     * Checks run in order (name present, name a valid phone, password present); the first failure
     * shows its message, clears only that field and focuses it.
     */
    private void doLogin() {
        String name = mEtUsername.getText().toString();
        String pwd = mEtPassword.getText().toString();
        String uuid = CommonUtils.getUuid(this);
        Log.i("Jorin", "uuid   =========  " + uuid);
        if (TextUtils.isEmpty(name)) {
            showToastResource3(R.string.account_hint_name);
            mEtUsername.setText("");
            mEtUsername.requestFocus();
        } else if (!isValidPhone(name)) {
            showToastResource3(R.string.account_tel_pattern_wrong);
            mEtUsername.setText("");
            mEtUsername.requestFocus();
        } else if (TextUtils.isEmpty(pwd)) {
            showToastResource3(R.string.account_hint_input_pwd);
            mEtPassword.setText("");
            mEtPassword.requestFocus();
        } else {
            // The loading dialog is shown before the guard check, so a tap while a request is in
            // flight shows it without sending anything.
            ProgressDialogHelper.showLoading(this);
            if (requesting) {
                requesting = false;
                // log in, then report the user's activity config
                loginService.login(name, CommonUtils.encodePassword(pwd), uuid).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<BaseResponse<User>, Observable<?>>() {
                    @Override
                    public Observable<?> call(BaseResponse<User> userBaseResponse) {
                        return handleLoginResponse(userBaseResponse);
                    }

                    public Observable<?> handleLoginResponse(BaseResponse<User> userResponseBaseResponse) {
                        // Any code other than "200" shows the server's desc through the handler
                        // and returns an empty Observable from flatMap.
                        if (!userResponseBaseResponse.getCode().equals("200")) {
                            Message message = new Message();
                            message.obj = userResponseBaseResponse.getDesc();
                            message.what = 330;
                            messageHandler.sendMessage(message);
                            return Observable.empty();
                        }

                        user = userResponseBaseResponse.getData();
                        // Reports the activity config with type "0" and value "0" for the new
                        // xid/did and the stored unit id. Built here, before either path calls
                        // onLoginSuccess, which returns it as this login's result.
                        configRequest = new SetConfigRequest();
                        configRequest.setXid(user.getXid());
                        configRequest.setDid(user.getDid());
                        configRequest.setType("0");
                        configRequest.setUnitId(session.getUnitId());
                        configRequest.setValue("0");
                        // Only the exact value "1" routes to phone verification. The login is
                        // completed later in onActivityResult when the check returns 312.
                        if (!TextUtils.isEmpty(user.getIsImeiExist()) && user.getIsImeiExist().equals("1")) {
                            // unknown device: verify the phone first
                            ProgressDialogHelper.dismissLoading();
                            Intent intent = new Intent(LogonActivity.this, LoginPhoneCheckActivity.class);
                            intent.putExtra("userId", user.getUserId());
                            intent.putExtra("phone", mEtUsername.getText().toString().trim());
                            startActivityForResult(intent, 311);
                            return Observable.empty();
                        }

                        onLoginSuccess();

                        ProgressDialogHelper.dismissLoading();

                        // The screen is routed or finished before the config request is sent.
                        if (!TextUtils.isEmpty(lastUserId) && !lastUserId.equals(user.getUserId())) {
                            MainActivity.launch(LogonActivity.this, null);
                        } else {
                            if (App.get(LogonActivity.this).isActivityOpen(HomeSecurityActivity.class) || App.get(LogonActivity.this).isActivityOpen(LifePayListActivity.class)) {
                                MainActivity.launch(LogonActivity.this, null);
                            } else {
                                finish();
                            }
                        }
                        // This is the only place the config request is sent. Its reply reaches the
                        // subscriber below, whose onSuccess only logs.
                        return loginService.setUserActivityConfig(CommonUtils.serialize(configRequest)).subscribeOn(Schedulers.io());
                    }

                }, new Func1<Throwable, Observable<?>>() {
                    @Override
                    public Observable<?> call(Throwable throwable) {
                        return handleError(throwable);
                    }

                    // Also used for the complete notification in flatMap. It resets the guard,
                    // shows the generic service-error text and returns an empty Observable.
                    public Observable<?> handleError(Throwable throwable) {
                        ProgressDialogHelper.dismissLoading();
                        requesting = true;
                        Message message = new Message();
                        message.obj = getString(R.string.msg_service_error);
                        message.what = 330;
                        messageHandler.sendMessage(message);
                        return Observable.empty();
                    }
                }, new Func0<Observable<?>>() {
                    @Override
                    public Observable<?> call() {
                        return handleComplete();
                    }

                    // Runs when the login call completes, including after a non-200 reply or the
                    // phone-check branch returned empty, so the guard is reset on those paths too.
                    public Observable<?> handleComplete() {
                        ProgressDialogHelper.dismissLoading();
                        requesting = true;
                        return Observable.empty();
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                        new AuthErrorSubscriber<Object>(LogonActivity.this) {
                            @Override
                            public void onSuccess(Object o) {
                                Log.i("Jorin", "setUserActivityConfig----");
                            }

                            @Override
                            public void onError(Object o) {
                                super.onError(o);
                            }

                            @Override
                            public void onComplete(Object o) {
                                super.onComplete(o);
                            }
                        }, new ErrorAction(LogonActivity.this) {
                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                            }
                        });
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Code 0 equals RESULT_CANCELED, and setResult(int) drops any data. If the screen stops
        // without finishing, this replaces the RESULT_OK and comm_key result that onLoginSuccess
        // set.
        setResult(0);
    }

    /**
     * The whole string must be 11 digits, starting with 1 and then one of 3, 4, 5, 7 or 8. For
     * example, "13812345678" passes and "12812345678" fails. Nothing is trimmed, so a surrounding
     * space fails.
     */
    public boolean isValidPhone(String phone) {
        if (TextUtils.isEmpty(phone)) return false;
        return phone.matches("[1][34578]\\d{9}");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
