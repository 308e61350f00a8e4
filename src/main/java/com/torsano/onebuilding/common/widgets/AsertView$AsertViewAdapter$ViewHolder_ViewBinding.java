/*
 * Binds the text view with id item_asert_tv from an inflated item row into the adapter row
 * holder's field, throwing if the view is missing or of the wrong type. unbind clears the field
 * and the stored target; a second unbind throws IllegalStateException.
 */
package com.torsano.onebuilding.common.widgets;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class AsertView$AsertViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AsertView.AsertViewAdapter.ViewHolder target;

  @UiThread
  public AsertView$AsertViewAdapter$ViewHolder_ViewBinding(
      AsertView.AsertViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mItemAsertTv = Utils.findRequiredViewAsType(source, R.id.item_asert_tv, "field 'mItemAsertTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AsertView.AsertViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemAsertTv = null;
  }
}
