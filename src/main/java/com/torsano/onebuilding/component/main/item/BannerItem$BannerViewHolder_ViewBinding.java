/*
 * Binds the three views a BannerItem.BannerViewHolder needs from its inflated layout and clears
 * them again on unbind. The constructor looks up each view by id and casts it to the field's type,
 * so a missing or wrongly typed view throws at bind time with the field named in the message. A
 * binding can be undone only once.
 */
package com.torsano.onebuilding.component.main.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleno.cwidget.BannerView.AutoScrollViewPager;
import com.torsano.onebuilding.R;
import com.viewpagerindicator.CirclePageIndicator;

public class BannerItem$BannerViewHolder_ViewBinding implements Unbinder {
  private BannerItem.BannerViewHolder target;

  @UiThread
  public BannerItem$BannerViewHolder_ViewBinding(BannerItem.BannerViewHolder target, View source) {
    this.target = target;

    target.containerContent = Utils.findRequiredViewAsType(source, R.id.container_content, "field 'containerContent'", RelativeLayout.class);
    target.mAsvpBanner = Utils.findRequiredViewAsType(source, R.id.asvp_banner, "field 'mAsvpBanner'", AutoScrollViewPager.class);
    target.mCpiBanner = Utils.findRequiredViewAsType(source, R.id.cpi_banner, "field 'mCpiBanner'", CirclePageIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BannerItem.BannerViewHolder target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of
    // clearing the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerContent = null;
    target.mAsvpBanner = null;
    target.mCpiBanner = null;
  }
}
