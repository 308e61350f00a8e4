/*
 * Binds the three LinearLayout containers of FamilyStateItem.ViewHolder (children, elder and house
 * state) by id and releases them on unbind. Each lookup throws if the view is missing or is not a
 * LinearLayout. The holder builds its StateViews from these containers, so the layout must contain
 * all three ids.
 */
package com.torsano.onebuilding.component.main.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class FamilyStateItem$ViewHolder_ViewBinding implements Unbinder {
  private FamilyStateItem.ViewHolder target;

  @UiThread
  public FamilyStateItem$ViewHolder_ViewBinding(FamilyStateItem.ViewHolder target, View source) {
    this.target = target;

    target.mLlChildrenState = Utils.findRequiredViewAsType(source, R.id.ll_children_state, "field 'mLlChildrenState'", LinearLayout.class);
    target.mLlElderState = Utils.findRequiredViewAsType(source, R.id.ll_elder_state, "field 'mLlElderState'", LinearLayout.class);
    target.mLlHouseState = Utils.findRequiredViewAsType(source, R.id.ll_house_state, "field 'mLlHouseState'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyStateItem.ViewHolder target = this.target;
    // The first unbind nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlChildrenState = null;
    target.mLlElderState = null;
    target.mLlHouseState = null;
  }
}
