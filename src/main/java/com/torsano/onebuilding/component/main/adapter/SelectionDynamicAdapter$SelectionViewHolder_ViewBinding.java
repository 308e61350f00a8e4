/*
 * Binds the four views of a SelectionDynamicAdapter cell holder by ID and releases them again. The
 * constructor looks up each required view in the given root and casts it to the field's type,
 * failing when an ID is missing or the type differs. unbind nulls those fields and may run only
 * once.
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

public class SelectionDynamicAdapter$SelectionViewHolder_ViewBinding implements Unbinder {
  private SelectionDynamicAdapter.SelectionViewHolder target;

  @UiThread
  public SelectionDynamicAdapter$SelectionViewHolder_ViewBinding(
      SelectionDynamicAdapter.SelectionViewHolder target, View source) {
    this.target = target;

    target.mIvFlag = Utils.findRequiredViewAsType(source, R.id.iv_flag, "field 'mIvFlag'", ImageView.class);
    target.mIvSelection = Utils.findRequiredViewAsType(source, R.id.iv_selection, "field 'mIvSelection'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlSelectionContainer = Utils.findRequiredViewAsType(source, R.id.ll_selection_container, "field 'mLlSelectionContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectionDynamicAdapter.SelectionViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFlag = null;
    target.mIvSelection = null;
    target.mTvTitle = null;
    target.mLlSelectionContainer = null;
  }
}
