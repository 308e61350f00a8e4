/*
 * Shows a list of HealthNews items as rows with an icon, title, summary and date, and opens
 * HealthDetailActivity for the tapped row. The ListView calls getCount and getView. getView reuses
 * a recycled row through the ViewHolder kept in the view's tag, rebinds every field from the item
 * at that position, and attaches a click listener that sends that item to the detail screen. The
 * list given to the constructor is held by reference, so its current contents are read on every
 * call.
 */
package com.torsano.onebuilding.component.family.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.DateUtils;
import com.torsano.onebuilding.component.family.activity.HealthDetailActivity;
import com.torsano.onebuilding.models.HealthNews;
import com.talleno.cbase.common.imageloader.ImageLoaderUtil;

import java.util.List;

public class HealthContentAdapter extends BaseAdapter{
    private List<HealthNews> healthNewsList;
    private Context context;

    public HealthContentAdapter(Context context, List<HealthNews> healthNewsList) {
        this.context = context;
        this.healthNewsList = healthNewsList;
    }

    @Override
    public int getCount() {
        return healthNewsList.size();
    }

    @Override
    public Object getItem(int i) {
        return healthNewsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position doubles as the id, so an id follows the slot, not the item, when the list
        // changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final HealthNews news = (HealthNews) getItem(i);
        ViewHolder holder = null;
        if (view == null) {
            // Passing the parent with attachToRoot false lets the row's layout params resolve
            // against the ListView, while the ListView attaches the row itself.
            view = LayoutInflater.from(context).inflate(R.layout.item_health_news,viewGroup,false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else {
            // A recycled row carries the holder set in its tag, so no view lookup is repeated.
            holder = (ViewHolder) view.getTag();
        }
        holder.mTvTitleText.setText(news.getTitle());
        holder.mTvContentText.setText(news.getSummary());
        holder.mTvtimeText.setText(DateUtils.formatMillis(news.getCreateTime()));
        ImageLoaderUtil.loadDefaultImage(context, holder.mIvHealthIcon, news.getResourceIds());

        // The listener is replaced on every call, so a recycled row opens the item it now shows,
        // not the one it was first built for.
        holder.mLlHealthNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The item travels as a Serializable extra under "news_detail", and whoever reads
                // it must use the same key.
                bundle.putSerializable("news_detail",news);
                intent.putExtras(bundle);
                intent.setClass(context,HealthDetailActivity.class);
                context.startActivity(intent);
            }
        });

        return view;
    }

    static class ViewHolder{
        @BindView(R.id.iv_health_icon)
        ImageView mIvHealthIcon;
        @BindView(R.id.tv_title_text)
        TextView mTvTitleText;
        @BindView(R.id.tv_content_text)
        TextView mTvContentText;
        @BindView(R.id.tvtime_text)
        TextView mTvtimeText;
        @BindView(R.id.ll_health_news)
        LinearLayout  mLlHealthNews;

        /**
         * ButterKnife fills the annotated fields from this row view, using the ids in the
         * annotations.
         */
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }


}
