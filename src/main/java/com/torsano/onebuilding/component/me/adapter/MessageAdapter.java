/*
 * Shows message-center entries in a list and runs a multi-select edit mode over them. getView
 * binds the title, content, send time, read marker and type icon. In edit mode it also shows two
 * checkboxes per row, whose changes are stored by position in checkedItems. After each checkbox
 * click, refreshSelectAll scans every position and broadcasts whether all are checked, using the
 * action MsgCenterActivity.actionAllChecked. setEditMode switches the checkboxes for all rows by
 * redrawing the list.
 */
package com.torsano.onebuilding.component.me.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.component.me.activity.MsgCenterActivity;
import com.torsano.onebuilding.models.Function;
import com.torsano.onebuilding.models.MessageListBean;

import java.util.Date;
import java.util.List;

public class MessageAdapter extends ArrayAdapter<MessageListBean.MessageBean> {
    // 是否为编辑模式
    public boolean editMode = false;
    // 各条目的选中状态
    private SparseBooleanArray checkedItems;

    public MessageAdapter(Context context, List<MessageListBean.MessageBean> messageList) {
        // -1 is passed as the resource because getView inflates item_message itself.
        super(context, -1, messageList);
        // Keys are list positions. SparseBooleanArray.get returns false for any position never
        // stored, so unchecked is the default. The list size only sets the initial capacity.
        checkedItems = new SparseBooleanArray(messageList.size());
    }

    /**
     * Returns the field itself rather than a copy, so callers read and can change the adapter's
     * live selection.
     */
    public SparseBooleanArray getCheckedItems() {
        return checkedItems;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_message, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MessageListBean.MessageBean message = getItem(position);
        holder.mTvTitle.setText(message.getTitle());
        holder.mTvContent.setText(message.getMessage());
        // getCreateTime is scaled by 1000 to milliseconds for Date, and the 1000L literal makes
        // the product a long. For example, 1,500 becomes 1,500,000 ms.
        String sendTime = CommonUtils.formatDate(new Date(message.getCreateTime() * 1000L), "yyyy-MM-dd HH:mm");
        holder.mTvTime.setText(sendTime);

        // The tags are set before setChecked below. Any listener left on a reused checkbox from an
        // earlier bind therefore reads this position, not the old one.
        holder.cbMsgItemCheck.setTag(position);
        holder.cbMsgItemCheckback.setTag(position);
        if (editMode) {
            holder.cbMsgItemCheck.setVisibility(View.VISIBLE);
            // Both boxes show the same stored state for this position.
            holder.cbMsgItemCheck.setChecked(checkedItems.get(position));
            holder.cbMsgItemCheckback.setVisibility(View.VISIBLE);
            holder.cbMsgItemCheckback.setChecked(checkedItems.get(position));
            final ViewHolder checkHolder = holder;
            // Each change stores the new state under the tagged position and mirrors it onto the
            // second box.
            holder.cbMsgItemCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int viewOrder = (int) buttonView.getTag();
                    checkedItems.put(viewOrder, isChecked);
                    checkHolder.cbMsgItemCheckback.setChecked(isChecked);
                }
            });
            holder.cbMsgItemCheckback.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    int viewOrder = (int) buttonView.getTag();
                    checkedItems.put(viewOrder, isChecked);
                    checkHolder.cbMsgItemCheckback.setChecked(isChecked);
                }
            });
            // CompoundButton toggles and fires onCheckedChanged before its click listener runs, so
            // refreshSelectAll sees the updated checkedItems.
            holder.cbMsgItemCheck.setOnClickListener(new Function.OnFunctionClick() {
                @Override
                public void onClick(View view) {
                    refreshSelectAll();
                }
            });
            holder.cbMsgItemCheckback.setOnClickListener(new Function.OnFunctionClick() {
                @Override
                public void onClick(View view) {
                    refreshSelectAll();
                }
            });
        } else {
            holder.cbMsgItemCheck.setVisibility(View.GONE);
            holder.cbMsgItemCheckback.setVisibility(View.GONE);
        }
        // 已查看
        if (message.getIsView() == 1) {
            holder.mTvTitle.setTextColor(getContext().getResources().getColor(R.color.font_negative));
            holder.mIvRead.setVisibility(View.GONE);
        } else {
            // 未查看
            holder.mTvTitle.setTextColor(getContext().getResources().getColor(R.color.font_primary));
            holder.mIvRead.setVisibility(View.VISIBLE);
        }
        // typeB codes "1" to "5" each select a message-type icon.
        switch (message.getTypeB()) {
            case "1":
                holder.mIvImg.setImageResource(R.mipmap.unit_msg);
                break;
            case "2":
                holder.mIvImg.setImageResource(R.mipmap.system_msg);
                break;
            case "3":
                holder.mIvImg.setImageResource(R.mipmap.activity_msg);
                break;
            case "4":
                holder.mIvImg.setImageResource(R.mipmap.order_msg);
                break;
            case "5":
                holder.mIvImg.setImageResource(R.mipmap.ic_wy_reply);
                break;
        }
        return convertView;
    }

    /**
     * 刷新全选的广播
     * 逻辑说明：判断是否都选定所有item
     */
    public void refreshSelectAll() {
        // isAll starts true and drops to false at the first unchecked position. With three rows
        // where only 0 and 2 are checked, i = 1 reads false and the loop stops. With no rows the
        // loop never runs, and true is sent.
        boolean isAll = true;
        int size = getCount();
        for (int i = 0; i < size; i++) {
            if (!checkedItems.get(i)) {
                isAll = false;
                break;
            }
        }
        sendSelectAllBroadcast(isAll);
    }

    /**
     * 发送全部选中事件
     *
     * @param isAll 是否全部选中
     */
    public void sendSelectAllBroadcast(boolean isAll) {
        Intent intent = new Intent(MsgCenterActivity.actionAllChecked);
        intent.putExtra("isAll", isAll);
        // sendBroadcastSync delivers the intent to registered local receivers before returning, so
        // the select-all state is updated while this click is still being handled.
        LocalBroadcastManager.getInstance(getContext()).sendBroadcastSync(intent);
    }

    public void setEditMode(boolean mode) {
        // The list is redrawn only on an actual change, because every visible row must switch its
        // checkbox visibility and listeners.
        if (editMode != mode) {
            editMode = mode;
            notifyDataSetChanged();
        }
    }

    /**
     * An inner class whose package-private fields let ButterKnife's binding class assign them.
     */
    class ViewHolder {
        @BindView(R.id.type_img)
        ImageView mIvImg;
        @BindView(R.id.is_read)
        ImageView mIvRead;
        @BindView(R.id.tvTitle)
        TextView mTvTitle;
        @BindView(R.id.tvTime)
        TextView mTvTime;
        @BindView(R.id.tvContent)
        TextView mTvContent;
        @BindView(R.id.cb_msg_item_check)
        CheckBox cbMsgItemCheck;
        @BindView(R.id.cb_msg_item_check_back)
        CheckBox cbMsgItemCheckback;
        @BindView(R.id.lyt_msg_item_text)
        LinearLayout lytMsgItemText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
