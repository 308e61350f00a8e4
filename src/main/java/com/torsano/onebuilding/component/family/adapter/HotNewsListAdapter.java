/*
 * Lists headline items with a first image, title, source name and audit time. getView reuses rows
 * through the ViewHolder stored in each row's tag. It then sets the image, source, time and title
 * from the HeadLineListBean at that position. formatTime turns the millisecond audit time into a
 * "yyyy-MM-dd HH:mm" string for display.
 */
package com.torsano.onebuilding.component.family.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.models.HeadLineListBean;
import com.talleno.cbase.common.imageloader.ImageLoaderUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HotNewsListAdapter extends BaseAdapter {

    private List<HeadLineListBean> headLineList;
    private Context context;

    public HotNewsListAdapter(Context context, List<HeadLineListBean> headLineList) {
        this.context = context;
        this.headLineList = headLineList;
    }

    @Override
    public int getCount() {
        return headLineList.size();
    }

    @Override
    public Object getItem(int i) {
        return headLineList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        HeadLineListBean bean= headLineList.get(i);
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_hot_news,viewGroup,false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Loads only when the image list exists, is non-empty and its first entry is non-empty.
        // Any later entries in the list are never shown.
        if (bean.getHeadlineImages() != null && !bean.getHeadlineImages().isEmpty()
                && !TextUtils.isEmpty(bean.getHeadlineImages().get(0))) {
            // If nothing is loaded, the image of a recycled row is cleared below.
            ImageLoaderUtil.loadDefaultImage(context,holder.mImage,bean.getHeadlineImages().get(0));
        } else {
            holder.mImage.setImageDrawable(null);
        }
        // An empty or null source name leaves mSource with whatever text it already had.
        if (!TextUtils.isEmpty(bean.getSourceName())){
            holder.mSource.setText(bean.getSourceName());
        }
        holder.mTime.setText(formatTime(bean.getAuditTime()));
        holder.mTitle.setText(bean.getMainTitle());
        return view;
    }

    /**
     * Formats epoch milliseconds in the device's default time zone, to the minute. Any exception
     * raised while formatting is printed, and the empty string is returned.
     */
    private String formatTime(Long time){
        String result = "";
        try {
            if (!TextUtils.isEmpty(time + "")) {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                result = formatter.format(new Date(time));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;

    }

    /**
     * The holder stored in each row's tag. ButterKnife fills its fields from the ids in the
     * annotations.
     */
    static class ViewHolder{
        @BindView(R.id.tv_source_item_hotNews)
        TextView mSource;
        @BindView(R.id.tv_time_item_hotNews)
        TextView mTime;
        @BindView(R.id.tv_title_item_hotNews)
        TextView mTitle;
        @BindView(R.id.iv_item_hotNews)
        ImageView mImage;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
