/*
 * Binds the pager and indicator views of a HomeDynamicAdapter banner row into its BannerViewHolder
 * and clears them again on unbind; ButterKnife.bind in the holder constructor creates this object.
 */
package com.torsano.onebuilding.component.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talleno.cwidget.BannerView.AutoScrollViewPager;
import com.torsano.onebuilding.R;
import com.viewpagerindicator.CirclePageIndicator;

public class HomeDynamicAdapter$BannerViewHolder_ViewBinding implements Unbinder {
    private HomeDynamicAdapter.BannerViewHolder holder;

    @UiThread
    public HomeDynamicAdapter$BannerViewHolder_ViewBinding(HomeDynamicAdapter.BannerViewHolder holder, View source) {
        this.holder = holder;
        // Each lookup throws if the id is absent from the row or the view is of another class, so
        // the banner layout must hold both views.
        holder.mAsvpBanner = Utils.findRequiredViewAsType(source, R.id.asvp_banner, "field 'mAsvpBanner'", AutoScrollViewPager.class);
        holder.mCpiBanner = Utils.findRequiredViewAsType(source, R.id.cpi_banner, "field 'mCpiBanner'", CirclePageIndicator.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeDynamicAdapter.BannerViewHolder holder = this.holder;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.mAsvpBanner = null;
        holder.mCpiBanner = null;
    }
}
