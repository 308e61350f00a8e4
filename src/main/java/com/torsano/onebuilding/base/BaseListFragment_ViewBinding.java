/*
 * Binds BaseListFragment's pull-refresh list from an inflated layout and clears that field again,
 * following Butter Knife's Unbinder contract.
 */
package com.torsano.onebuilding.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.onebuilding.R;

public class BaseListFragment_ViewBinding implements Unbinder {
  private BaseListFragment target;

  @UiThread
  public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
    this.target = target;

    // Throws, naming the field, if the view with this id is missing or is not a
    // PullRefreshListView.
    target.mPrlvSearchResult = Utils.findRequiredViewAsType(source, R.id.prlv_search_result, "field 'mPrlvSearchResult'", PullRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListFragment target = this.target;
    // Because the first unbind nulls target, any second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrlvSearchResult = null;
  }
}
