/*
 * Butter Knife binding that puts the layout's name EditText into the activity's mEtUserName and
 * clears it again in unbind; the binding fails if the id is missing, and a second unbind throws
 * IllegalStateException.
 */
package com.torsano.onebuilding.component.auth.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class ChgMemberNameActivity_ViewBinding implements Unbinder {
  private ChgMemberNameActivity target;

  @UiThread
  public ChgMemberNameActivity_ViewBinding(ChgMemberNameActivity target, View source) {
    this.target = target;

    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChgMemberNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUserName = null;
  }
}
