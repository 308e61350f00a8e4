/*
 * Renders one row with a product on the left and two stacked on the right, taken from the first
 * three entries of a product list. The overrides give BaseItem a row count, a holder inflated from
 * item_three_rectangle and the binding of that holder. Every slot stores its productId as the
 * container's tag and registers this item as the click listener. The shared onClick reads the id
 * back from whichever container was tapped.
 */
package com.torsano.onebuilding.component.main.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleno.cbase.common.imageloader.ImageLoaderUtil;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.MoneyTextView;
import com.torsano.onebuilding.common.widgets.lifecycle.ItemViewHolder;
import com.torsano.onebuilding.common.widgets.lifecycle.BaseItem;
import com.torsano.onebuilding.models.ChildItem;

import java.util.List;

/**
 * 左侧一个商品，右侧上下两个商品
 */
public class ThreeRectangleItem extends BaseItem<List<ChildItem.ProductListEntity>, ThreeRectangleItem.ThreeRectangleHolder> implements View.OnClickListener {

    public ThreeRectangleItem() {
    }

    @Override
    protected ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        // Passing false leaves attaching to the caller; parent only supplies layout parameters.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_three_rectangle, parent, false);
        return new ThreeRectangleHolder(view);
    }

    @Override
    protected void onBindItem(ThreeRectangleHolder holder, List<ChildItem.ProductListEntity> item, int position) {
        // With a null list the views keep whatever they showed before.
        if (null == item) {
            return;
        }
        // Entry 0 always fills the left slot. An empty list would throw here, and countItems
        // reports zero rows for it.
        ChildItem.ProductListEntity entity = item.get(0);
        ImageLoaderUtil.loadDefaultImage(activity, holder.mLeftIv, entity.image);
        holder.mLeftIntro.setText(entity.productName);
        if (entity.priceLow.equals(entity.priceHigh)) {
        }
        // Only priceLow is shown, filled into the main_product_price format string;
        // formatMoneyText then runs on that text.
        holder.mLeftPrice.setText(activity.getString(R.string.main_product_price, entity.priceLow));
        holder.mLeftPrice.formatMoneyText();
        // onClick casts this tag back with (int), so productId must be stored as an int or
        // Integer.
        holder.mLeftFl.setTag(entity.productId);
        holder.mLeftFl.setOnClickListener(this);

        // VISIBLE is set explicitly because an earlier bind of this same holder may have hidden
        // the slot.
        if (item.size() > 1) {
            holder.mRightTopFl.setVisibility(View.VISIBLE);
            entity = item.get(1);
            holder.mRightTopFl.setTag(entity.productId);
            holder.mRightTopFl.setOnClickListener(this);
            ImageLoaderUtil.loadDefaultImage(activity, holder.mRightTopIv, entity.image);
            holder.mRightTopIntro.setText(entity.productName);
            if (entity.priceLow.equals(entity.priceHigh)) {
            }
            holder.mRightTopPrice.setText(activity.getString(R.string.main_product_price, entity.priceLow));
            holder.mRightTopPrice.formatMoneyText();
        } else {
            // INVISIBLE rather than GONE keeps the slot's space, so the left product's layout does
            // not shift.
            holder.mRightTopFl.setVisibility(View.INVISIBLE);
        }

        // Example: a list of 2 shows the top-right slot and hides the bottom-right. A list of 5
        // shows entries 0 to 2 and never shows entries 3 and 4.
        if (item.size() > 2) {
            holder.mRightBottomFl.setVisibility(View.VISIBLE);
            entity = item.get(2);
            holder.mRightBottomFl.setTag(entity.productId);
            holder.mRightBottomFl.setOnClickListener(this);
            ImageLoaderUtil.loadDefaultImage(activity, holder.mRightBottomIv, entity.image);
            holder.mRightBottomIntro.setText(entity.productName);
            if (entity.priceLow.equals(entity.priceHigh)) {
            }
            holder.mRightBottomPrice.setText(activity.getString(R.string.main_product_price, entity.priceLow));
            holder.mRightBottomPrice.formatMoneyText();
        } else {
            holder.mRightBottomFl.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected int countItems(List<ChildItem.ProductListEntity> item) {
        // A null or empty list yields no row; any other size yields exactly one row.
        if (item == null || item.isEmpty()) {
            return 0;
        }
        return 1;
    }

    @Override
    public void onClick(View v) {
        int id = (int) v.getTag();
        // The numeric id is passed on as its decimal string.
        onProductClick(id + "");
    }

    private void onProductClick(String id){
    }

    /**
     * The fields are package-visible because the binding class writes them directly.
     */
    public class ThreeRectangleHolder extends ItemViewHolder {
        @BindView(R.id.left_container)
        FrameLayout mLeftFl;
        @BindView(R.id.left_iv)
        ImageView mLeftIv;
        @BindView(R.id.left_intro)
        TextView mLeftIntro;
        @BindView(R.id.left_price)
        MoneyTextView mLeftPrice;

        @BindView(R.id.right_top_container)
        FrameLayout mRightTopFl;
        @BindView(R.id.right_top_iv)
        ImageView mRightTopIv;
        @BindView(R.id.right_top_intro)
        TextView mRightTopIntro;
        @BindView(R.id.right_top_price)
        MoneyTextView mRightTopPrice;

        @BindView(R.id.right_bottom_container)
        FrameLayout mRightBottomFl;
        @BindView(R.id.right_bottom_iv)
        ImageView mRightBottomIv;
        @BindView(R.id.right_bottom_intro)
        TextView mRightBottomIntro;
        @BindView(R.id.right_bottom_price)
        MoneyTextView mRightBottomPrice;

        public ThreeRectangleHolder(View itemView) {
            super(itemView);
            // Fills the fields from itemView through
            // ThreeRectangleItem$ThreeRectangleHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
