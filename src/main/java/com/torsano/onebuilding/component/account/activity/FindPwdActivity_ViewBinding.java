/*
 * Connects FindPwdActivity's seven view fields to the views of an inflated layout and disconnects
 * them again. The constructor looks up each id in source, checks its type and stores the view in
 * the matching field of the target; unbind clears the held target and then nulls those fields, so
 * it can run only once per binding.
 */
package com.torsano.onebuilding.component.account.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.ClearEditText;

public class FindPwdActivity_ViewBinding implements Unbinder {
  private FindPwdActivity target;

  @UiThread
  public FindPwdActivity_ViewBinding(FindPwdActivity target, View source) {
    this.target = target;

    // Each lookup is required; the quoted field name is what ButterKnife reports when the id is
    // missing or the view has another type.
    target.mEtNameFindPwd = Utils.findRequiredViewAsType(source, R.id.et_name_findPwd, "field 'mEtNameFindPwd'", ClearEditText.class);
    target.mImgCloseFindPwd = Utils.findRequiredViewAsType(source, R.id.img_close_findPwd, "field 'mImgCloseFindPwd'", ImageView.class);
    target.mRlNameFindPwd = Utils.findRequiredViewAsType(source, R.id.rl_name_findPwd, "field 'mRlNameFindPwd'", RelativeLayout.class);
    target.mEtCodeFindPwd = Utils.findRequiredViewAsType(source, R.id.et_code_findPwd, "field 'mEtCodeFindPwd'", ClearEditText.class);
    target.mBtnGetCodeFindPwd = Utils.findRequiredViewAsType(source, R.id.btn_getCode_findPwd, "field 'mBtnGetCodeFindPwd'", Button.class);
    target.mRlCodeFindPwd = Utils.findRequiredViewAsType(source, R.id.rl_code_findPwd, "field 'mRlCodeFindPwd'", RelativeLayout.class);
    target.mBtNextFindPwd = Utils.findRequiredViewAsType(source, R.id.bt_next_findPwd, "field 'mBtNextFindPwd'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindPwdActivity target = this.target;
    // A second unbind throws IllegalStateException because the first one already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtNameFindPwd = null;
    target.mImgCloseFindPwd = null;
    target.mRlNameFindPwd = null;
    target.mEtCodeFindPwd = null;
    target.mBtnGetCodeFindPwd = null;
    target.mRlCodeFindPwd = null;
    target.mBtNextFindPwd = null;
  }
}
