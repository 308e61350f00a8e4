/*
 * Connects the nine views of a BusinessCollectAdapter.ViewHolder to their ids within one row view
 * and, on unbind, drops every reference along with the holder itself. Construction must come
 * first; unbind is valid exactly once, since it clears target and throws if called again.
 */
package com.torsano.onebuilding.component.me.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class BusinessCollectAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BusinessCollectAdapter.ViewHolder target;

  @UiThread
  public BusinessCollectAdapter$ViewHolder_ViewBinding(BusinessCollectAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is of a different type, using
    // the quoted field text in the message.
    target.mBusinessImage = Utils.findRequiredViewAsType(source, R.id.businessImage, "field 'mBusinessImage'", ImageView.class);
    target.mShadowContainer = Utils.findRequiredViewAsType(source, R.id.shadowContainer, "field 'mShadowContainer'", LinearLayout.class);
    target.mImageContainer = Utils.findRequiredViewAsType(source, R.id.imageContainer, "field 'mImageContainer'", FrameLayout.class);
    target.mBusinessName = Utils.findRequiredViewAsType(source, R.id.businessName, "field 'mBusinessName'", TextView.class);
    target.mStarts = Utils.findRequiredViewAsType(source, R.id.starts, "field 'mStarts'", RatingBar.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddress'", TextView.class);
    target.mDistance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'mDistance'", TextView.class);
    target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", ImageView.class);
    // All views are looked up below source, so it must be the inflated row layout that contains
    // every one of these ids.
    target.mSwipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'mSwipe'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessCollectAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call fails at the check above.
    this.target = null;

    target.mBusinessImage = null;
    target.mShadowContainer = null;
    target.mImageContainer = null;
    target.mBusinessName = null;
    target.mStarts = null;
    target.mAddress = null;
    target.mDistance = null;
    target.mMenu = null;
    target.mSwipe = null;
  }
}
