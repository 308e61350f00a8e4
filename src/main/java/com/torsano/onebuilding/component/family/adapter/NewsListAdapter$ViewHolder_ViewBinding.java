/*
 * Fills the six view fields of NewsListAdapter.ViewHolder from a news row and clears them on
 * unbind. ButterKnife.bind in the holder's constructor reaches this class, and every lookup runs
 * once per inflated row.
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

public class NewsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewsListAdapter.ViewHolder target;

  @UiThread
  public NewsListAdapter$ViewHolder_ViewBinding(NewsListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required typed lookup fails at bind time if the layout lacks the id or holds another
    // view type under it. Renaming an id therefore needs the same change here and in the layout.
    target.mTvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'mTvNewsTitle'", TextView.class);
    target.mTvNewsTime = Utils.findRequiredViewAsType(source, R.id.tv_news_time, "field 'mTvNewsTime'", TextView.class);
    target.mTvReadingCount = Utils.findRequiredViewAsType(source, R.id.tv_reading_count, "field 'mTvReadingCount'", TextView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    target.mTvNewsOntent = Utils.findRequiredViewAsType(source, R.id.tv_news_ontent, "field 'mTvNewsOntent'", TextView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon_news, "field 'mIvIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListAdapter.ViewHolder target = this.target;
    // Once cleared, target stays null, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNewsTitle = null;
    target.mTvNewsTime = null;
    target.mTvReadingCount = null;
    target.mTvCommentCount = null;
    target.mTvNewsOntent = null;
    target.mIvIcon = null;
  }
}
