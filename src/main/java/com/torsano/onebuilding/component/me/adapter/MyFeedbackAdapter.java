/*
 * Lists the user's feedback entries; each row shows its category, answered state, submission time,
 * text and an unviewed badge. The adapter reads the caller's list directly, without copying it.
 * Rows reuse their ViewHolder through the view tag.
 */
package com.torsano.onebuilding.component.me.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.DateUtils;
import com.torsano.onebuilding.models.MyFeedbackModel;

import java.util.List;

/**
 * 我的反馈列表适配器
 */
public class MyFeedbackAdapter extends BaseAdapter {

    private Context context;
    private List<MyFeedbackModel> feedbacks;

    public MyFeedbackAdapter(Context context, List<MyFeedbackModel> feedbacks) {
        this.context = context;
        this.feedbacks = feedbacks;
    }

    @Override
    public int getCount() {
        return feedbacks.size();
    }

    @Override
    public Object getItem(int position) {
        return getModel(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are simply positions, so they change whenever entries move.
        return position;
    }

    public MyFeedbackModel getModel(int position) {
        // List.get throws IndexOutOfBoundsException for positions outside 0 to getCount() - 1.
        return feedbacks.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {

            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_feedback, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // item display
        MyFeedbackModel model = getModel(position);
        // Null entries are passed over without binding.
        if (model != null) {
            holder.tvFeedbackType.setText(model.suggestionTypeName);
            String status;
            int colorId;
            // An entry counts as answered once feedbackContent is non-empty. Null and the empty
            // string both show the unanswered label in common_gray.
            if (TextUtils.isEmpty(model.feedbackContent)) {
                status = context.getString(R.string.helpcenter_feedback_unanswer);
                colorId = R.color.common_gray;
            } else {
                status = context.getString(R.string.helpcenter_feedback_answer);
                colorId = R.color.font_special;
            }
            // The null check guards the unboxing of isView. The badge shows only for 0, so null, 1
            // or any other value hides it.
            if (model.isView != null && model.isView == 0) {
                holder.tvBadge.setVisibility(View.VISIBLE);
            } else {
                holder.tvBadge.setVisibility(View.GONE);
            }
            holder.tvFeedbackState.setText(status);
            holder.tvFeedbackState.setTextColor(context.getResources().getColor(colorId));
            holder.tvFeedbackContent.setText(model.suggestionContent);
            // suggestionTime is passed to DateUtils.formatMillisDefault, so it is handled as
            // milliseconds.
            holder.tvFeedbackTime.setText(DateUtils.formatMillisDefault(model.suggestionTime));
        }

        return convertView;
    }


    /**
     * Caches the row's five text views; package-private fields let ButterKnife's binding class
     * assign them.
     */
    static class ViewHolder {

        @BindView(R.id.tv_feedback_type)
        TextView tvFeedbackType;
        @BindView(R.id.tv_feedback_state)
        TextView tvFeedbackState;
        @BindView(R.id.tv_feedback_time)
        TextView tvFeedbackTime;
        @BindView(R.id.tv_feedback_content)
        TextView tvFeedbackContent;
        @BindView(R.id.tvBadge)
        TextView tvBadge;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
