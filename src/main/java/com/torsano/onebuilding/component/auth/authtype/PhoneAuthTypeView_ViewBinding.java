/*
 * Looks up PhoneAuthTypeView's name and phone EditTexts by id, stores them in its fields, and
 * clears both on unbind.
 */
package com.torsano.onebuilding.component.auth.authtype;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class PhoneAuthTypeView_ViewBinding implements Unbinder {
  private PhoneAuthTypeView target;

  @UiThread
  public PhoneAuthTypeView_ViewBinding(PhoneAuthTypeView target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is missing or not an
    // EditText.
    target.mEtPersonName = Utils.findRequiredViewAsType(source, R.id.et_person_name, "field 'mEtPersonName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneAuthTypeView target = this.target;
    // A repeated unbind fails here since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPersonName = null;
    target.mEtPhone = null;
  }
}
