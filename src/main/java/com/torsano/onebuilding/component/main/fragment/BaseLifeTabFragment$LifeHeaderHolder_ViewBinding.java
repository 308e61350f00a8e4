/*
 * Binds the banner pager and its page indicator of the life tab header holder by ID, failing when
 * either view is missing or of another type. unbind clears both fields and may run once; a second
 * call finds no target and throws.
 */
package com.torsano.onebuilding.component.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleno.cwidget.BannerView.AutoScrollViewPager;
import com.torsano.onebuilding.R;
import com.viewpagerindicator.CirclePageIndicator;

public class BaseLifeTabFragment$LifeHeaderHolder_ViewBinding implements Unbinder {
  private BaseLifeTabFragment.LifeHeaderHolder target;

  @UiThread
  public BaseLifeTabFragment$LifeHeaderHolder_ViewBinding(BaseLifeTabFragment.LifeHeaderHolder target,
      View source) {
    this.target = target;

    target.mAsvpBanner = Utils.findRequiredViewAsType(source, R.id.asvp_banner, "field 'mAsvpBanner'", AutoScrollViewPager.class);
    target.mCpiBanner = Utils.findRequiredViewAsType(source, R.id.cpi_banner, "field 'mCpiBanner'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseLifeTabFragment.LifeHeaderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail fast instead of nulling the fields
    // twice.
    this.target = null;

    target.mAsvpBanner = null;
    target.mCpiBanner = null;
  }
}
