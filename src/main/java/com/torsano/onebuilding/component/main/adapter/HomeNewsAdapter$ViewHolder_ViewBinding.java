/*
 * Connects the ten view fields of a HomeNewsAdapter row holder to views in the item_home_news
 * layout and releases them on unbind. The constructor runs when the holder binds itself, so every
 * field is set before the adapter first fills a row; unbind must come after the last use of the
 * holder, since it leaves every field null.
 */
package com.torsano.onebuilding.component.main.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torsano.onebuilding.R;

public class HomeNewsAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HomeNewsAdapter.ViewHolder holder;

    @UiThread
    public HomeNewsAdapter$ViewHolder_ViewBinding(HomeNewsAdapter.ViewHolder holder, View source) {
        this.holder = holder;
        holder.mTvTitleItemHomeNews = Utils.findRequiredViewAsType(source, R.id.tv_title_item_homeNews, "field 'mTvTitleItemHomeNews'", TextView.class);
        holder.mTvTimeItemHomeNews = Utils.findRequiredViewAsType(source, R.id.tv_time_item_homeNews, "field 'mTvTimeItemHomeNews'", TextView.class);
        holder.mTvSourceNameItemHomeNews = Utils.findRequiredViewAsType(source, R.id.tv_sourceName_item_homeNews, "field 'mTvSourceNameItemHomeNews'", TextView.class);
        holder.mIvItemHomeNews = Utils.findRequiredViewAsType(source, R.id.iv_item_homeNews, "field 'mIvItemHomeNews'", ImageView.class);
        // The clickable layout; HomeNewsAdapter sets its item click listener on this view on every
        // bind.
        holder.mRlMainLayout = Utils.findRequiredViewAsType(source, R.id.rl_mainLayout_item_homeNews, "field 'mRlMainLayout'", RelativeLayout.class);
        holder.mRlNoticeInfo = Utils.findRequiredViewAsType(source, R.id.rl_noticeInfoLayout_item_homeNews, "field 'mRlNoticeInfo'", RelativeLayout.class);
        holder.mTvReadingCount = Utils.findRequiredViewAsType(source, R.id.tv_readingCount_item_homeNews, "field 'mTvReadingCount'", TextView.class);
        // The comment-count field is bound to the view whose id says commentContent; the
        // announcement branch of the adapter writes the review count into it.
        holder.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_commentContent_item_homeNews, "field 'mTvCommentCount'", TextView.class);
        holder.mRlNoticeLayout = Utils.findRequiredViewAsType(source, R.id.rl_noticeContentLayout_item_homeNews, "field 'mRlNoticeLayout'", RelativeLayout.class);
        holder.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_noticeContentLayout_item_homeNews, "field 'mTvNotice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeNewsAdapter.ViewHolder holder = this.holder;
        // Guards against a second release: the holder reference is dropped before the fields, so a
        // repeat call throws instead of running again.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;
        holder.mTvTitleItemHomeNews = null;
        holder.mTvTimeItemHomeNews = null;
        holder.mTvSourceNameItemHomeNews = null;
        holder.mIvItemHomeNews = null;
        holder.mRlMainLayout = null;
        holder.mRlNoticeInfo = null;
        holder.mTvReadingCount = null;
        holder.mTvCommentCount = null;
        holder.mRlNoticeLayout = null;
        holder.mTvNotice = null;
    }
}
