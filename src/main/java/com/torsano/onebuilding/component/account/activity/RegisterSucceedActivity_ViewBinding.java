/*
 * Binds the two buttons of RegisterSucceedActivity by id and fails with the quoted field name if a
 * required view is missing; unbind clears both fields and throws if it is called a second time.
 */
package com.torsano.onebuilding.component.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class RegisterSucceedActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private RegisterSucceedActivity target;

  @UiThread
  public RegisterSucceedActivity_ViewBinding(RegisterSucceedActivity target, View source) {
    this.target = target;

    target.mBtnNegetive = Utils.findRequiredViewAsType(source, R.id.btn_negetive_registerSucceed, "field 'mBtnNegetive'", Button.class);
    target.mBtnPositive = Utils.findRequiredViewAsType(source, R.id.btn_positive_registerSucceed, "field 'mBtnPositive'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterSucceedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnNegetive = null;
    target.mBtnPositive = null;
  }
}
