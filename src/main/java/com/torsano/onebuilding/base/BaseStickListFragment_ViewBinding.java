/*
 * Binds BaseStickListFragment's LoadMoreRecyclerView from an inflated layout and clears it again,
 * following Butter Knife's Unbinder contract.
 */
package com.torsano.onebuilding.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.LoadMoreRecyclerView;

public class BaseStickListFragment_ViewBinding implements Unbinder {
  private BaseStickListFragment target;

  @UiThread
  public BaseStickListFragment_ViewBinding(BaseStickListFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing or the view is not a LoadMoreRecyclerView.
    target.mLmvContainer = Utils.findRequiredViewAsType(source, R.id.lmv_container, "field 'mLmvContainer'", LoadMoreRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseStickListFragment target = this.target;
    // The first unbind nulls target, so a repeated call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLmvContainer = null;
  }
}
