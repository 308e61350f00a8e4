/*
 * Connects a FunctionAdapter.SelectionViewHolder to a selectable function cell: the constructor
 * finds the flag icon, function icon, title and add/remove control by id in the root view and
 * stores them in the holder. unbind clears them once and fails on a second call.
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

public class FunctionAdapter$SelectionViewHolder_ViewBinding implements Unbinder {
  private FunctionAdapter.SelectionViewHolder target;

  @UiThread
  public FunctionAdapter$SelectionViewHolder_ViewBinding(
      FunctionAdapter.SelectionViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, so the layout must contain
    // all four views.
    target.mIvFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'mIvFlag'", ImageView.class);
    target.mIvSelection = Utils.findRequiredViewAsType(source, R.id.iv_selection, "field 'mIvSelection'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvControl = Utils.findRequiredViewAsType(source, R.id.iv_control, "field 'mIvControl'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionAdapter.SelectionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFlag = null;
    target.mIvSelection = null;
    target.mTvTitle = null;
    target.mIvControl = null;
  }
}
