/*
 * Binds a list of CommentBean items into rows of the item_news_commentlist layout for a ListView,
 * reusing recycled rows through a holder stored in each row's tag. getView first fills the avatar
 * and name, then picks one of two styles: items with a non-empty send-to user id hide the avatar
 * and use one name colour, while all other items, null ones included, show the avatar and use
 * another colour. The adapter keeps the caller's list reference, so changes to that list appear
 * once the caller notifies the adapter.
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
import com.torsano.onebuilding.models.CommentBean;

import java.util.List;

public class CommentListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<CommentBean> comments;
    private Context context;

    public CommentListAdapter(Context context, List<CommentBean> comments) {
        inflater = LayoutInflater.from(context);
        this.comments = comments;
        this.context = context;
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
        // Row ids are plain positions, so an id names a slot in the list rather than a particular
        // comment and changes when items shift.
        return position;
    }

    @SuppressWarnings("ResourceAsColor")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CommentBean commentBean = comments.get(position);
        View view;
        CommentListViewHolder holder;
        // With no row to recycle, the layout is inflated against the parent for its layout params
        // but not attached, since the ListView adds the row itself; caching the looked-up views in
        // the tag lets later binds skip findViewById.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_news_commentlist, parent, false);
            holder = new CommentListViewHolder();
            holder.avatar = (MaskedImage) view.findViewById(R.id.civ_user_image);
            holder.nameView = (TextView) view.findViewById(R.id.tv_user_name);
            holder.headImage = (ImageView) view.findViewById(R.id.iv_image_head);
            holder.timeView = (TextView) view.findViewById(R.id.tv_comment_time);
            holder.contentView = (TextView) view.findViewById(R.id.tv_comment_content);
            holder.backInfo = (RelativeLayout) view.findViewById(R.id.rl_back_info);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (CommentListViewHolder) view.getTag();
        }

        // A null item clears the name, and the next check treats it as a top-level comment.
        if (commentBean != null) {
            //显示回复人姓名及头像
            ImageLoaderUtil.loadHeadImage(context, holder.avatar, commentBean.getUserImage());
            holder.nameView.setText(commentBean.getUserName());
        } else {
            //显示回复人姓名及头像
            ImageLoaderUtil.loadHeadImage(context, holder.avatar, null);
            holder.nameView.setText("");
        }

        // A non-empty send-to user id marks a reply; INVISIBLE keeps the avatar's space so reply
        // text stays indented, unlike GONE.
        if (commentBean != null && !TextUtils.isEmpty(commentBean.getSendtouserid())) {
            holder.avatar.setVisibility(View.INVISIBLE);
            holder.contentView.setText(commentBean.getContent());
            holder.timeView.setText(comments.get(position).getCreateDate());
            holder.headImage.setVisibility(View.GONE);
            holder.nameView.setTextColor(context.getResources().getColor(R.color.font_midle_yellow));
        } else {
            // Both branches set visibility and colour every time because a recycled row still
            // carries the last item's state; a reply row reused for a top-level comment would
            // otherwise keep its hidden avatar and yellow name.
            holder.avatar.setVisibility(View.VISIBLE);
            holder.headImage.setVisibility(View.GONE);
            holder.timeView.setText(commentBean != null ? commentBean.getCreateDate() : "");
            holder.contentView.setText(commentBean != null ? commentBean.getContent() : "");
            holder.nameView.setTextColor(context.getResources().getColor(R.color.font_special));
        }
        return view;
    }

    /**
     * Holds the views of one inflated row, looked up once at inflation and reused on every later
     * bind of that row.
     */
    class CommentListViewHolder {
        private MaskedImage avatar;
        private TextView nameView;
        private TextView timeView;
        private TextView contentView;
        private ImageView headImage;
        private RelativeLayout backInfo;
    }
}
