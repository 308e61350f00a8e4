/*
 * Looks up a SetPwdActivity's two password EditTexts and its commit Button in a source view, then
 * assigns them to the activity's fields. Clicks on the button go through a
 * DebouncingOnClickListener to the activity's onClick. unbind clears those fields and detaches the
 * listener. It works once only: a second call throws IllegalStateException.
 */
package com.torsano.onebuilding.component.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  private View commitView;

  @UiThread
  public SetPwdActivity_ViewBinding(final SetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPwdSetPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd_setPwd, "field 'mEtPwdSetPwd'", EditText.class);
    target.mEtConfirmpwdSetPwd = Utils.findRequiredViewAsType(source, R.id.et_confirmpwd_setPwd, "field 'mEtConfirmpwdSetPwd'", EditText.class);
    // The button is found once as a plain View and kept in commitView, so unbind can still detach
    // its click listener after the target's button field has been cleared.
    view = Utils.findRequiredView(source, R.id.btn_commit_setPwd, "field 'mBtnCommitSetPwd' and method 'onClick'");
    target.mBtnCommitSetPwd = Utils.castView(view, R.id.btn_commit_setPwd, "field 'mBtnCommitSetPwd'", Button.class);
    commitView = view;
    // The listener passes the clicked view itself to target.onClick, which lets the activity
    // branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the IllegalStateException above.
    this.target = null;

    target.mEtPwdSetPwd = null;
    target.mEtConfirmpwdSetPwd = null;
    target.mBtnCommitSetPwd = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
