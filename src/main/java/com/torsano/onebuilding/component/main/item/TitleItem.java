/*
 * Shows a single heading row built from a ChildItem. spuName is used as the title, and a "more"
 * label appears only when isShowMore is set. countItems yields one row for a non-null item and
 * none for null. onCreateViewHolder inflates item_baselocal_title into a TitleViewHolder.
 */
package com.torsano.onebuilding.component.main.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.lifecycle.ItemViewHolder;
import com.torsano.onebuilding.common.widgets.lifecycle.BaseItem;
import com.torsano.onebuilding.models.ChildItem;

/**
 * 标题Item，可显示“更多”
 */
public class TitleItem extends BaseItem<ChildItem, TitleItem.TitleViewHolder> {

    public TitleItem() {
    }

    @Override
    protected ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_baselocal_title, parent, false);
        return new TitleViewHolder(view);
    }

    @Override
    protected void onBindItem(TitleViewHolder holder, ChildItem item, int position) {
        // There is no null check here; a null item yields zero rows from countItems.
        holder.mItemBaselocalTitle.setText(item.spuName);
        // GONE, unlike INVISIBLE, removes the label's space when it is hidden.
        holder.mItemBaselocalMore.setVisibility(item.isShowMore ? View.VISIBLE : View.GONE);
        // A new listener is created on every bind and replaces the one set before.
        holder.mItemBaselocalMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    protected int countItems(ChildItem item) {
        return item == null ? 0 : 1;
    }

    public class TitleViewHolder extends ItemViewHolder {
        @BindView(R.id.item_baselocal_title)
        TextView mItemBaselocalTitle;
        @BindView(R.id.item_baselocal_more)
        TextView mItemBaselocalMore;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
