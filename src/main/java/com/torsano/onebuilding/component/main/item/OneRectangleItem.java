/*
 * BaseItem that turns a list of products into rows of the item_one_rectangle layout. countItems
 * gives the row count from the list size. onCreateViewHolder inflates one row per holder, and
 * onBindItem fills the holder at a position with the product's image, name and formatted lowest
 * price.
 */
package com.torsano.onebuilding.component.main.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talleno.cbase.common.imageloader.ImageLoaderUtil;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.MoneyTextView;
import com.torsano.onebuilding.common.widgets.lifecycle.BaseItem;
import com.torsano.onebuilding.common.widgets.lifecycle.ItemViewHolder;
import com.torsano.onebuilding.models.ChildItem;

import java.util.List;

/**
 * 每行显示一个商品: image, name and lowest price, one product per row.
 */
public class OneRectangleItem extends BaseItem<List<ChildItem.ProductListEntity>, OneRectangleItem.OneRectangleHolder> {

    @Override
    protected ItemViewHolder onCreateViewHolder(ViewGroup parent) {
        // activity comes from BaseItem and serves as both the inflater context and the string
        // source.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_one_rectangle, parent, false);
        return new OneRectangleHolder(view);
    }

    @Override
    protected void onBindItem(OneRectangleHolder holder, List<ChildItem.ProductListEntity> item, int position) {
        // position indexes straight into the list, so it has to be below countItems.
        ChildItem.ProductListEntity entity = item.get(position);
        ImageLoaderUtil.loadDefaultImage(activity, holder.mIv, entity.image);
        holder.mIntro.setText(entity.productName);
        // The price is first put into the main_product_price string; formatMoneyText then restyles
        // the text already set, so the order matters.
        holder.mPrice.setText(activity.getString(R.string.main_product_price, entity.priceLow));
        holder.mPrice.formatMoneyText();
    }

    @Override
    protected int countItems(List<ChildItem.ProductListEntity> item) {
        // A null list gives no rows rather than an exception.
        return item == null ? 0 : item.size();
    }

    /**
     * Inner, non-static holder that caches the three views looked up once per inflated row.
     */
    public class OneRectangleHolder extends ItemViewHolder {
        ImageView mIv;
        TextView mIntro;
        MoneyTextView mPrice;

        public OneRectangleHolder(View itemView) {
            super(itemView);
            mIv = (ImageView) itemView.findViewById(R.id.one_iv);
            mIntro = (TextView) itemView.findViewById(R.id.one_intro);
            mPrice = (MoneyTextView) itemView.findViewById(R.id.one_price);
        }
    }
}
