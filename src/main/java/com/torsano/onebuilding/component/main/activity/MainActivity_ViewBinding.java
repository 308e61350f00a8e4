/*
 * Binds the activity's tab indicator, root layout and page frame from the inflated view by id,
 * failing fast if one is missing or of the wrong type. unbind nulls those fields, and a second
 * call throws because the target has already been cleared.
 */
package com.torsano.onebuilding.component.main.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;
import com.viewpagerindicator.CustomTabIndicator;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mCtiTabs = Utils.findRequiredViewAsType(source, R.id.cti_tabs, "field 'mCtiTabs'", CustomTabIndicator.class);
    target.mRlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'mRlMain'", RelativeLayout.class);
    target.mFlPager = Utils.findRequiredViewAsType(source, R.id.fl_pager, "field 'mFlPager'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCtiTabs = null;
    target.mRlMain = null;
    target.mFlPager = null;
  }
}
