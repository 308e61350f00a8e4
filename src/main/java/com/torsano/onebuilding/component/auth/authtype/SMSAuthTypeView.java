/*
 * SMS authentication form: after attachTo binds its widgets, callers read the trimmed name and
 * verification code, check the name, and get the owner phone view and the get-code button
 * directly.
 */
package com.torsano.onebuilding.component.auth.authtype;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.R;

public class SMSAuthTypeView extends BaseAuthTypeView{

    @BindView(R.id.et_username) EditText mEtUsername;
    @BindView(R.id.tv_owner_phonenumber) TextView mTvOwnerPhonenumber;
    @BindView(R.id.et_verify_code) EditText mEtVerifyCode;
    @BindView(R.id.btn_get_verify_code) Button mBtnGetVerifyCode;

    public SMSAuthTypeView(Context context){
        super(context);
    }

    @Override
    protected void initView(View container) {
        ButterKnife.bind(this, container);
    }

    public Button getVerifyCodeButton(){
        return mBtnGetVerifyCode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_auth_type_sms;
    }

    public boolean validateRenterName(){
        // The result is whatever CommonUtils.checkEmpty returns for the name field, given the
        // renter name hint text.
        return CommonUtils.checkEmpty(mEtUsername, getContext().getString(R.string.auth_hint_renter_name));
    }

    public String getUsername(){
        // These getters assume attachTo has run; before binding the fields are null.
        return mEtUsername.getText().toString().trim();
    }

    public String getVerifyCode(){
        return mEtVerifyCode.getText().toString().trim();
    }

    public TextView getOwnerPhoneView(){
        return mTvOwnerPhonenumber;
    }
}
