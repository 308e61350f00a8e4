/*
 * Finds the building-name TextView in a building header row and stores it in an
 * ElevatorAdapter.BuildingHolder. unbind clears that field and the held target, and throws if
 * called a second time.
 */
package com.torsano.onebuilding.component.family.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class ElevatorAdapter$BuildingHolder_ViewBinding implements Unbinder {
  private ElevatorAdapter.BuildingHolder target;

  @UiThread
  public ElevatorAdapter$BuildingHolder_ViewBinding(ElevatorAdapter.BuildingHolder target,
      View source) {
    this.target = target;

    // Fails if tv_building is missing from the row or is not a TextView.
    target.mTvBuilding = Utils.findRequiredViewAsType(source, R.id.tv_building, "field 'mTvBuilding'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElevatorAdapter.BuildingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvBuilding = null;
  }
}
