/*
 * Binds the complaint row's views into a ComplaintListAdapter.ViewHolder and releases them again.
 * The constructor finds each view by id in the row and stores it in the holder field of the same
 * name. unbind later nulls those same fields. The binding keeps one reference to its holder and
 * clears it on the first unbind, so unbind may run only once.
 */
package com.torsano.onebuilding.component.family.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class ComplaintListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, and that null is how a second unbind call is
   * detected.
   */
  private ComplaintListAdapter.ViewHolder target;

  @UiThread
  public ComplaintListAdapter$ViewHolder_ViewBinding(ComplaintListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup is required: ButterKnife's findRequiredViewAsType fails if the id is absent
    // from source or the view is not of the given class. The quoted field name appears in that
    // failure message.
    target.progress = Utils.findRequiredViewAsType(source, R.id.iv_progress, "field 'progress'", ImageView.class);
    target.Image = Utils.findRequiredViewAsType(source, R.id.iv_complaint, "field 'Image'", ImageView.class);
    target.Image2 = Utils.findRequiredViewAsType(source, R.id.iv_complaint2, "field 'Image2'", ImageView.class);
    target.Image3 = Utils.findRequiredViewAsType(source, R.id.iv_complaint3, "field 'Image3'", ImageView.class);
    target.Image4 = Utils.findRequiredViewAsType(source, R.id.iv_complaint4, "field 'Image4'", ImageView.class);
    target.Image5 = Utils.findRequiredViewAsType(source, R.id.iv_complaint5, "field 'Image5'", ImageView.class);
    target.Image6 = Utils.findRequiredViewAsType(source, R.id.iv_complaint6, "field 'Image6'", ImageView.class);
    target.mLLPicLayout = Utils.findRequiredViewAsType(source, R.id.ll_picLayout_itemComplaint, "field 'mLLPicLayout'", LinearLayout.class);
    target.mLLPic2 = Utils.findRequiredViewAsType(source, R.id.ll_picLayout2_itemComplaint, "field 'mLLPic2'", LinearLayout.class);
    target.Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'Title'", TextView.class);
    target.Content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'Content'", TextView.class);
    target.Address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'Address'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.tv_time_item_complain, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintListAdapter.ViewHolder target = this.target;
    // A second call throws instead of quietly doing nothing, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the holder no longer keeps the row's views reachable through this
    // binding.
    target.progress = null;
    target.Image = null;
    target.Image2 = null;
    target.Image3 = null;
    target.Image4 = null;
    target.Image5 = null;
    target.Image6 = null;
    target.mLLPicLayout = null;
    target.mLLPic2 = null;
    target.Title = null;
    target.Content = null;
    target.Address = null;
    target.time = null;
  }
}
