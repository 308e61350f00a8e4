/*
 * Feeds a RecyclerView list of home news cards from a list of HomeNewsBean. Each row is either an
 * announcement, with read and review counts and detail text, or a card with a source name and an
 * optional picture sized to the screen width. The RecyclerView callbacks delegate to
 * createItemViewHolder and bindItemView, and row clicks are reported by position through
 * OnItemClickListener.
 */
package com.torsano.onebuilding.component.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleno.cbase.common.imageloader.ImageLoaderUtil;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.DateUtils;
import com.torsano.onebuilding.models.HomeNewsBean;

import java.util.List;

public class HomeNewsAdapter extends RecyclerView.Adapter<HomeNewsAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied; getItemCount and bindItemView read it directly, so the caller
     * must notify the adapter after changing it.
     */
    private List<HomeNewsBean> beans;
    private OnItemClickListener listener;
    /**
     * One LayoutParams instance, built once in the constructor and set on every card image.
     */
    private RelativeLayout.LayoutParams itemLayoutParams;

    public HomeNewsAdapter(Context context, List<HomeNewsBean> beans) {
        this.context = context;
        this.beans = beans;
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Width is the display width less 60 pixels and height two thirds of it, with integer
        // division first: a 1080-pixel display gives 1020 by 340 * 2 = 680.
        int wideth = display.getWidth() - 60;
        itemLayoutParams = new RelativeLayout.LayoutParams(wideth, wideth / 3 * 2);
    }

    public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_home_news, parent, false);
        ViewHolder itemViewHolder = new ViewHolder(inflate);
        return itemViewHolder;
    }

    public void bindItemView(ViewHolder holder, final int position) {
        final HomeNewsBean bean = beans.get(position);

        holder.mTvTitleItemHomeNews.setText(bean.getTitle());
        holder.mTvTimeItemHomeNews.setText(DateUtils.formatTimestamp(bean.getPublishTime(), "yyyy-MM-dd HH:mm"));

        // A non-empty announcement id selects the announcement layout; every view gets an explicit
        // visibility in both branches so a recycled row keeps nothing from its last use.
        if (!TextUtils.isEmpty(bean.getAnnouncementId())) {
            // 通知内容
            holder.mTvSourceNameItemHomeNews.setVisibility(View.GONE);
            holder.mIvItemHomeNews.setVisibility(View.GONE);

            holder.mRlNoticeInfo.setVisibility(View.VISIBLE);
            holder.mTvReadingCount.setVisibility(View.VISIBLE);
            holder.mTvReadingCount.setText(bean.getAnnouncementReadCount() + "");
            holder.mTvCommentCount.setVisibility(View.VISIBLE);
            holder.mTvCommentCount.setText(bean.getAnnouncementReviewCount() + "");

            holder.mRlNoticeLayout.setVisibility(View.VISIBLE);
            holder.mTvNotice.setVisibility(View.VISIBLE);
            holder.mTvNotice.setText(bean.getAnnouncementDetail());
        } else {
            holder.mTvSourceNameItemHomeNews.setVisibility(View.VISIBLE);
            holder.mTvSourceNameItemHomeNews.setText(bean.getCardSource());

            holder.mRlNoticeInfo.setVisibility(View.GONE);
            holder.mTvReadingCount.setVisibility(View.GONE);
            holder.mTvCommentCount.setVisibility(View.GONE);

            holder.mRlNoticeLayout.setVisibility(View.GONE);
            holder.mTvNotice.setVisibility(View.GONE);

            // The rule places the image below the time text; since the params object is shared,
            // the rule is set on it again for every card row.
            itemLayoutParams.addRule(RelativeLayout.BELOW, R.id.tv_time_item_homeNews);
            holder.mIvItemHomeNews.setLayoutParams(itemLayoutParams);
            // The image shows only when a picture URL is present.
            if (!TextUtils.isEmpty(bean.getCardPic())) {
                holder.mIvItemHomeNews.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadDefaultImage(context, holder.mIvItemHomeNews, bean.getCardPic());
            } else {
                holder.mIvItemHomeNews.setVisibility(View.GONE);
            }
        }
        // A new listener is set on each bind and reports the position given to this bind;
        // setListener must have been called before a row is clicked, since the listener is used
        // without a null check.
        holder.mRlMainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * May be called any time before the first click, because the field is read at click time.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title_item_homeNews)
        TextView mTvTitleItemHomeNews;
        @BindView(R.id.tv_time_item_homeNews)
        TextView mTvTimeItemHomeNews;
        @BindView(R.id.tv_sourceName_item_homeNews)
        TextView mTvSourceNameItemHomeNews;
        @BindView(R.id.iv_item_homeNews)
        ImageView mIvItemHomeNews;
        @BindView(R.id.rl_mainLayout_item_homeNews)
        RelativeLayout mRlMainLayout;
        @BindView(R.id.rl_noticeInfoLayout_item_homeNews)
        RelativeLayout mRlNoticeInfo;
        @BindView(R.id.tv_readingCount_item_homeNews)
        TextView mTvReadingCount;
        @BindView(R.id.tv_commentContent_item_homeNews)
        TextView mTvCommentCount;
        @BindView(R.id.rl_noticeContentLayout_item_homeNews)
        RelativeLayout mRlNoticeLayout;
        @BindView(R.id.tv_noticeContentLayout_item_homeNews)
        TextView mTvNotice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItemView(holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }
}
