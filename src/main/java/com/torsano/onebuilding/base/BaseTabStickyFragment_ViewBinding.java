/*
 * Binds the header container, pager and collapsing container of BaseTabStickyFragment to their
 * fields by view id, and clears them again on unbind. Each lookup is required, so a layout missing
 * one of these ids or holding the wrong view type throws during construction.
 */
package com.torsano.onebuilding.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class BaseTabStickyFragment_ViewBinding implements Unbinder {
  private BaseTabStickyFragment target;

  @UiThread
  public BaseTabStickyFragment_ViewBinding(BaseTabStickyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws instead of returning null when the id is absent or the view
    // has a different type.
    target.mAblHeaderContainer = Utils.findRequiredViewAsType(source, R.id.abl_header_container, "field 'mAblHeaderContainer'", AppBarLayout.class);
    target.mVpPagers = Utils.findRequiredViewAsType(source, R.id.vp_pagers, "field 'mVpPagers'", ViewPager.class);
    target.mCtlCollapsingContainer = Utils.findRequiredViewAsType(source, R.id.ctl_collapsing_container, "field 'mCtlCollapsingContainer'", CollapsingToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTabStickyFragment target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAblHeaderContainer = null;
    target.mVpPagers = null;
    target.mCtlCollapsingContainer = null;
  }
}
