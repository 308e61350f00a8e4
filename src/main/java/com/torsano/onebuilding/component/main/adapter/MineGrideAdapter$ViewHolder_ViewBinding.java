/*
 * Connects a MineGrideAdapter.ViewHolder to the views of one grid item. The constructor finds
 * mMineGrideImg, the mRedDot image, mMineGrideTitle and mMineGrideTip by id and stores them in the
 * holder. unbind sets all four fields back to null. If any of the ids is missing from the layout,
 * or its view has another type, the constructor throws.
 */
package com.torsano.onebuilding.component.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class MineGrideAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MineGrideAdapter.ViewHolder target;

  @UiThread
  public MineGrideAdapter$ViewHolder_ViewBinding(MineGrideAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mMineGrideImg = Utils.findRequiredViewAsType(source, R.id.mine_gride_img, "field 'mMineGrideImg'", ImageView.class);
    target.mRedDot = Utils.findRequiredViewAsType(source, R.id.iv_msg_hint, "field 'mRedDot'", ImageView.class);
    target.mMineGrideTitle = Utils.findRequiredViewAsType(source, R.id.mine_gride_title, "field 'mMineGrideTitle'", TextView.class);
    target.mMineGrideTip = Utils.findRequiredViewAsType(source, R.id.asert_less, "field 'mMineGrideTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineGrideAdapter.ViewHolder target = this.target;
    // A second unbind has no target left and throws, so each binding is released exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMineGrideImg = null;
    target.mRedDot = null;
    target.mMineGrideTitle = null;
    target.mMineGrideTip = null;
  }
}
