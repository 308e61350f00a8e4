/*
 * Looks up the tab label, the divider and the ScrollGridView in the inflated layout by id and
 * stores them in the AsertView holder's fields. A missing or mistyped view makes the constructor
 * throw. unbind nulls those fields and the target reference, and calling it twice throws
 * IllegalStateException.
 */
package com.torsano.onebuilding.common.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleno.cwidget.widget.ScrollGridView;
import com.torsano.onebuilding.R;

public class AsertView$ViewHolder_ViewBinding implements Unbinder {
  private AsertView.ViewHolder target;

  @UiThread
  public AsertView$ViewHolder_ViewBinding(AsertView.ViewHolder target, View source) {
    this.target = target;

    target.mAsertTab = Utils.findRequiredViewAsType(source, R.id.asert_tab, "field 'mAsertTab'", TextView.class);
    // The divider is bound as a plain View, so no type is checked.
    target.mAsertDivider = Utils.findRequiredView(source, R.id.asert_divider, "field 'mAsertDivider'");
    target.mAsertGrid = Utils.findRequiredViewAsType(source, R.id.asert_grid, "field 'mAsertGrid'", ScrollGridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AsertView.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAsertTab = null;
    target.mAsertDivider = null;
    target.mAsertGrid = null;
  }
}
