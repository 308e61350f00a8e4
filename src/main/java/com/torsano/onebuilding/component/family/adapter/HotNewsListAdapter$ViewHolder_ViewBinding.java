/*
 * Fills the four view fields of HotNewsListAdapter.ViewHolder from a hot-news row and clears them
 * on unbind. The holder's constructor reaches this class through ButterKnife.bind, once per
 * inflated row.
 */
package com.torsano.onebuilding.component.family.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class HotNewsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HotNewsListAdapter.ViewHolder target;

  @UiThread
  public HotNewsListAdapter$ViewHolder_ViewBinding(HotNewsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // These are required typed lookups, so a missing id, or a view of another type under it, fails
    // at bind time.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.iv_item_hotNews, "field 'mImage'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_item_hotNews, "field 'mTitle'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.tv_time_item_hotNews, "field 'mTime'", TextView.class);
    target.mSource = Utils.findRequiredViewAsType(source, R.id.tv_source_item_hotNews, "field 'mSource'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotNewsListAdapter.ViewHolder target = this.target;
    // target is cleared before the fields are nulled, so any repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mTitle = null;
    target.mTime = null;
    target.mSource = null;
  }
}
