/*
 * Lists community notices with a title, content, time, read and comment counts, and an icon chosen
 * by notice type. getView inflates a new row or reuses one with its tagged ViewHolder, then fills
 * every field from the NewsBean at that position. A null bean leaves the row's views as they were.
 * The list is held by reference and read on each call.
 */
package com.torsano.onebuilding.component.family.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.DateUtils;
import com.torsano.onebuilding.models.NewsBean;

import java.util.List;
import java.util.logging.Handler;

public class NewsListAdapter extends BaseAdapter {
    List<NewsBean> newsList;
    Context context;
    Handler handler;

    public NewsListAdapter(List<NewsBean> list, Context context, Handler handler) {
        this.newsList = list;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return newsList.size();
    }

    @Override
    public Object getItem(int position) {
        return newsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position is used as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            // Inflated without a parent, so the row root does not take layout params from the
            // parent for the attributes in the layout file.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_news_list, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        NewsBean bean =  newsList.get(position);
        // A null entry skips all binding for this row.
        if (bean != null) {
            holder.mTvNewsTitle.setText(bean.getTitle());
            // Counts are turned into text by concatenation, because passing an int straight to
            // setText would be read as a string resource id.
            holder.mTvCommentCount.setText(bean.getReviewcount() + "");
            holder.mTvNewsOntent.setText(bean.getContent());
            // Formats with the explicit pattern given here, which puts two spaces between the date
            // and the time.
            holder.mTvNewsTime.setText(DateUtils.formatMillis(bean.getNoticeBeginTime(),"yyyy-MM-dd  HH:mm"));
            holder.mTvReadingCount.setText(bean.getReadCount() +"");
            // Types 0 and 11 share the notice icon. Any type not listed here leaves mIvIcon
            // unchanged.
            switch (bean.getNoticeType()){
                case 0:
                    holder.mIvIcon.setImageResource(R.mipmap.ic_community_notice);
                    break;
                case 4:
                    holder.mIvIcon.setImageResource(R.mipmap.ic_community_repair);
                    break;
                case 5:
                    holder.mIvIcon.setImageResource(R.mipmap.ic_community_electricity);
                    break;
                case 6:
                    holder.mIvIcon.setImageResource(R.mipmap.ic_community_safe);
                    break;
                case 7:
                    holder.mIvIcon.setImageResource(R.mipmap.ic_community_welfare);
                    break;
                case 11:
                    holder.mIvIcon.setImageResource(R.mipmap.ic_community_notice);
                    break;
                case 12:
                    holder.mIvIcon.setImageResource(R.mipmap.ic_community_emergency);
                    break;
                case 13:
                    holder.mIvIcon.setImageResource(R.mipmap.ic_community_propertyfee);
                    break;
            }

        }

        return convertView;
    }

    /**
     * The holder kept in each row's tag so that recycled rows skip view lookups.
     */
    static class ViewHolder {
        @BindView(R.id.tv_news_title)
        TextView mTvNewsTitle;
        @BindView(R.id.tv_news_time)
        TextView mTvNewsTime;
        @BindView(R.id.tv_reading_count)
        TextView mTvReadingCount;
        @BindView(R.id.tv_comment_count)
        TextView mTvCommentCount;
        @BindView(R.id.tv_news_ontent)
        TextView mTvNewsOntent;
        @BindView(R.id.iv_icon_news)
        ImageView mIvIcon;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
