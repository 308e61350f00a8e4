/*
 * Binds the single LinearLayout container of GridFunctionItem.ViewHolder by id and nulls it on
 * unbind. The lookup throws if the view is missing or is not a LinearLayout. A second unbind
 * throws because target has already been cleared.
 */
package com.torsano.onebuilding.component.main.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class GridFunctionItem$ViewHolder_ViewBinding implements Unbinder {
  private GridFunctionItem.ViewHolder target;

  @UiThread
  public GridFunctionItem$ViewHolder_ViewBinding(GridFunctionItem.ViewHolder target, View source) {
    this.target = target;

    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GridFunctionItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlContainer = null;
  }
}
