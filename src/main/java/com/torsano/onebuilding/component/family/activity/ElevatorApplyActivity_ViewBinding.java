/*
 * Stores the floor grid and the empty hint in ElevatorApplyActivity; there are no click bindings.
 */
package com.torsano.onebuilding.component.family.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

/**
 * Binds the floor list and its empty hint.
 */
public class ElevatorApplyActivity_ViewBinding implements Unbinder {
  private ElevatorApplyActivity target;

  @UiThread
  public ElevatorApplyActivity_ViewBinding(ElevatorApplyActivity target, View source) {
    this.target = target;

    target.mRvFloors = Utils.findRequiredViewAsType(source, R.id.rv_elevator_floors, "field 'mRvFloors'", RecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_elevator_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElevatorApplyActivity target = this.target;
    // A second unbind throws here, before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a later unbind fail the check above.
    this.target = null;

    target.mRvFloors = null;
    target.mTvEmpty = null;
  }
}
