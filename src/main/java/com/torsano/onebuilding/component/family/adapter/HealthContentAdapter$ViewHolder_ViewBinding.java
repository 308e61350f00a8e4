/*
 * Fills the five view fields of HealthContentAdapter.ViewHolder from a health-news row and clears
 * them again on unbind. ButterKnife.bind in the holder's constructor reaches this class. Its
 * constructor looks up each view once per inflated row, and unbind can run once to release them.
 */
package com.torsano.onebuilding.component.family.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class HealthContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets this to null, which marks the bindings as released.
   */
  private HealthContentAdapter.ViewHolder target;

  @UiThread
  public HealthContentAdapter$ViewHolder_ViewBinding(HealthContentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and typed, so a row layout that lacks one of these ids, or holds
    // another view type under it, fails here at bind time rather than later.
    target.mIvHealthIcon = Utils.findRequiredViewAsType(source, R.id.iv_health_icon, "field 'mIvHealthIcon'", ImageView.class);
    target.mTvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'mTvTitleText'", TextView.class);
    target.mTvContentText = Utils.findRequiredViewAsType(source, R.id.tv_content_text, "field 'mTvContentText'", TextView.class);
    target.mTvtimeText = Utils.findRequiredViewAsType(source, R.id.tvtime_text, "field 'mTvtimeText'", TextView.class);
    target.mLlHealthNews = Utils.findRequiredViewAsType(source, R.id.ll_health_news, "field 'mLlHealthNews'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthContentAdapter.ViewHolder target = this.target;
    // Clearing target before the fields means a second unbind throws here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHealthIcon = null;
    target.mTvTitleText = null;
    target.mTvContentText = null;
    target.mTvtimeText = null;
    target.mLlHealthNews = null;
  }
}
