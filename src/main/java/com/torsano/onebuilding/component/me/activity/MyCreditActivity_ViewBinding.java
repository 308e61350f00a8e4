/*
 * Connects MyCreditActivity's list field to the view with id prlvUseEvent in the given layout, and
 * clears that field again on unbind.
 */
package com.torsano.onebuilding.component.me.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.onebuilding.R;

public class MyCreditActivity_ViewBinding implements Unbinder {
  private MyCreditActivity target;

  @UiThread
  public MyCreditActivity_ViewBinding(MyCreditActivity target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the layout has no matching view of this type.
    target.mPrlvUseEvent = Utils.findRequiredViewAsType(source, R.id.prlvUseEvent, "field 'mPrlvUseEvent'", PullRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCreditActivity target = this.target;
    // A second unbind call throws, because the target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPrlvUseEvent = null;
  }
}
