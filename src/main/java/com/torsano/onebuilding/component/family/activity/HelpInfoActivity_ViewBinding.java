/*
 * Attaches HelpInfoActivity's WebView and retry layout to their ids in the given root, throwing if
 * either is missing, and nulls both on unbind.
 */
package com.torsano.onebuilding.component.family.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class HelpInfoActivity_ViewBinding implements Unbinder {
  private HelpInfoActivity target;

  @UiThread
  public HelpInfoActivity_ViewBinding(HelpInfoActivity target, View source) {
    this.target = target;

    target.mWbPager = Utils.findRequiredViewAsType(source, R.id.wb_help_info, "field 'mWbPager'", WebView.class);
    // The retry layout must exist in the layout, because the WebView error callback shows it.
    target.mRetryLayout = Utils.findRequiredViewAsType(source, R.id.rl_error, "field 'mRetryLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpInfoActivity target = this.target;
    // A second unbind throws, since target is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWbPager = null;
    target.mRetryLayout = null;
  }
}
