/*
 * Lays out a product list two per row: row n shows entries 2n and 2n+1, read from
 * item_two_rectangle views. countItems turns the list size into a row count, rounded up and capped
 * by maxCount. Every slot keeps its productId as the container's tag, and onClick turns that tag
 * into a string id.
 */
package com.torsano.onebuilding.component.main.item;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talleno.cbase.common.imageloader.ImageLoaderUtil;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.MoneyTextView;
import com.torsano.onebuilding.common.widgets.lifecycle.ItemViewHolder;
import com.torsano.onebuilding.common.widgets.lifecycle.BaseItem;
import com.torsano.onebuilding.models.ChildItem;

import java.util.List;

/**
 * 每行显示两个商品
 */
public class TwoRectangleItem extends BaseItem<List<ChildItem.ProductListEntity>, TwoRectangleItem.ThreeRectangleHolder> implements View.OnClickListener {

    /**
     * A value of 0 or less means no cap; setMaxCount sets a positive limit on the rows returned by
     * countItems.
     */
    private int maxCount = 0;

    public TwoRectangleItem() {
    }

    @Override
    protected ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_two_rectangle, parent, false);
        return new ThreeRectangleHolder(view);
    }

    @Override
    protected void onBindItem(ThreeRectangleHolder holder, List<ChildItem.ProductListEntity> item, int position) {
        if (null == item) {
            return;
        }
        item.size();
        // Example: position 2 maps to entries 4 and 5.
        int index = position * 2;

        // position must be below countItems, or get throws for an index past the end.
        ChildItem.ProductListEntity entity = item.get(index);
        ImageLoaderUtil.loadDefaultImage(activity, holder.mLeftIv, entity.image);
        holder.mLeftIntro.setText(entity.productName);
        holder.mLeftPrice.setText(activity.getString(R.string.main_product_price, entity.priceLow));
        holder.mLeftPrice.formatMoneyText();
        holder.mLeftContainer.setTag(entity.productId);
        holder.mLeftContainer.setOnClickListener(this);
        // False only for the last row of an odd-sized list. Example: with 5 entries, row 2 has
        // entry 4 alone.
        if (item.size() > index + 1) {
            holder.mRightContainer.setVisibility(View.VISIBLE);
            entity = item.get(index + 1);
            holder.mRightContainer.setTag(entity.productId);
            holder.mRightContainer.setOnClickListener(this);
            ImageLoaderUtil.loadDefaultImage(activity, holder.mRightIv, entity.image);
            holder.mRightIntro.setText(entity.productName);
            holder.mRightPrice.setText(activity.getString(R.string.main_product_price, entity.priceLow));
            holder.mRightPrice.formatMoneyText();
        } else {
            // INVISIBLE keeps the empty half's space, so the single left product keeps half the
            // width.
            holder.mRightContainer.setVisibility(View.INVISIBLE);
        }
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    protected int countItems(List<ChildItem.ProductListEntity> item) {
        if (item == null) {
            return 0;
        }
        // Integer division plus one for a remainder gives a rounded-up count. Example: 5 entries
        // give 5/2 = 2, and the remainder makes 3.
        int size = item.size() / 2;
        if (item.size() % 2 != 0) {
            size++;
        }
        // Example: with maxCount 2 and 3 computed rows, only 2 rows are reported, so entries 4 and
        // up are never bound.
        if (maxCount > 0 && maxCount < size) {
            size = maxCount;
        }
        return size;
    }

    /**
     * onBindItem also sets this listener on both containers directly.
     */
    @OnClick({R.id.left_container, R.id.right_container})
    @Override
    public void onClick(View v) {
        // Unboxes the productId tag set in onBindItem.
        int tag = (int) v.getTag();
        Log.d("TitleItem", "view.getTag() " + tag);
        onProductClick(tag + "");
    }

    private void onProductClick(String id){
    }


    public class ThreeRectangleHolder extends ItemViewHolder {
        @BindView(R.id.left_container)
        FrameLayout mLeftContainer;
        @BindView(R.id.left_iv)
        ImageView mLeftIv;
        @BindView(R.id.left_intro)
        TextView mLeftIntro;
        @BindView(R.id.left_price)
        MoneyTextView mLeftPrice;

        @BindView(R.id.right_container)
        FrameLayout mRightContainer;
        @BindView(R.id.right_iv)
        ImageView mRightIv;
        @BindView(R.id.right_intro)
        TextView mRightIntro;
        @BindView(R.id.right_price)
        MoneyTextView mRightPrice;

        public ThreeRectangleHolder(View itemView) {
            super(itemView);
            // Fills the fields through TwoRectangleItem$ThreeRectangleHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
