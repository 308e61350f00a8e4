/*
 * Verifies the user's identity with an SMS code sent to a phone number handed in by the caller.
 * onCreate reads the "userId" and "phone" extras and shows the number masked; tapping the code
 * button starts a CaptchaCountdown with code type 2 and reveals the sent hint. Confirm requires a
 * non-blank code, then applyBarStyle sends user id, phone, code and the device IMEI to
 * identityVerifyApi; success sets result 312 and finishes, while either failure path hides the
 * loading dialog and shows a message.
 */
package com.torsano.onebuilding.component.account.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import javax.inject.Inject;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.OnebuildingApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.CaptchaCountdown;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.common.widgets.ClearEditText;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 身份验证
 */
public class LoginPhoneCheckActivity extends CommunityActivity implements View.OnClickListener {
    @BindView(R.id.tv_titleHint_identity)
    TextView mTitleHint;
    @BindView(R.id.et_identity)
    ClearEditText mEt;
    @BindView(R.id.btn_getCode_identity)
    Button mBtnGetCode;
    @BindView(R.id.bt_confirm_identity)
    Button mBtnConfirm;
    @BindView(R.id.tv_sentHint_identity)
    TextView mSentHint;
    private String userId;
    private String phone;
    @Inject
    OnebuildingApi identityVerifyApi;
    private CaptchaCountdown smsCodeTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getAppComponent().inject(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        mBtnGetCode.setOnClickListener(this);
        mBtnConfirm.setOnClickListener(this);
        userId = getIntent().getStringExtra("userId");
        phone = getIntent().getStringExtra("phone");
        // 隐藏手机号中间四位
        String phoneMasked = phone.substring(0, 3) + "****" + phone.substring(7);
        mSentHint.setText(getString(R.string.identity_check_sentHint, phoneMasked));
        mEt.setLengthHint(getString(R.string.auth_name_verify_code));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_identity_check;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getCode_identity:
                // The timer is built on the first tap, bound to the code button, and reused by
                // later taps.
                if (smsCodeTimer == null) {
                    smsCodeTimer = new CaptchaCountdown(mBtnGetCode);
                }
                smsCodeTimer.startCountdown(this, phone, 2);
                mSentHint.setVisibility(View.VISIBLE);
                break;
            case R.id.bt_confirm_identity:
                // Whitespace-only input counts as empty because of trim, and the same trimmed text
                // is what gets submitted.
                if(TextUtils.isEmpty(mEt.getText().toString().trim())){
                    showToastResource3(R.string.account_hint_input_code);
                    return;
                }
                applyBarStyle();
                break;
        }
    }

    /**
     * 提交验证码进行身份验证
     */
    private void applyBarStyle() {

        ProgressDialogHelper.showLoading(LoginPhoneCheckActivity.this);
        String code = mEt.getText().toString().trim();
        // CommonUtils.getImei supplies the device identifier that is sent along with user id,
        // phone and code.
        String imei = CommonUtils.getImei(this);
        identityVerifyApi.checkVerifyCodeAndSetImei(userId,phone, code,imei).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AuthErrorSubscriber<BaseResponse>(LoginPhoneCheckActivity.this){
            @Override
            public void onSuccess(BaseResponse baseResponse) {
                showToastResource3(R.string.identity_check_success);
                ProgressDialogHelper.dismissLoading();
                setResult(312);
                finish();
            }

            @Override
            public void onError(BaseResponse baseResponse){
                super.onError(baseResponse);
                ProgressDialogHelper.dismissLoading();
                showToast2(baseResponse.getDesc());
            }
        }, new ErrorSubscriber(LoginPhoneCheckActivity.this){
            @Override
            public void showError(Throwable throwable) {
                super.showError(throwable);
                ProgressDialogHelper.dismissLoading();
                showToastResource3(R.string.identity_check_failed);
            }
        });
    }
}
