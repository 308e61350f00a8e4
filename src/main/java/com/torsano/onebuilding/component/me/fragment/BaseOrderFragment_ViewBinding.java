/*
 * Binds the order fragment's pull-refresh list field to the prlvOrderList view, and clears it on
 * unbind. The lookup throws if the view is missing or has another type. Because the target is
 * cleared first, a second unbind throws IllegalStateException.
 */
package com.torsano.onebuilding.component.me.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.onebuilding.R;

public class BaseOrderFragment_ViewBinding implements Unbinder {
  private BaseOrderFragment target;

  @UiThread
  public BaseOrderFragment_ViewBinding(BaseOrderFragment target, View source) {
    this.target = target;

    target.mPrlvOrderList = Utils.findRequiredViewAsType(source, R.id.prlvOrderList, "field 'mPrlvOrderList'", PullRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mPrlvOrderList = null;
  }
}
