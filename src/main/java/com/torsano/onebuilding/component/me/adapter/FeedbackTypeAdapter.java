/*
 * A RecyclerView adapter that shows feedback types as checkable text rows, with at most one row
 * checked at a time. The checked row is the single int selectedPosition. Clicking a row stores its
 * position, reports it to the listener, and rebinds every row so that only the stored position
 * appears checked. addTypes appends to the same list the adapter was built with and announces only
 * the new range. SpacingItemDecoration pads each item on the left, right and top.
 */
package com.torsano.onebuilding.component.me.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.models.FeedBackType;

import java.util.List;

public class FeedbackTypeAdapter extends RecyclerView.Adapter {
    /**
     * -1 matches no adapter position, so no row is checked until the first click or a call to
     * setSelectedPosition.
     */
    private int selectedPosition = -1;


    private List<FeedBackType> feedbackTypes;

    OnTypeSelectedListener typeSelectedListener;

    public FeedbackTypeAdapter(List<FeedBackType> feedbackTypes) {
        this.feedbackTypes = feedbackTypes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TypeViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_new_feedback_type, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CheckedTextView view = (CheckedTextView) ((TypeViewHolder) holder).getTextView();
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckedTextView tv = (CheckedTextView) v;
                // The position is stored before the listener is called, so a listener reading the
                // adapter already sees the new selection. setTypeSelectedListener must have been
                // called before any click, because the listener is called here with no null check.
                setSelectedPosition(position);
                typeSelectedListener.onTypeSelected(position);
                // A full rebind is needed because the row that was checked before has to be
                // redrawn unchecked, and the adapter does not track which row that was.
                notifyDataSetChanged();
            }
        });
        // Both branches set the state because holders are recycled and may still carry the checked
        // state of another position.
        if (selectedPosition == position) {
            view.setChecked(true);

        } else {
            view.setChecked(false);
        }
        ((TypeViewHolder) holder).getTextView().setText(feedbackTypes.get(position).suggestionTypeName);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setTypeSelectedListener(OnTypeSelectedListener typeSelectedListener) {
        this.typeSelectedListener = typeSelectedListener;
    }

    @Override
    public int getItemCount() {
        return feedbackTypes.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    public void addTypes(List<FeedBackType> types) {
        // The old size is captured before addAll so that the inserted range starts at the old end.
        // For example, 3 existing types plus 2 new ones gives notifyItemRangeInserted(3, 2).
        int pos = feedbackTypes.size();
        feedbackTypes.addAll(types);
        notifyItemRangeInserted(pos, types.size());
    }

    public class TypeViewHolder extends RecyclerView.ViewHolder {
        private CheckedTextView typeText;

        public TypeViewHolder(View itemView) {
            super(itemView);
            typeText = (CheckedTextView) itemView.findViewById(R.id.item_tv);
        }

        public TextView getTextView() {
            return typeText;
        }

    }

    public interface OnTypeSelectedListener {
        void onTypeSelected(int pos);
    }

    /**
     * Only the left, right and top offsets are set; the bottom keeps whatever the super call left
     * in outRect.
     */
    public static class SpacingItemDecoration extends RecyclerView.ItemDecoration {
        int spacing;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            outRect.left = spacing;
            outRect.right = spacing;
            outRect.top = spacing;
        }

        public SpacingItemDecoration(int spacing) {
            this.spacing = spacing;
        }
    }


}
