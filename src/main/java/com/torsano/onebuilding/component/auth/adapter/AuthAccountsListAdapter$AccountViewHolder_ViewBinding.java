/*
 * Connects the views of one account row to an AuthAccountsListAdapter.AccountViewHolder for
 * ButterKnife. The constructor is reached through ButterKnife.bind in the holder's constructor; it
 * looks up six child views of the row by ID and stores them in the holder. unbind later nulls
 * those fields and drops its own reference to the holder.
 */
package com.torsano.onebuilding.component.auth.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.MaskedImage;

public class AuthAccountsListAdapter$AccountViewHolder_ViewBinding implements Unbinder {
  private AuthAccountsListAdapter.AccountViewHolder target;

  @UiThread
  public AuthAccountsListAdapter$AccountViewHolder_ViewBinding(AuthAccountsListAdapter.AccountViewHolder target,
      View source) {
    this.target = target;

    // A lookup throws, naming the quoted field, if the ID is missing or the view has another type,
    // so the row layout must contain all six IDs. mVLine stays a plain View because only its
    // background is changed.
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mTvUnRegister = Utils.findRequiredViewAsType(source, R.id.tv_user_un_register, "field 'mTvUnRegister'", TextView.class);
    target.mIvuserHead = Utils.findRequiredViewAsType(source, R.id.iv_user_head, "field 'mIvuserHead'", MaskedImage.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    target.mVLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVLine'");
    target.mIvChecked = Utils.findRequiredViewAsType(source, R.id.iv_checked, "field 'mIvChecked'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthAccountsListAdapter.AccountViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUserName = null;
    target.mTvUnRegister = null;
    target.mIvuserHead = null;
    target.mTvUserPhone = null;
    target.mVLine = null;
    target.mIvChecked = null;
  }
}
