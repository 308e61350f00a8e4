/*
 * Connects LoginPhoneCheckActivity's five view fields to the views found in source and clears them
 * on unbind. Each field is looked up by id and type, with the quoted name used to report a missing
 * or mistyped view; unbind clears the stored target first, so a second call throws
 * IllegalStateException.
 */
package com.torsano.onebuilding.component.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.ClearEditText;

public class LoginPhoneCheckActivity_ViewBinding implements Unbinder {
  private LoginPhoneCheckActivity target;

  @UiThread
  public LoginPhoneCheckActivity_ViewBinding(LoginPhoneCheckActivity target, View source) {
    this.target = target;

    target.mTitleHint = Utils.findRequiredViewAsType(source, R.id.tv_titleHint_identity, "field 'mTitleHint'", TextView.class);
    target.mEt = Utils.findRequiredViewAsType(source, R.id.et_identity, "field 'mEt'", ClearEditText.class);
    target.mBtnGetCode = Utils.findRequiredViewAsType(source, R.id.btn_getCode_identity, "field 'mBtnGetCode'", Button.class);
    target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm_identity, "field 'mBtnConfirm'", Button.class);
    target.mSentHint = Utils.findRequiredViewAsType(source, R.id.tv_sentHint_identity, "field 'mSentHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPhoneCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes the null check above fail on any later call.
    this.target = null;

    target.mTitleHint = null;
    target.mEt = null;
    target.mBtnGetCode = null;
    target.mBtnConfirm = null;
    target.mSentHint = null;
  }
}
