/*
 * Shows a list of Function entries as one horizontal row of equal-weight cells inside a
 * LinearLayout. On every bind, onBindItem builds a new FamilyFunctionAdapter over the data and
 * lays out its views in the container, with a small gap between cells. The whole list counts as a
 * single row of the outer list.
 */
package com.torsano.onebuilding.component.main.item;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.lifecycle.BaseItem;
import com.torsano.onebuilding.common.widgets.lifecycle.ItemViewHolder;
import com.torsano.onebuilding.component.main.adapter.FamilyFunctionAdapter;
import com.torsano.onebuilding.models.Function;

import java.util.List;

public class GridFunctionItem extends BaseItem<List<Function>, GridFunctionItem.ViewHolder> {

    @Override
    protected ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        // Delegates to createViewHolder, which is protected and can be overridden to supply the
        // holder.
        return createViewHolder(parent);
    }

    protected ViewHolder createViewHolder(ViewGroup parent) {
        Log.i("haha", "create");
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_grid_function, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    protected void onBindItem(ViewHolder viewHolder, List<Function> data, int position) {
        FamilyFunctionAdapter adapter = new FamilyFunctionAdapter(getActivity(), data);
        // The container is emptied before the loop, so each adapter view is appended in adapter
        // order.
        viewHolder.mLlContainer.removeAllViews();
        int spacing = getActivity().getResources().getDimensionPixelOffset(R.dimen.space0_5);
        for (int i = 0 ; i < adapter.getCount(); i++) {
            View child = viewHolder.mLlContainer.getChildCount() > i ? viewHolder.mLlContainer.getChildAt(i) : null;
            // Views are created without a convertView. The cast below requires each view to carry
            // LinearLayout.LayoutParams, and weight 1 makes the cells share the width evenly.
            View view = adapter.getView(i, null, viewHolder.mLlContainer);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) view.getLayoutParams();
            lp.weight = 1;
            // Only cells after the first get a space0_5 left margin, so n cells have n - 1 gaps.
            // For example, four functions give three gaps.
            if (i != 0) {
                lp.leftMargin = spacing;
            }
            if (child == null) {
                viewHolder.mLlContainer.addView(view);
            }
        }
        for (int i = adapter.getCount(); i < viewHolder.mLlContainer.getChildCount(); i++) {
            viewHolder.mLlContainer.removeViewAt(i);
        }
    }

    @Override
    protected int countItems(List<Function> data) {
        // Null or empty data gives no row; any non-empty list gives exactly one, because all
        // functions share one container.
        return data == null || data.size() == 0 ? 0 : 1;
    }

    static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.ll_container)
        LinearLayout mLlContainer;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
