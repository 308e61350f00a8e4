/*
 * Butter Knife binding for FunctionActivity: the constructor finds the dl_functions view, requires
 * it to be a DynamicLayout, and stores it in mDlFunctions. unbind clears that field and the stored
 * activity, so a second call throws IllegalStateException.
 */
package com.torsano.onebuilding.component.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.dynamiclayout.DynamicLayout;

public class FunctionActivity_ViewBinding implements Unbinder {
  private FunctionActivity activity;

  @UiThread
  public FunctionActivity_ViewBinding(FunctionActivity activity, View view) {
    this.activity = activity;

    activity.mDlFunctions = Utils.findRequiredViewAsType(view, R.id.dl_functions, "field 'mDlFunctions'", DynamicLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FunctionActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;
    activity.mDlFunctions = null;
  }
}
