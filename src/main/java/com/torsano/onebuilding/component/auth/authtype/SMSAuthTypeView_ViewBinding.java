/*
 * Binds the SMS auth view's four widgets from an inflated layout and clears them in unbind. Each
 * lookup throws if its id is missing or has the wrong type; unbind nulls the target first so that
 * a second call throws.
 */
package com.torsano.onebuilding.component.auth.authtype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class SMSAuthTypeView_ViewBinding implements Unbinder {
  private SMSAuthTypeView target;

  @UiThread
  public SMSAuthTypeView_ViewBinding(SMSAuthTypeView target, View source) {
    this.target = target;

    target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUsername'", EditText.class);
    target.mTvOwnerPhonenumber = Utils.findRequiredViewAsType(source, R.id.tv_owner_phonenumber, "field 'mTvOwnerPhonenumber'", TextView.class);
    target.mEtVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'mEtVerifyCode'", EditText.class);
    target.mBtnGetVerifyCode = Utils.findRequiredViewAsType(source, R.id.btn_get_verify_code, "field 'mBtnGetVerifyCode'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SMSAuthTypeView target = this.target;
    // A null target means unbind already ran, so repeating it throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUsername = null;
    target.mTvOwnerPhonenumber = null;
    target.mEtVerifyCode = null;
    target.mBtnGetVerifyCode = null;
  }
}
