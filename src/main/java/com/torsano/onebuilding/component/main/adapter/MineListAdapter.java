/*
 * Shows a list of MsgCounts rows, each with a left text carrying an icon and a right text that can
 * show a live count. getView reuses rows through a ViewHolder kept in the view tag. For a row with
 * a count source, getView draws the current count at once. It then registers a
 * MessageCountTextObserver with msg.receiver, and that observer redraws the right text through the
 * same showCount whenever the count under that key changes.
 */
package com.torsano.onebuilding.component.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.tools.MessageObserver;
import com.torsano.onebuilding.common.widgets.SpanTextBuilder;
import com.torsano.onebuilding.component.main.item.MsgCounts;

/**
 * 我的
 */
public class MineListAdapter extends ArrayAdapter<MsgCounts> {

    private LayoutInflater inflater;
    private Context context;

    protected MineListAdapter(Context context) {
        // Resource 0 is passed because getView inflates item_mine_list itself and never uses the
        // ArrayAdapter default view.
        super(context, 0);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_mine_list, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        MsgCounts msg = getItem(position);

        // homeCount serves as the drawable resource id for the left icon, and repairCount as the
        // string resource id for the left text.
        holder.mLeftTv.setCompoundDrawablesWithIntrinsicBounds(msg.homeCount, 0, 0, 0);
        holder.mLeftTv.setText(msg.repairCount);


        // noticeCount is a string resource id; a value of 0 means the row has no count line.
        if (msg.noticeCount == 0) {
            holder.mRightTv.setText("");
        } else{
            // payCount is the key under which the receiver reads and reports counts.
            if (msg.payCount != 0 && null != msg.receiver) {
                MessageCountTextObserver observer = new MessageCountTextObserver(holder.mRightTv, msg);
                observer.showCount(context, msg,holder.mRightTv, msg.receiver.getCount(context, msg.payCount));
                msg.receiver.addObserver(msg.payCount, observer);
            }
        }
        return convertView;
    }


    private static class MessageCountTextObserver extends MessageObserver.WeakObserver<TextView> {

        private MsgCounts item;

        public MessageCountTextObserver(TextView target, MsgCounts item) {
            super(target);
            this.item = item;
        }


        @Override
        protected void onCountChanged(Context context, int count, TextView targetRef) {
            showCount(context, item, targetRef, count);
        }

        /**
         * A count of 0 or below clears the text. Any other count is drawn as three styled parts:
         * the noticeCount string, the number in TextGreenStyle, then the activityCount string. For
         * example, count 3 gives that prefix, a green 3 and then the suffix.
         */
        private void showCount(Context context, MsgCounts msg, TextView view, int count) {
            if (count <= 0) {
                view.setText("");
            } else {
                SpanTextBuilder.setStyledTextsThree(context, view, context.getString(msg.noticeCount), R.style.TextNormalStyle,
                        String.valueOf(count), R.style.TextGreenStyle, context.getString(msg.activityCount), R.style.TextNormalStyle);
            }
        }
    }

    static class ViewHolder {

        @BindView(R.id.left_tv)
        TextView mLeftTv;

        @BindView(R.id.right_tv)
        TextView mRightTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
