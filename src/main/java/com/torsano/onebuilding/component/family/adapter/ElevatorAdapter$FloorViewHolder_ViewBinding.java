/*
 * Fills an ElevatorAdapter.FloorViewHolder with the four views of a floor cell: the floor label,
 * the flag text, the sized container and the status icon. The constructor looks each one up by id.
 * unbind nulls the same four fields and the held target, and a second unbind throws
 * IllegalStateException.
 */
package com.torsano.onebuilding.component.family.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class ElevatorAdapter$FloorViewHolder_ViewBinding implements Unbinder {
  private ElevatorAdapter.FloorViewHolder target;

  @UiThread
  public ElevatorAdapter$FloorViewHolder_ViewBinding(ElevatorAdapter.FloorViewHolder target,
      View source) {
    this.target = target;

    target.mTvFloorContent = Utils.findRequiredViewAsType(source, R.id.tv_floor_content, "field 'mTvFloorContent'", TextView.class);
    target.mTvFloorFlag = Utils.findRequiredViewAsType(source, R.id.tv_floor_flag, "field 'mTvFloorFlag'", TextView.class);
    // This container must be bound here because onCreateViewHolder replaces its layout params
    // right after the holder is built.
    target.mRlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElevatorAdapter.FloorViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvFloorContent = null;
    target.mTvFloorFlag = null;
    target.mRlContainer = null;
    target.mIvStatus = null;
  }
}
