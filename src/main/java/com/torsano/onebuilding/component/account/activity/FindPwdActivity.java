/*
 * Runs the first step of password recovery: the user enters a mobile number, requests an SMS code
 * and submits it. Tapping the code button validates the number, asks onebuildingApi whether the
 * account exists and is usable, and only then starts a CaptchaCountdown on that button. Tapping
 * next sends phone and code to verifyCodeApi; on success SetPwdActivity opens with request code
 * 330, and when it returns RESULT_OK this screen ends with result 312. Both requests show a
 * loading dialog and hide it in their onComplete handler, and the phone field carries the number
 * from the click handler to the account check.
 */
package com.torsano.onebuilding.component.account.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import javax.inject.Inject;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.api.VerifyCodeApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.CaptchaCountdown;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.common.widgets.ClearEditText;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.AccountState;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class FindPwdActivity extends CommunityActivity implements View.OnClickListener {
    @Inject
    OnebuildingApi onebuildingApi;
    @Inject
    VerifyCodeApi verifyCodeApi;
    @Inject
    AppPrefs appPrefs;
    @BindView(R.id.et_name_findPwd)
    ClearEditText mEtNameFindPwd;
    @BindView(R.id.img_close_findPwd)
    ImageView mImgCloseFindPwd;
    @BindView(R.id.rl_name_findPwd)
    RelativeLayout mRlNameFindPwd;
    @BindView(R.id.et_code_findPwd)
    ClearEditText mEtCodeFindPwd;
    @BindView(R.id.btn_getCode_findPwd)
    Button mBtnGetCodeFindPwd;
    @BindView(R.id.rl_code_findPwd)
    RelativeLayout mRlCodeFindPwd;
    @BindView(R.id.bt_next_findPwd)
    Button mBtNextFindPwd;
    // 防止重复发送消息
    private CaptchaCountdown captchaCountdown;
    // 手机码
    private String phone;
    private final int requestCode = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getAppComponent().inject(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        applyBarStyle();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_find_pwd;
    }

    /**
     * 初始化输入框和点击事件
     */
    private void applyBarStyle() {
        mEtNameFindPwd.setLengthHint(getString(R.string.auth_name_mobile));
        mEtCodeFindPwd.setLengthHintVisible(false);
        /* 图片删除登录号码 */
        mBtnGetCodeFindPwd.setOnClickListener(this);
        mImgCloseFindPwd.setOnClickListener(this);
        mBtNextFindPwd.setOnClickListener(this);

        // When the caller passes a "phoneNumber" extra, the number is prefilled and focus moves to
        // the code field with the cursor at its start, so the user can type the code straight
        // away.
        if (null != getIntent().getStringExtra("phoneNumber")) {
            mEtNameFindPwd.setText(getIntent().getStringExtra("phoneNumber"));
            mEtCodeFindPwd.requestFocus();
            mEtCodeFindPwd.setSelection(0);
        }
    }

    /**
     * 校验验证码，通过后进入设置密码页面
     */
    private void resetPassword(String phone, String code) {
        ProgressDialogHelper.showLoading(FindPwdActivity.this);
        // The request runs on an io thread and its callbacks on the main thread, so the handlers
        // below may touch views and start activities.
        verifyCodeApi.checkVerifyCode(phone, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new AuthErrorSubscriber(this) {
                    // The subscriber's Object callbacks cast to BaseResponse and forward to the
                    // typed overloads below, which hold the actual handling.
                    @Override
                    public void onSuccess(Object o) {
                        onSuccess((BaseResponse) o);
                    }

                    @Override
                    public void onComplete(Object o) {
                        onComplete((BaseResponse) o);
                    }

                    public void onSuccess(BaseResponse response) {
                        Bundle bundle = new Bundle();
                        // Phone and code are read from the input fields when the response arrives
                        // and passed on as extras named "code" and "phone".
                        bundle.putString("code", mEtCodeFindPwd.getText().toString());
                        bundle.putString("phone", mEtNameFindPwd.getText().toString());
                        // Request code 330 is the value onActivityResult checks before passing
                        // result 312 back to this screen's own caller.
                        startActivityWithRequestAndExtras(SetPwdActivity.class, 330, bundle);
                    }

                    public void onComplete(BaseResponse<Object> response) {
                        // Runs the base completion first, then closes the loading dialog opened at
                        // the start of resetPassword.
                        super.onComplete(response);
                        ProgressDialogHelper.dismissLoading();
                    }
                }, new ErrorSubscriber(this));
    }

    /********************************
     * 回调
     *******************************/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_close_findPwd:
                if (mEtNameFindPwd != null) {
                    mEtNameFindPwd.setText("");
                }
                break;
            case R.id.btn_getCode_findPwd:
                // The number is stored in the phone field because the account-check callback reads
                // FindPwdActivity.this.phone, not its own parameter, when it starts the countdown.
                phone = mEtNameFindPwd.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    showToast2(getString(R.string.account_hint_name));
                    return;
                }

                // A malformed number clears the input before the warning toast, so the user
                // retypes it from an empty field.
                if (!isValidPhone(phone)) {
                    mEtNameFindPwd.setText("");
                    showToast2(getString(R.string.account_tel_pattern_wrong));
                    return;
                }
                requestVerifyCode(phone);
                break;
            case R.id.bt_next_findPwd:
                // Next requires only that both fields are non-empty; whether the code matches the
                // number is left to verifyCodeApi.
                if (TextUtils.isEmpty(mEtNameFindPwd.getText().toString())) {
                    showToast2(getString(R.string.account_hint_name));
                    mEtNameFindPwd.setText("");
                    return;
                }
                if (TextUtils.isEmpty(mEtCodeFindPwd.getText().toString())) {
                    mEtCodeFindPwd.setText("");
                    showToast2(getString(R.string.account_hint_input_code));
                    return;
                }
                resetPassword(mEtNameFindPwd.getText().toString(), mEtCodeFindPwd.getText().toString());
                break;
        }
    }

    private int codeType = 1;//验证码类型：1 找回密码，2 身份验证

    /**
     * 检查账号状态，可用时发送验证码
     */
    private void requestVerifyCode(String phone) {
        ProgressDialogHelper.showLoading(FindPwdActivity.this);
        onebuildingApi.isUserNameExist(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber(this) {
                    @Override
                    public void onSuccess(Object o) {
                        onSuccess((BaseResponse) o);
                    }

                    @Override
                    public void onComplete(Object o) {
                        onComplete((BaseResponse) o);
                    }

                    public void onSuccess(BaseResponse response) {
                        // An enable value of 0 shows account_tel_limit and sends nothing, 1 starts
                        // the countdown, and any other value is treated as an unregistered number.
                        if (((AccountState) response.getData()).enable == 0) {
                            CommonUtils.showToast(FindPwdActivity.this, R.string.account_tel_limit);
                            return;
                        } else if (((AccountState) response.getData()).enable == 1) {
                            // The countdown is created on first use and then reused, so repeated
                            // requests drive the same timer on the same button.
                            if (captchaCountdown == null) {
                                captchaCountdown = new CaptchaCountdown(mBtnGetCodeFindPwd);
                            }
                            // Uses the number saved by onClick; LoginPhoneCheckActivity makes the
                            // same call with type 2.
                            captchaCountdown.startCountdown(FindPwdActivity.this, FindPwdActivity.this.phone, codeType);
                        } else {
                            CommonUtils.showToast(FindPwdActivity.this, R.string.account_msg_phone_noregister);
                        }
                    }

                    public void onComplete(BaseResponse<AccountState> response) {
                        super.onComplete(response);
                        ProgressDialogHelper.dismissLoading();
                    }
                }, new ErrorSubscriber(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the SetPwdActivity request closes this screen; a cancelled or other
        // result leaves the user here to try again.
        if (requestCode == 330 && resultCode == Activity.RESULT_OK) {
            setResult(312);
            finish();
        }
    }

    /**
     * 检查手机号合法性
     */
    public boolean isValidPhone(String phoneNumber) {
        // Accepts exactly 11 digits that start with 1 and have 3, 4, 5, 7 or 8 second: 13812345678
        // passes, 12812345678 fails on its second digit, and a 10-digit number fails because
        // matches needs the whole string to fit.
        return TextUtils.isEmpty(phoneNumber) ? false : phoneNumber.matches("[1][34578]\\d{9}");
    }
}
