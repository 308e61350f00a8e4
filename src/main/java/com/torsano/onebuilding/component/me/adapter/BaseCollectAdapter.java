/*
 * Shows a list whose rows each wrap a child view from newChildView in a container with an optional
 * check flag. Subclasses keep selection state through setItemSelected and isItemSelected, while
 * selectedCount tracks how many are checked. In check mode a flag tap updates both and sends the
 * Handler given at construction a message with what 3 and the count in arg1.
 */
package com.torsano.onebuilding.component.me.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.onebuilding.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏列表基础适配器
 */
public abstract class BaseCollectAdapter<T> extends ArrayAdapter<T> {
    private boolean checkMode = false;
    private Handler handler;

    public BaseCollectAdapter(Context context, List<T> objects, Handler handler) {
        super(context, -1, objects);
        this.handler = handler;
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New row: inflate the container, build the child with nothing to reuse, and tag the
        // container with its holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_collection_container, parent, false);
            holder = new ViewHolder(convertView);

            //创建LayoutParams
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The cast above throws ClassCastException unless the Context is an Activity.
            int width = dm.widthPixels;

            // The child is screen-wide with wrapped height, e.g. 1080 pixels wide on a 1080-pixel
            // display.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            View v = newChildView(position, null, holder.mChildViewContainer);
            v.setLayoutParams(layoutParams);
            holder.mChildViewContainer.addView(v);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            // Reused row: the child added at index 0 is passed back for rebinding; the return
            // value is ignored, so that view must be updated in place.
            newChildView(position, holder.mChildViewContainer.getChildAt(0), holder.mChildViewContainer);
        }
        if (checkMode) {
            holder.mCheckContainer.setVisibility(View.VISIBLE);
            // Set from the item every time, since a reused row may still show another position's
            // state.
            if (isItemSelected(position)) {
                holder.mCheckFlag.setSelected(true);
            }else{
                holder.mCheckFlag.setSelected(false);
            }
            // Re-set on each bind to capture the current position. With 2 of 5 items selected,
            // tapping an unselected flag marks it, raises selectedCount to 3 and sends what 3,
            // arg1 3.
            holder.mCheckFlag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setSelected(!v.isSelected());
                    setItemSelected(position, v.isSelected());
                    if (v.isSelected()) {
                        selectedCount++;
                    } else {
                        selectedCount--;
                    }
                    Message message = new Message();
                    message.what = 3;
                    message.arg1 = selectedCount;
                    handler.sendMessage(message);
                }
            });
        } else {
            holder.mCheckContainer.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * 获取选中项索引
     *
     * @return 选中项索引集合
     */
    public List<Integer> getSelectedPositions() {
        // Reads each item's state, not selectedCount; items 0 and 2 selected out of 4 give [0, 2].
        int count = this.getCount();
        List<Integer> selectedPositions = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (isItemSelected(i)) {
                selectedPositions.add(i);
            }
        }
        return selectedPositions;
    }

    /**
     * Changed only by flag taps and selectAll, not by direct setItemSelected calls; isAllSelected
     * compares it with getCount.
     */
    int selectedCount = 0;

    /**
     * 全选/取消全选
     *
     * @param isSelectedAll 是否全选
     */
    public void selectAll(boolean isSelectedAll) {
        // Sets the count to all or none, then marks each item; no redraw or message follows.
        int count = this.getCount();
        if (isSelectedAll) {
            selectedCount = count;
        } else {
            selectedCount = 0;
        }
        for (int i = 0; i < count; i++) {
            setItemSelected(i, isSelectedAll);
        }
    }

    /**
     * 设置选项状态
     *
     * @param position   索引
     * @param isSelected 是否选择
     */
    public abstract void setItemSelected(int position, boolean isSelected);

    /**
     * 获取该索引的选择状态
     *
     * @param position 索引
     * @return 指定索引选择状态
     */
    public abstract boolean isItemSelected(int position);

    static class ViewHolder {
        @BindView(R.id.checkFlag)
        ImageView mCheckFlag;
        @BindView(R.id.checkContainer)
        RelativeLayout mCheckContainer;
        @BindView(R.id.childViewContainer)
        RelativeLayout mChildViewContainer;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    /**
     * 设置是否以多选模式显示
     *
     * @param checkMode 是否以多选模式显示
     */
    public void setCheckMode(boolean checkMode) {
        // Acts only on a real change; leaving check mode clears all selections before the redraw
        // hides the flags.
        if (this.checkMode != checkMode) {
            this.checkMode = checkMode;
            if (!this.checkMode) {
                selectAll(false);
            }
            this.notifyDataSetChanged();
        }
    }

    public boolean isAllSelected() {
        // An empty list gives 0 == 0, so this returns true.
        return selectedCount == this.getCount();
    }

    /**
     * 创建子视图回调
     *
     * @param position    项索引
     * @param convertView 缓冲视图
     * @param parent      父容器
     * @return 创建的子视图
     */
    public abstract View newChildView(int position, View convertView, ViewGroup parent);
}
