/*
 * Wires the ten view fields of a NewsHeader.HeaderViewHolder to views found by id under a root
 * view, and later nulls them again. The constructor does every lookup at once and keeps the
 * holder. unbind releases the holder first and then clears each field, so it can succeed only once
 * per binding.
 */
package com.torsano.onebuilding.component.family.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.CustomGridView;

public class NewsHeader$HeaderViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is non-null from construction until unbind, which uses null as its
   * already-unbound marker.
   */
  private NewsHeader.HeaderViewHolder target;

  @UiThread
  public NewsHeader$HeaderViewHolder_ViewBinding(NewsHeader.HeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source and the view to cast to the given class;
    // otherwise it fails, naming the quoted field.
    target.Title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'Title'", TextView.class);
    target.Content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'Content'", TextView.class);
    target.GridView = Utils.findRequiredViewAsType(source, R.id.gv_shop_detail, "field 'GridView'", CustomGridView.class);
    target.Images = Utils.findRequiredViewAsType(source, R.id.rl_images, "field 'Images'", RelativeLayout.class);
    target.Time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'Time'", TextView.class);
    target.mTvReadingCount = Utils.findRequiredViewAsType(source, R.id.iv_reading_count, "field 'mTvReadingCount'", TextView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_newestCommentCount, "field 'mTvCommentCount'", TextView.class);
    target.mWv_news = Utils.findRequiredViewAsType(source, R.id.wv_news, "field 'mWv_news'", WebView.class);
    target.mTvSourceName = Utils.findRequiredViewAsType(source, R.id.tv_sourceName, "field 'mTvSourceName'", TextView.class);
    target.mTvNoticeType = Utils.findRequiredViewAsType(source, R.id.tv_noticeType_newsHeader, "field 'mTvNoticeType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsHeader.HeaderViewHolder target = this.target;
    // A second unbind call lands here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so the holder is already marked unbound while its
    // fields are nulled.
    this.target = null;

    target.Title = null;
    target.Content = null;
    target.GridView = null;
    target.Images = null;
    target.Time = null;
    target.mTvReadingCount = null;
    target.mTvCommentCount = null;
    target.mWv_news = null;
    target.mTvSourceName = null;
    target.mTvNoticeType = null;
  }
}
