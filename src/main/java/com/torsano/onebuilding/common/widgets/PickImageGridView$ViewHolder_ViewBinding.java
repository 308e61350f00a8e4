/*
 * Binds a PickImageGridView.ViewHolder to its item layout, assigning the image and text views from
 * the source view, and clears those fields again when unbind is called.
 */
package com.torsano.onebuilding.common.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class PickImageGridView$ViewHolder_ViewBinding implements Unbinder {
  private PickImageGridView.ViewHolder target;

  @UiThread
  public PickImageGridView$ViewHolder_ViewBinding(PickImageGridView.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the inflated item layout or the
    // view has a different type. The quoted field name appears in that error.
    target.mIvItemPickImg = Utils.findRequiredViewAsType(source, R.id.iv_item_pickImg, "field 'mIvItemPickImg'", ImageView.class);
    target.mTvItemPickImg = Utils.findRequiredViewAsType(source, R.id.tv_item_pickImg, "field 'mTvItemPickImg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PickImageGridView.ViewHolder target = this.target;
    // A second unbind is rejected, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvItemPickImg = null;
    target.mTvItemPickImg = null;
  }
}
