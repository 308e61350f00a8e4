/*
 * Lists transfer users as a single-choice list, showing name and phone in each row and marking one
 * row as chosen. getView reuses recycled rows through the holder kept as the view tag, greys out
 * users whose online status is not 1, and shows the filled choice mark only for the selected row
 * when that user is online. Clicking a row stores its position in selectedIndex and redraws the
 * list.
 */
package com.torsano.onebuilding.component.talkback.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.onebuilding.R;

import java.util.List;

public class UserAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    /**
     * 租户集合
     **/
    private List<TransferUser> users;
    /**
     * Defaults to 0, so before any click the first row is treated as selected; only row clicks
     * change it.
     */
    private int selectedIndex;

    public UserAdapter(Context context, List<TransferUser> users) {
        inflater = LayoutInflater.from(context);
        this.users = users;
    }

    @Override
    public int getCount() {
        // The users list given to the constructor must not be null, since its size is read
        // directly.
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TransferUser user = users.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.talkback_transfer_dialog_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvTransferUserName.setText(user.getName());
        holder.mTvTransferPhoneNum.setText(user.getPhoneNum());
        // A status of 1 shows dark text with an empty status label; any other value, such as 0,
        // greys all three labels and shows the offline string.
        if (user.getOnlineStatus() != 1) {
            holder.mTvTransferUserName.setTextColor(Color.LTGRAY);
            holder.mTvTransferPhoneNum.setTextColor(Color.LTGRAY);
            holder.mTvTransferIsOnline.setText(R.string.visual_intercom_user_offLine);
            holder.mTvTransferIsOnline.setTextColor(Color.LTGRAY);

        } else {
            holder.mTvTransferUserName.setTextColor(Color.parseColor("#333333"));
            holder.mTvTransferPhoneNum.setTextColor(Color.parseColor("#333333"));
            holder.mTvTransferIsOnline.setText("");
            holder.mTvTransferIsOnline.setTextColor(Color.parseColor("#333333"));
        }
        // An offline user never shows the filled mark even after its row was clicked, so
        // selectedIndex may point at a row that looks unchosen.
        if (position == selectedIndex) {
            if (user.getOnlineStatus() == 1) {
                holder.mIvTransferUserChoice.setImageResource(R.mipmap.call_btn_quan_xuanzhong);
            } else {
                holder.mIvTransferUserChoice.setImageResource(R.mipmap.call_btn_quan);
            }
        } else {
            holder.mIvTransferUserChoice.setImageResource(R.mipmap.call_btn_quan);
        }
        // The listener is set again on each bind so a recycled view captures its current position
        // rather than the one it was first created for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedIndex = position;
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    static class ViewHolder {

        @BindView(R.id.tv_transfer_userName)
        TextView mTvTransferUserName;
        @BindView(R.id.tv_transfer_phoneNum)
        TextView mTvTransferPhoneNum;
        @BindView(R.id.tv_transfer_isOnline)
        TextView mTvTransferIsOnline;
        @BindView(R.id.iv_transfer_user_choice)
        ImageView mIvTransferUserChoice;
        @BindView(R.id.transfer_dialog_list_item)
        RelativeLayout mTransferDialogListItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
