/*
 * Copies the header views out of an inflated layout into the fields of a
 * NewHomeFragment.HeaderViewHolder, and clears them again. The constructor finds each view id
 * under the given source view and stores it in the matching holder field. unbind sets every one of
 * those fields to null and drops the holder reference, so it may run only once per binding. Bind
 * and unbind cover the same fourteen fields, so a field added to one must be added to the other.
 */
package com.torsano.onebuilding.component.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleno.cwidget.BannerView.AutoScrollViewPager;
import com.talleno.cwidget.widget.MarqueeTextView;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.dynamiclayout.DynamicLayout;
import com.viewpagerindicator.CirclePageIndicator;

public class NewHomeFragment$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private NewHomeFragment.HeaderViewHolder target;

  /**
   * Must run on the UI thread because it reads views. Each lookup throws an exception naming the
   * quoted field if the id is absent under source or the view has another type, so the layout must
   * contain all fourteen ids.
   */
  @UiThread
  public NewHomeFragment$HeaderViewHolder_ViewBinding(NewHomeFragment.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.mAsvpBanner = Utils.findRequiredViewAsType(source, R.id.asvp_banner, "field 'mAsvpBanner'", AutoScrollViewPager.class);
    target.mCpiBanner = Utils.findRequiredViewAsType(source, R.id.cpi_banner, "field 'mCpiBanner'", CirclePageIndicator.class);
    // The two divider fields are plain View, so they are fetched without a type check.
    target.mVCenterDivider = Utils.findRequiredView(source, R.id.v_center_divider, "field 'mVCenterDivider'");
    target.mDcSelections = Utils.findRequiredViewAsType(source, R.id.dc_selections, "field 'mDcSelections'", DynamicLayout.class);
    target.mLlShakeTreeContainer = Utils.findRequiredViewAsType(source, R.id.ll_shake_tree_container, "field 'mLlShakeTreeContainer'", LinearLayout.class);
    target.mMineLocation = Utils.findRequiredViewAsType(source, R.id.mine_location, "field 'mMineLocation'", MarqueeTextView.class);
    target.mIvHomeHelp = Utils.findRequiredViewAsType(source, R.id.iv_home_help, "field 'mIvHomeHelp'", ImageView.class);
    target.mRlHomeLocation = Utils.findRequiredViewAsType(source, R.id.rl_home_location, "field 'mRlHomeLocation'", RelativeLayout.class);
    target.mVDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
    target.mLlToolbarContainer = Utils.findRequiredViewAsType(source, R.id.ll_toolbar_container, "field 'mLlToolbarContainer'", LinearLayout.class);
    target.mIvHomeScan = Utils.findRequiredViewAsType(source, R.id.iv_home_scan, "field 'mIvHomeScan'", ImageView.class);
    target.mLLScan = Utils.findRequiredViewAsType(source, R.id.ll_scan_header, "field 'mLLScan'", LinearLayout.class);
    target.mTvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan_header, "field 'mTvScan'", TextView.class);
    target.mTvPayCode = Utils.findRequiredViewAsType(source, R.id.tv_payCode_header, "field 'mTvPayCode'", TextView.class);
  }

  /**
   * Overrides of this method must call through to it.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewHomeFragment.HeaderViewHolder target = this.target;
    // A second unbind call throws here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAsvpBanner = null;
    target.mCpiBanner = null;
    target.mVCenterDivider = null;
    target.mDcSelections = null;
    target.mLlShakeTreeContainer = null;
    target.mMineLocation = null;
    target.mIvHomeHelp = null;
    target.mRlHomeLocation = null;
    target.mVDivider = null;
    target.mLlToolbarContainer = null;
    target.mIvHomeScan = null;
    target.mLLScan = null;
    target.mTvScan = null;
    target.mTvPayCode = null;
  }
}
