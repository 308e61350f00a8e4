/*
 * Binds the twelve views of RegisterNewActivity. The constructor looks up each view by id in the
 * source view and assigns it, cast to the field's type, to the matching target field; unbind
 * clears all twelve again. findRequiredViewAsType fails with the quoted field description when a
 * view is missing or has the wrong type. The layout ids and field types must therefore stay in
 * step with the @BindView declarations.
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

public class RegisterNewActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as already cleared.
   */
  private RegisterNewActivity target;

  @UiThread
  public RegisterNewActivity_ViewBinding(RegisterNewActivity target, View source) {
    this.target = target;

    target.mUsername = Utils.findRequiredViewAsType(source, R.id.et_name_register, "field 'mUsername'", ClearEditText.class);
    target.mEtCaptcha = Utils.findRequiredViewAsType(source, R.id.et_code_register, "field 'mEtCaptcha'", ClearEditText.class);
    target.mBtGetCaptcha = Utils.findRequiredViewAsType(source, R.id.btn_getCode_register, "field 'mBtGetCaptcha'", Button.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.et_setPwd_register, "field 'mPassword'", EditText.class);
    target.mBtRegister = Utils.findRequiredViewAsType(source, R.id.bt_register_register, "field 'mBtRegister'", Button.class);
    target.mlbshowagreement_text = Utils.findRequiredViewAsType(source, R.id.tv_agreement_register, "field 'mlbshowagreement_text'", TextView.class);
    target.mTourist = Utils.findRequiredViewAsType(source, R.id.btn_tourist_register, "field 'mTourist'", Button.class);
    target.mBtnLoginRegister = Utils.findRequiredViewAsType(source, R.id.btn_login_register, "field 'mBtnLoginRegister'", Button.class);
    target.mRl_logoLayout_register = Utils.findRequiredViewAsType(source, R.id.rl_logoLayout_register, "field 'mRl_logoLayout_register'", RelativeLayout.class);
    target.mEtInviteCode = Utils.findRequiredViewAsType(source, R.id.et_inviteCode_register, "field 'mEtInviteCode'", ClearEditText.class);
    target.mRlEyes = Utils.findRequiredViewAsType(source, R.id.rl_eyeLayout_register, "field 'mRlEyes'", RelativeLayout.class);
    target.mIvEyes = Utils.findRequiredViewAsType(source, R.id.iv_eyes_register, "field 'mIvEyes'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterNewActivity target = this.target;
    // A second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any use of the views from the activity sees null references.
    target.mUsername = null;
    target.mEtCaptcha = null;
    target.mBtGetCaptcha = null;
    target.mPassword = null;
    target.mBtRegister = null;
    target.mlbshowagreement_text = null;
    target.mTourist = null;
    target.mBtnLoginRegister = null;
    target.mRl_logoLayout_register = null;
    target.mEtInviteCode = null;
    target.mRlEyes = null;
    target.mIvEyes = null;
  }
}
