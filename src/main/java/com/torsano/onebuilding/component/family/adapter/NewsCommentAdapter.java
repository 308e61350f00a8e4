/*
 * Shows NewsComments in the same item_news_commentlist row layout, taking the author name and
 * image from the nested NewsUser and formatting the creation time in milliseconds as "yyyy-MM-dd
 * HH:mm". The one-argument constructor starts with an empty list, so getCount is 0 until
 * setComments supplies data. setComments only swaps the reference, so the caller must call
 * notifyDataSetChanged for the list to redraw.
 */
package com.torsano.onebuilding.component.family.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talleno.cbase.common.imageloader.ImageLoaderUtil;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.MaskedImage;
import com.torsano.onebuilding.models.NewsComments;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NewsCommentAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<NewsComments> comments = new ArrayList<>();
    private Context context;

    public NewsCommentAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public NewsCommentAdapter(Context context, List<NewsComments> comments) {
        this.inflater = LayoutInflater.from(context);
        this.comments = comments;
        this.context = context;
    }

    /**
     * Keeps the given list by reference and does not refresh the view itself.
     */
    public void setComments(List<NewsComments> comments) {
        this.comments = comments;
    }

    @Override
    public int getCount() {
        return comments.size();
    }

    @Override
    public Object getItem(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NewsComments newsComment = comments.get(position);

        NewsComments.NewsUser user = newsComment.getUser();
        // Each call inflates a fresh row and does not reuse convertView, so nothing from a
        // previously shown comment can carry over into this row.
        View view = inflater.inflate(R.layout.item_news_commentlist, parent, false);
        NewsCommentViewHolder holder = new NewsCommentViewHolder();
        holder.avatar = (MaskedImage)view.findViewById(R.id.civ_user_image);
        holder.nameView = (TextView) view.findViewById(R.id.tv_user_name);
        holder.headImage = (ImageView) view.findViewById(R.id.iv_image_head);
        holder.timeView = (TextView) view.findViewById(R.id.tv_comment_time);
        holder.contentView = (TextView) view.findViewById(R.id.tv_comment_content);
        holder.backInfo = (RelativeLayout) view.findViewById(R.id.rl_back_info);
        view.setTag(holder);

        //设置背景颜色
        holder.backInfo.setBackgroundColor(context.getResources().getColor(R.color.white));

        //显示回复人的姓名及头像
        if(user != null){
            //显示回复人姓名及头像
            ImageLoaderUtil.loadHeadImage(context, holder.avatar, user.getImage());
            holder.nameView.setText(user.getUserName());

        }else{
            //显示回复人姓名及头像
            ImageLoaderUtil.loadHeadImage(context, holder.avatar, null);
            holder.nameView.setText("");

        }
        // These settings apply to every row whether or not a user is present, so all news comments
        // use the top-level comment style.
        holder.avatar.setVisibility(View.VISIBLE);
        holder.headImage.setVisibility(View.GONE);
        holder.timeView.setText(formatTime(newsComment.getCreateTime()));
        holder.contentView.setText(comments.get(position).getContent());
        holder.nameView.setTextColor(context.getResources().getColor(R.color.font_special));
        return view;
    }

    /**
     * 转换时间
     */
    private String formatTime(Long createTime) {
        String finalTime = "";
        if (!TextUtils.isEmpty("" + createTime)) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                Date dt = new Date(createTime);
                finalTime = sdf.format(dt);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return finalTime;
    }

    /**
     * Holds one row's views; it is filled on every call because each row is newly inflated.
     */
    class NewsCommentViewHolder {
        private MaskedImage avatar;
        private TextView nameView;
        private TextView timeView;
        private TextView contentView;
        private ImageView headImage;
        private RelativeLayout backInfo;
    }
}
