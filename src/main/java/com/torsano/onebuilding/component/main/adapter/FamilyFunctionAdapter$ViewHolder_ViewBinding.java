/*
 * Connects a FamilyFunctionAdapter.ViewHolder to an inflated function cell: the constructor looks
 * up the flag icon, function icon, title and selection container by id in the root view and
 * assigns them to the holder's fields. unbind clears those four fields and the stored target so
 * that the holder no longer refers to the cell's views, and a second call fails.
 */
package com.torsano.onebuilding.component.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class FamilyFunctionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FamilyFunctionAdapter.ViewHolder target;

  @UiThread
  public FamilyFunctionAdapter$ViewHolder_ViewBinding(FamilyFunctionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the requested
    // class.
    target.mIvFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'mIvFlag'", ImageView.class);
    target.mIvSelection = Utils.findRequiredViewAsType(source, R.id.iv_selection, "field 'mIvSelection'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlSelectionContainer = Utils.findRequiredViewAsType(source, R.id.ll_selection_container, "field 'mLlSelectionContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyFunctionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFlag = null;
    target.mIvSelection = null;
    target.mTvTitle = null;
    target.mLlSelectionContainer = null;
  }
}
