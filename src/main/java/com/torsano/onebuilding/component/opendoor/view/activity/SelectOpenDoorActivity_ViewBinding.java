/*
 * ButterKnife binding that finds the pull-refresh list by id, sets it on the activity's mPrlvList
 * field and clears that field on unbind.
 */
package com.torsano.onebuilding.component.opendoor.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.onebuilding.R;

public class SelectOpenDoorActivity_ViewBinding implements Unbinder {
  private SelectOpenDoorActivity activity;

  @UiThread
  public SelectOpenDoorActivity_ViewBinding(SelectOpenDoorActivity target, View view) {
    this.activity = target;
    // Fails if the view is missing or is not a PullRefreshListView.
    target.mPrlvList = Utils.findRequiredViewAsType(view, R.id.prlvListVisitor, "field 'mPrlvList'", PullRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectOpenDoorActivity target = activity;
    // activity is nulled just below, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mPrlvList = null;
  }
}
