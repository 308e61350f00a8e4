/*
 * An ArrayAdapter that shows feedback records as a two-sided conversation. Each row layout holds
 * both a "send" block and a "receive" block. Only one is shown, depending on whether the record's
 * user id equals the logged-in user's id. Own messages show the user's head image, and other
 * messages show a fixed reply image. Both sides share the time line, formatted as "yyyy-MM-dd
 * HH:mm".
 */
package com.torsano.onebuilding.component.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.DateUtils;
import com.torsano.onebuilding.common.widgets.MaskedImage;
import com.torsano.onebuilding.models.FeedBackItem;
import com.torsano.onebuilding.models.User;
import com.talleno.cbase.common.imageloader.ImageLoaderUtil;

import java.util.List;

public class ResReCordAdapter extends ArrayAdapter<FeedBackItem>{
    private Context context;

    public ResReCordAdapter(Context context, List<FeedBackItem> feedBackRecordList) {
        // The resource id -1 is never used by ArrayAdapter, because getView is overridden and
        // inflates its own layout.
        super(context, -1, feedBackRecordList);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the parent's layout params
            // without adding the row to it; the ListView adds it itself.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_record, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The current user id is read again for every row bound.
        String cur_userid =  User.getIns(context).getUserId();
        FeedBackItem data = getItem(position);
        if(data != null){
            // If the current user id is empty, every record is shown on the receive side.
            if((!TextUtils.isEmpty(cur_userid)) && cur_userid.equals(data.getUserId())){
                // Each branch sets both visibilities because a recycled row may still show the
                // other side.
                holder.mRlSend.setVisibility(View.VISIBLE);
                holder.mLlReceive.setVisibility(View.GONE);
                holder.mSugCusContent.setText(data.getContent());
                ImageLoaderUtil.loadHeadImage(context,holder.mSugCusImg,User.getIns(context).getImage());
            }else{
                holder.mRlSend.setVisibility(View.GONE);
                holder.mLlReceive.setVisibility(View.VISIBLE);
                holder.mSugWaitContent.setText(data.getContent());
                holder.mSugWaitImg.setImageResource(R.mipmap.reply_img);
            }
            // The time is set for both sides, so a recycled row never keeps a stale time.
            holder.mSugCusTime.setText(DateUtils.formatTimestamp(data.getCreateTime(),new String[]{"yyyy-MM-dd HH:mm"}));
        }
        return convertView;
    }

    /**
     * These fields are filled by ButterKnife.bind through the generated
     * ResReCordAdapter$ViewHolder_ViewBinding. A missing id fails at construction.
     */
    static class ViewHolder {
        @BindView(R.id.sug_cus_time)
        TextView mSugCusTime;
        @BindView(R.id.sug_cus_img)
        MaskedImage mSugCusImg;
        @BindView(R.id.sug_cus_content)
        TextView mSugCusContent;
        @BindView(R.id.rl_send)
        RelativeLayout mRlSend;
        @BindView(R.id.sug_wait_img)
        MaskedImage mSugWaitImg;
        @BindView(R.id.sug_wait_content)
        TextView mSugWaitContent;
        @BindView(R.id.ll_receive)
        LinearLayout mLlReceive;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
