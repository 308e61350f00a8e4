/*
 * Feeds a four-column reorderable grid of Function entries for the menu selection screen.
 * decorateView inflates or reuses each cell through bindItem, which gives null entries a plain
 * placeholder and other entries a cell whose holder is kept in the view tag. Each such cell then
 * gets its title, icon, recommend flag, click handling and unread badge. The holder keeps the
 * badge view between rebinds, so a reused cell does not create a new one. Column count, span and
 * weight are fixed values, while isFullSpan depends on whether the item carries function ID 1999.
 */
package com.torsano.onebuilding.component.main.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleno.cbase.common.imageloader.ImageLoaderUtil;
import com.talleno.greendao.FunctionConfig;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.tools.BadgeViewObserver;
import com.torsano.onebuilding.common.tools.FunctionManager;
import com.torsano.onebuilding.common.tools.MessageObserver;
import com.torsano.onebuilding.common.widgets.DefaultBadgeView;
import com.torsano.onebuilding.common.widgets.dynamiclayout.ReorderableAdapter;
import com.torsano.onebuilding.models.Function;

import java.util.List;

/**
 * 菜单选择列表adapter
 *
 */

public class SelectionDynamicAdapter extends ReorderableAdapter<Function> {

    private Context context;

    public SelectionDynamicAdapter(Context context, List<Function> datas) {
        super(datas);
        this.context = context;
    }

    @Override
    public int getColumnCount() {
        return 4;
    }

    @Override
    public int getColumnSpan(int position) {
        return 1;
    }

    @Override
    public boolean isFullSpan(int position) {
        Function function = getItem(position);
        // Only an item whose function ID parses to 1999 is reported as not full span; null items
        // and all others return true.
        if (isAddFunction(function)){
            return false;
        }
        return true;
    }

    private boolean isAddFunction(Function function){
        if (function != null){
            // The ID is stored as a string and parsed here, so a non-numeric ID throws
            // NumberFormatException.
            return Integer.parseInt(function.getNetConfig().getFunctionId()) == 1999;
        }
        return false;
    }
    // specify your own views types
    public final int viewTypeItem = 1;
    public final int viewTypeEmpty = 2;

    @Override
    public int getItemViewType(int position) {
        // A null entry in the data list marks an empty slot and gets the placeholder view instead
        // of a cell.
        Function item = getItem(position);
        if (item == null) {
            return viewTypeEmpty;
        } else {
            return viewTypeItem;
        }
    }

    @Override
    public float getWeight(int position) {
        return 1.16875f;
    }

    @Override
    public View decorateView(View convertView, int position) {
        convertView = bindItem(LayoutInflater.from(context), convertView,
                getItem(position), position);
        return convertView;
    }

    /**
     * 绑定item
     * @return item
     */
    private View bindItem(LayoutInflater inflater, View convertView, Function dataItem, int position){
        SelectionViewHolder holder = null;
        switch (getItemViewType(position)) {
            case viewTypeEmpty:
                // A reused placeholder is returned as is; only a new one gets the white selector
                // background.
                if (convertView == null) {
                    convertView = new ImageView(context);
                    convertView.setBackgroundResource(R.drawable.selector_white_bg);
                }
                break;
            case viewTypeItem:
                final FunctionConfig netConfig = dataItem.getNetConfig();
                // New cells keep their holder in the view tag, so later reuse of the same view
                // skips the view lookup.
                if (convertView == null){
                    convertView = inflater.inflate(R.layout.item_function_show, null);
                    holder = new SelectionViewHolder(convertView);
                    convertView.setTag(holder);
                }else{
                    holder = (SelectionViewHolder) convertView.getTag();
                }

                holder.mTvTitle.setText(netConfig.getFunctionName());
                loadIcon(holder.mIvSelection, dataItem, netConfig);
                bindFlag(holder.mIvFlag, netConfig);
                bindFunctionClick(convertView, dataItem);
                // The returned badge is stored back in the holder, so the badge created on the
                // first bind is reused on every later bind of this view.
                holder.badgeView = bindBadge(holder.badgeView, holder.mIvSelection,
                        dataItem.getMsgCountReceiver(), dataItem.getFilter());
                break;
        }
        return convertView;
    }

    /**
     * 绑定未读数量角标
     */
    public DefaultBadgeView bindBadge(DefaultBadgeView badgeView, View anchor, MessageObserver.MsgCountReceiver countReceiver, int filterId){
        if (null == badgeView){
            badgeView = new DefaultBadgeView(context, anchor);
        }
        // A non-positive filter or a missing receiver shows a zero count; otherwise the current
        // count is read and an observer is registered to keep the badge updated.
        if (filterId <= 0 || countReceiver == null){
            badgeView.setCount(0);
        }else{
            badgeView.setCount(countReceiver.getCount(context, filterId));
            countReceiver.addObserver(filterId, new BadgeViewObserver(badgeView));
        }
        return badgeView;
    }

    /**
     * 加载icon
     */
    private void loadIcon(ImageView imageView, Function dataItem, FunctionConfig config){
        // Four cases: a remote image plus a local resource are both passed to ImageLoaderUtil, a
        // remote image alone loads simply, a local resource alone is set directly, and with
        // neither the view shows a transparent color.
        if (!TextUtils.isEmpty(config.getDefaultImg())){
            if (dataItem.getDefaultImg() > 0){
                ImageLoaderUtil.loadImageWithResource(context, imageView, config.getDefaultImg(),
                        dataItem.getDefaultImg());
            }else{
                ImageLoaderUtil.loadImageSimple(context, imageView, config.getDefaultImg());
            }
        }else if (dataItem.getDefaultImg() > 0) {
            imageView.setImageResource(dataItem.getDefaultImg());
        }else{
            imageView.setImageResource(R.color.background_transparent);
        }
    }

    /**
     * 绑定item点击事件
     */
    private void bindFunctionClick(View view, Function function) {
        FunctionManager.bindFunctionClick(context, view, function);
    }

    /**
     * 绑定标记
     */
    private void bindFlag(ImageView imageView, FunctionConfig config){
        // Only isRecommend equal to 1 shows the new flag; any other value hides it with GONE, so
        // it takes no space.
        imageView.setVisibility(View.VISIBLE);
        if (config.getIsRecommend() == 1){
            imageView.setImageResource(R.mipmap.flag_function_new);
        }else{
            imageView.setVisibility(View.GONE);
        }
    }


    static class SelectionViewHolder{
        @BindView(R.id.iv_flag)             ImageView               mIvFlag;
        @BindView(R.id.iv_selection)        ImageView               mIvSelection;
        @BindView(R.id.tv_title)            TextView                mTvTitle;
        @BindView(R.id.ll_selection_container)  LinearLayout        mLlSelectionContainer;

        /**
         * Not bound from the layout; kept here so bindBadge can reuse it when the cell view is
         * reused.
         */
        DefaultBadgeView badgeView;
        SelectionViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
}
