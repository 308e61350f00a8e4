/*
 * Fills a MessageAdapter.ViewHolder from one message row's view tree and later clears it, acting
 * as ButterKnife's Unbinder. The constructor looks up all eight views by id, including the two
 * checkboxes shown in edit mode. unbind nulls the same fields and throws if it is called a second
 * time.
 */
package com.torsano.onebuilding.component.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class MessageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MessageAdapter.ViewHolder target;

  @UiThread
  public MessageAdapter$ViewHolder_ViewBinding(MessageAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong type, makes the lookup throw with the quoted field
    // description, so a broken layout fails when the holder is created.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.type_img, "field 'mIvImg'", ImageView.class);
    target.mIvRead = Utils.findRequiredViewAsType(source, R.id.is_read, "field 'mIvRead'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'mTvContent'", TextView.class);
    target.cbMsgItemCheck = Utils.findRequiredViewAsType(source, R.id.cb_msg_item_check, "field 'cbMsgItemCheck'", CheckBox.class);
    target.cbMsgItemCheckback = Utils.findRequiredViewAsType(source, R.id.cb_msg_item_check_back, "field 'cbMsgItemCheckback'", CheckBox.class);
    target.lytMsgItemText = Utils.findRequiredViewAsType(source, R.id.lyt_msg_item_text, "field 'lytMsgItemText'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageAdapter.ViewHolder target = this.target;
    // target is cleared before the fields, so a repeat call hits this check and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mIvRead = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvContent = null;
    target.cbMsgItemCheck = null;
    target.cbMsgItemCheckback = null;
    target.lytMsgItemText = null;
  }
}
