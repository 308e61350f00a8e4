/*
 * Connects a BannerViewHolder to its banner item layout: the constructor finds the ad label and
 * the banner image by id in the given root view and stores them in the holder. unbind later drops
 * those references and may run only once per binding.
 */
package com.torsano.onebuilding.component.main.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public final class BannerAdapter$BannerViewHolder_ViewBinding implements Unbinder {
  private BannerAdapter.BannerViewHolder target;

  @UiThread
  public BannerAdapter$BannerViewHolder_ViewBinding(BannerAdapter.BannerViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with this id or the view is of another class.
    target.mRightAdvert = Utils.findRequiredViewAsType(source, R.id.right_is_advert, "field 'mRightAdvert'", TextView.class);
    target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
  }

  @Override
  public void unbind() {
    BannerAdapter.BannerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRightAdvert = null;
    target.mIvBanner = null;
  }
}
