/*
 * Connects LogonActivity's eight view fields to the views in its layout and releases them again.
 * The constructor looks up each view by id in the given root and casts it to the field's type;
 * unbind nulls every field and drops the target, so it can run only once.
 */
package com.torsano.onebuilding.component.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.ClearEditText;

public class LogonActivity_ViewBinding implements Unbinder {
    private LogonActivity target;

    @UiThread
    public LogonActivity_ViewBinding(LogonActivity target, View source) {
        this.target = target;

        target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_username_login, "field 'mEtUsername'", ClearEditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password_login, "field 'mEtPassword'", EditText.class);
        target.mBtLogin = Utils.findRequiredViewAsType(source, R.id.bt_login_login, "field 'mBtLogin'", Button.class);
        target.mTvForgetPwd = Utils.findRequiredViewAsType(source, R.id.tv_forget_pwd_login, "field 'mTvForgetPwd'", TextView.class);
        target.mTvRegister = Utils.findRequiredViewAsType(source, R.id.btn_register_login, "field 'mTvRegister'", Button.class);
        target.mBtnTourist = Utils.findRequiredViewAsType(source, R.id.btn_tourist_login, "field 'mBtnTourist'", Button.class);
        target.mIvEyes = Utils.findRequiredViewAsType(source, R.id.iv_eyes_login, "field 'mIvEyes'", ImageView.class);
        target.mRlEyes = Utils.findRequiredViewAsType(source, R.id.rl_eyeLayout_login, "field 'mRlEyes'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LogonActivity target = this.target;
        // A second unbind throws, because the first one clears the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtUsername = null;
        target.mEtPassword = null;
        target.mBtLogin = null;
        target.mTvForgetPwd = null;
        target.mTvRegister = null;
        target.mBtnTourist = null;
        target.mIvEyes = null;
        target.mRlEyes = null;
    }
}
