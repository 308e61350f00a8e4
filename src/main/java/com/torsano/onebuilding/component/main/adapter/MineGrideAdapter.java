package com.torsano.onebuilding.component.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.tools.BadgeViewObserver;
import com.torsano.onebuilding.common.tools.MessageObserver;
import com.torsano.onebuilding.common.widgets.DefaultBadgeView;
import com.torsano.onebuilding.component.main.item.MsgCounts;

/**
 * 我的
 */

public class MineGrideAdapter extends ArrayAdapter<MsgCounts> {

    private LayoutInflater inflater;
    private Context context;

    int columnWidth;


    protected MineGrideAdapter(Context context) {
        super(context, 0);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mine_gride, parent, false);
            holder = new ViewHolder(convertView);

            // The badge is created only when a new view is inflated and is attached to the title,
            // not the icon.
            holder.badgeView = new DefaultBadgeView(context, holder.mMineGrideTitle, 1);

            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }

        MsgCounts msg = getItem(position);
        // Here homeCount holds a drawable id, while repairCount and noticeCount hold string ids.
        holder.mMineGrideImg.setImageResource(msg.homeCount);
        holder.mMineGrideTitle.setText(msg.repairCount);
        holder.mMineGrideTip.setText(msg.noticeCount);

        // Each cell takes half of columnWidth. With columnWidth 720 a cell is 360 px wide.
        convertView.getLayoutParams().width = columnWidth / 2;

        bindBadge(holder.mRedDot, msg.receiver, msg.payCount);

        notifyDataSetChanged();

        return convertView;
    }



    /**
     * The dot shows only for a positive whatId, a non-null receiver and a count above zero, and is
     * INVISIBLE otherwise. Each qualifying call adds another observer so later count changes
     * update the dot.
     */
    public void bindBadge(View redView, MessageObserver.MsgCountReceiver receiver, int whatId) {
        if (whatId > 0 && null != receiver) {

            int count = receiver.getCount(context, whatId);
            if (count > 0) {
                redView.setVisibility(View.VISIBLE);
            } else {
                redView.setVisibility(View.INVISIBLE);
            }

            receiver.addObserver(whatId, new BadgeViewObserver(redView));
        } else {
            redView.setVisibility(View.INVISIBLE);
        }
    }


    static class ViewHolder {

        @BindView(R.id.mine_gride_img)
        ImageView mMineGrideImg;

        @BindView(R.id.iv_msg_hint)
        ImageView mRedDot;

        @BindView(R.id.mine_gride_title)
        TextView mMineGrideTitle;

        @BindView(R.id.asert_less)
        TextView mMineGrideTip;

        DefaultBadgeView badgeView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
