/*
 * Binds the activity's pull-to-refresh list view from the given root view by id, and clears it on
 * unbind. A second unbind throws IllegalStateException, because the first call nulls the target
 * reference.
 */
package com.torsano.onebuilding.component.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.onebuilding.R;

public class EvaluateListActivity_ViewBinding implements Unbinder {
  private EvaluateListActivity target;

  @UiThread
  public EvaluateListActivity_ViewBinding(EvaluateListActivity target, View source) {
    this.target = target;

    target.mPrlvListEvaluate = Utils.findRequiredViewAsType(source, R.id.prlvListEvaluate, "field 'mPrlvListEvaluate'", PullRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrlvListEvaluate = null;
  }
}
