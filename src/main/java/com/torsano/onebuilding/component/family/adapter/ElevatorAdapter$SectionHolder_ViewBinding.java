/*
 * Binds a section header row's views into an ElevatorAdapter.SectionHolder: a spacer view plus the
 * title and date TextViews. unbind clears all three and the held target, and refuses a second
 * call.
 */
package com.torsano.onebuilding.component.family.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class ElevatorAdapter$SectionHolder_ViewBinding implements Unbinder {
  private ElevatorAdapter.SectionHolder target;

  @UiThread
  public ElevatorAdapter$SectionHolder_ViewBinding(ElevatorAdapter.SectionHolder target,
      View source) {
    this.target = target;

    // Uses plain findRequiredView with no cast, because the spacer field is typed as View and the
    // adapter only toggles its visibility.
    target.mVSpace = Utils.findRequiredView(source, R.id.v_space, "field 'mVSpace'");
    target.mTvFloorSection = Utils.findRequiredViewAsType(source, R.id.tv_floor_section, "field 'mTvFloorSection'", TextView.class);
    target.mTvFloorDate = Utils.findRequiredViewAsType(source, R.id.tv_floor_date, "field 'mTvFloorDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElevatorAdapter.SectionHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVSpace = null;
    target.mTvFloorSection = null;
    target.mTvFloorDate = null;
  }
}
