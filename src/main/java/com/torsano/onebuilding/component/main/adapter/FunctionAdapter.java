/*
 * Drives a reorderable four-column layout that mixes function cells, section labels and blank
 * cells. The type of each position comes from its item, and the layout methods overridden from
 * ReorderableAdapter look up span, full-span flag and weight for that type in dynamicItems.
 * decorateView builds or reuses the cell for the type and binds it. In edit mode, tapping a
 * function that is not fixed toggles whether it is shown and posts the function to the Handler
 * given in the constructor.
 */
package com.torsano.onebuilding.component.main.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleno.cbase.common.imageloader.ImageLoaderUtil;
import com.talleno.greendao.FunctionConfig;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.tools.FunctionManager;
import com.torsano.onebuilding.common.widgets.dynamiclayout.ReorderableAdapter;
import com.torsano.onebuilding.models.DynamicItem;
import com.torsano.onebuilding.models.Function;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FunctionAdapter extends ReorderableAdapter<Object> {

    /**
     * Columns per row; labels are registered with this value so that a label can fill a whole row.
     */
    private final int spanCount = 4;
    private Context context;

    public final int itemTypeFunction = 1;
    public final int itemTypeLabel = -1;
    public final int itemTypeEmpty = -2;
    private Handler handler;
    private boolean editMode = false;

    /**
     * Keyed by item type; getItemType returns only the three keys put here, so each lookup finds
     * an entry as long as the map is left as built.
     */
    public final Map<Integer, DynamicItem> dynamicItems = new HashMap<>();

    public FunctionAdapter(Context context, List<Object> data, Handler handler) {
        super(data);
        this.context = context;
        this.handler = handler;
        //单元块
        dynamicItems.put(itemTypeFunction, new DynamicItem(1f, 1, false));
        //空白块
        dynamicItems.put(itemTypeEmpty, new DynamicItem(1f, 1, false));
        //标题头
        dynamicItems.put(itemTypeLabel, new DynamicItem(12.5f, spanCount, false));
    }

    @Override
    public int getColumnCount() {
        return spanCount;
    }

    @Override
    public int getColumnSpan(int position) {
        return dynamicItems.get(getItemType(position)).getSpace();
    }

    @Override
    public boolean isFullSpan(int position) {
        return dynamicItems.get(getItemType(position)).isCanOrder();
    }

    @Override
    public float getWeight(int position) {
        return dynamicItems.get(getItemType(position)).getSizeScale();
    }

    @Override
    public View decorateView(View view, int position) {
        final int itemType = getItemType(position);
        final Object item = getItem(position);
        SelectionViewHolder holder;
        // A null view means there is nothing to reuse; a non-null view is taken to have been built
        // for the same type, which getItemViewType reports for each position.
        if (null == view) {
            switch (itemType) {
                case itemTypeFunction:
                    // Only function cells keep a holder in their tag; labels are bound by casting
                    // the root view to TextView, and blank cells need no binding.
                    view = LayoutInflater.from(context).inflate(R.layout.item_function_selection, null);
                    holder = new SelectionViewHolder(view);
                    view.setBackgroundResource(R.drawable.selector_white_bg);
                    view.setTag(holder);
                    break;
                case itemTypeLabel:
                    view = LayoutInflater.from(context).inflate(R.layout.item_function_label, null);
                    break;
                case itemTypeEmpty:
                    view = new ImageView(context);
                    view.setBackgroundResource(R.color.background_primary);
                    break;
            }
        }
        switch (itemType) {
            case itemTypeFunction:
                final Function function = (Function) item;
                FunctionConfig config = function.getNetConfig();
                // The holder comes from the tag set when the cell was inflated, so new and reused
                // function cells bind the same way.
                holder = (SelectionViewHolder) view.getTag();
                if (!TextUtils.isEmpty(config.getDefaultImg())) {
                    ImageLoaderUtil.loadImageSimple(context, holder.mIvSelection, config.getDefaultImg());
                } else if (function.getDefaultImg() > 0) {
                    holder.mIvSelection.setImageResource(function.getDefaultImg());
                } else {
                    holder.mIvSelection.setImageResource(R.color.background_transparent);
                }
                //编辑模式
                if (!editMode) {
                    // Outside edit mode the cell opens its function and the add/remove control
                    // stays hidden.
                    FunctionManager.bindFunctionClick(context, view, function);
                    holder.mIvControl.setVisibility(View.GONE);
                } else if (config.getIsFixation() == 1){
                    holder.mIvControl.setVisibility(View.GONE);
                    view.setOnClickListener(null);
                } else {
                    holder.mIvControl.setVisibility(View.VISIBLE);
                    setControlIcon(holder.mIvControl, function.getIsShowType());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Showing is capped: when 7 or more functions are already shown, a tap
                            // to show another only raises a toast, while hiding is always allowed.
                            if (function.getIsShowType() == 0) {
                                if (countShownItems() >= 7) {
                                    CommonUtils.showToast(context, R.string.home_hint_too_much_show);
                                    return;
                                }
                                function.setIsShowType(1);
                            } else {
                                function.setIsShowType(0);
                            }
                            // The message has what 1 and the function as obj; the control icon is
                            // not redrawn here, so the new state appears only when the cell is
                            // bound again.
                            Message message = handler.obtainMessage(1, function);
                            message.sendToTarget();
                        }
                    });
                }
                holder.mTvTitle.setText(config.getFunctionName());
                // The flag is made visible first so that a reused cell hidden for an earlier
                // function still shows the flag when this one is recommended.
                holder.mIvFlag.setVisibility(View.VISIBLE);
                if (config.getIsRecommend() == 1) {
                    holder.mIvFlag.setImageResource(R.mipmap.flag_function_new);
                } else {
                    holder.mIvFlag.setVisibility(View.GONE);
                }
                break;
            case itemTypeLabel:
                TextView tv = (TextView) view;
                tv.setText(item.toString());
                break;
            case itemTypeEmpty:
                ImageView emptyView = (ImageView) view;
                // Blank cells keep the background they were given when created.
                break;
        }
        return view;
    }

    /**
     * Scans every position on each call and counts function items whose show type is 1; labels and
     * blanks are skipped.
     */
    private int countShownItems() {
        int count = 0;
        for (int i = 0; i < getCount(); i++) {
            int type = getItemType(i);
            if (type == itemTypeFunction) {
                Function function = (Function) getItem(i);
                if (function.getIsShowType() == 1) {
                    count += 1;
                }
            }
        }
        return count;
    }

    private void setControlIcon(ImageView iv, int showType) {
        // Show type 0 means hidden, so the control offers adding; any other value offers removal.
        if (showType == 0) {
            iv.setImageResource(R.mipmap.btn_function_add);
        } else {
            iv.setImageResource(R.mipmap.btn_function_remove);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    /**
     * A null item marks a blank cell, a Function marks a function cell, and any other object is a
     * label whose toString becomes its text.
     */
    public int getItemType(int position) {
        final Object item = getItem(position);
        if (null == item) {
            return itemTypeEmpty;
        }
        if (item instanceof Function) {
            return itemTypeFunction;
        }
        return itemTypeLabel;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    static class SelectionViewHolder {
        @BindView(R.id.iv_flag)
        ImageView mIvFlag;
        @BindView(R.id.iv_selection)
        ImageView mIvSelection;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.iv_control)
        ImageView mIvControl;

        SelectionViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
