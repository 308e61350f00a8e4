/*
 * Wires the five views of a UserAdapter row holder (name, phone and online labels, a choice icon
 * and the row layout) and releases them again. Each lookup in the constructor throws if its id is
 * missing or the view has another type, so a layout lacking any of them fails as soon as the
 * holder is created.
 */
package com.torsano.onebuilding.component.talkback.utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class UserAdapter$ViewHolder_ViewBinding implements Unbinder {
  private UserAdapter.ViewHolder target;

  @UiThread
  public UserAdapter$ViewHolder_ViewBinding(UserAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvTransferUserName = Utils.findRequiredViewAsType(source, R.id.tv_transfer_userName, "field 'mTvTransferUserName'", TextView.class);
    target.mTvTransferPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_transfer_phoneNum, "field 'mTvTransferPhoneNum'", TextView.class);
    target.mTvTransferIsOnline = Utils.findRequiredViewAsType(source, R.id.tv_transfer_isOnline, "field 'mTvTransferIsOnline'", TextView.class);
    target.mIvTransferUserChoice = Utils.findRequiredViewAsType(source, R.id.iv_transfer_user_choice, "field 'mIvTransferUserChoice'", ImageView.class);
    target.mTransferDialogListItem = Utils.findRequiredViewAsType(source, R.id.transfer_dialog_list_item, "field 'mTransferDialogListItem'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    UserAdapter.ViewHolder target = this.target;
    // The target is nulled before its fields are cleared, so a repeated unbind finds null here and
    // throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTransferUserName = null;
    target.mTvTransferPhoneNum = null;
    target.mTvTransferIsOnline = null;
    target.mIvTransferUserChoice = null;
    target.mTransferDialogListItem = null;
  }
}
