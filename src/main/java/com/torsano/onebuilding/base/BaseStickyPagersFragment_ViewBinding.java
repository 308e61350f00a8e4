/*
 * Binds the six views BaseStickyPagersFragment works with from an inflated layout and releases
 * them again, following Butter Knife's Unbinder contract. All six are required, so construction
 * throws on the first one absent from the layout.
 */
package com.torsano.onebuilding.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleno.cbase.ui.pullrefresh.DefaultPtrlFrameLayout;
import com.torsano.onebuilding.R;

public class BaseStickyPagersFragment_ViewBinding implements Unbinder {
  private BaseStickyPagersFragment target;

  @UiThread
  public BaseStickyPagersFragment_ViewBinding(BaseStickyPagersFragment target, View source) {
    this.target = target;

    // Each lookup finds the view by id and checks its type, throwing with the named field when
    // either step fails. That means a partly bound target is possible if a later lookup throws.
    target.mAblHeaderContainer = Utils.findRequiredViewAsType(source, R.id.abl_header_container, "field 'mAblHeaderContainer'", AppBarLayout.class);
    target.mVpPagers = Utils.findRequiredViewAsType(source, R.id.vp_pagers, "field 'mVpPagers'", ViewPager.class);
    target.mClScrollContainer = Utils.findRequiredViewAsType(source, R.id.cl_scroll_container, "field 'mClScrollContainer'", CoordinatorLayout.class);
    target.mDpflContiainer = Utils.findRequiredViewAsType(source, R.id.dpfl_contiainer, "field 'mDpflContiainer'", DefaultPtrlFrameLayout.class);
    target.mLlHomeContainer = Utils.findRequiredViewAsType(source, R.id.ll_home_container, "field 'mLlHomeContainer'", LinearLayout.class);
    target.mCtlCollapsingContainer = Utils.findRequiredViewAsType(source, R.id.ctl_collapsing_container, "field 'mCtlCollapsingContainer'", CollapsingToolbarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseStickyPagersFragment target = this.target;
    // target is nulled by the first unbind, so any repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are all null. This is what the null checks in
    // getHomeView, getCollapsingChild, getTabContainer and refreshPullLayout rely on.
    target.mAblHeaderContainer = null;
    target.mVpPagers = null;
    target.mClScrollContainer = null;
    target.mDpflContiainer = null;
    target.mLlHomeContainer = null;
    target.mCtlCollapsingContainer = null;
  }
}
