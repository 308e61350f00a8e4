/*
 * Binds the fragment's mPrlvList to R.id.prlvListVisitor in the source view at construction and
 * clears it on unbind; the lookup throws if that id is missing or is not a PullRefreshListView.
 */
package com.torsano.onebuilding.component.family.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.onebuilding.R;

public class CarVisitorPassFragment_ViewBinding implements Unbinder {
  private CarVisitorPassFragment target;

  @UiThread
  public CarVisitorPassFragment_ViewBinding(CarVisitorPassFragment target, View source) {
    this.target = target;

    target.mPrlvList = Utils.findRequiredViewAsType(source, R.id.prlvListVisitor, "field 'mPrlvList'", PullRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarVisitorPassFragment target = this.target;
    // A second unbind throws, because target is cleared before the field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrlvList = null;
  }
}
