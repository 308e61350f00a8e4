/*
 * Lists local sale products in a RecyclerView. Each row shows a title, the current and former
 * price, a view count and a picture sized from the screen width. The picture size is computed once
 * in the constructor, and the same layout params go to every row. Tapping a row raises that
 * product's read count in memory and redraws the list so the new count shows.
 */
package com.torsano.onebuilding.component.life.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.MoneyTextView;
import com.torsano.onebuilding.models.ChildItem;
import com.talleno.cbase.common.imageloader.ImageLoaderUtil;

import java.util.List;

public class LocalSaleAdapter extends RecyclerView.Adapter<LocalSaleAdapter.LocalSaleHolder> {

    private final Context context;
    private final List<ChildItem.ProductListEntity> products;


    /**
     * Shared by all rows, so any change to it affects every picture.
     */
    private LinearLayout.LayoutParams itemParams;

    public LocalSaleAdapter(Context context, List<ChildItem.ProductListEntity> products) {
        this.context = context;
        this.products = products;

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The width comes from the default display at construction and is not recomputed
        // afterwards.
        int width = wm.getDefaultDisplay().getWidth();

        // The picture is the width minus 60 pixels, and its height is 0.44 of that, truncated; a
        // 1080-pixel screen gives 1020 by 448.
        itemParams = new LinearLayout.LayoutParams(width - 60, (int) ((width - 60) * 0.44));
    }

    @Override
    public LocalSaleAdapter.LocalSaleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_local_sale, parent, false);
        return new LocalSaleHolder(view);
    }

    @Override
    public void onBindViewHolder(LocalSaleAdapter.LocalSaleHolder holder, int position) {

        final ChildItem.ProductListEntity product = products.get(position);
        holder.mItemLocalsaleTitle.setText(product.productName);
        // Both prices are passed as arguments of the life_rmb string resource.
        holder.mLocalsalePriceNow.setText(context.getString(R.string.life_rmb, product.priceLow));
        holder.mLocalsalePriceNow.formatMoneyText();
        holder.mLocalsalePriceNow.setTextSizes(20, 14);


        // setFlags replaces the paint flags with strike-through alone.
        holder.mLocalsalePriceBefore.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        holder.mLocalsalePriceBefore.setText(context.getString(R.string.life_rmb, product.marketPrice));
        // The count is turned into a string so it fills the resource's placeholder as text.
        holder.mLocalsaleHaveviewCount.setText(context.getString(R.string.life_localsale_reviews, product.readCount + ""));
        holder.mLocalsalePic.setLayoutParams(itemParams);

        ImageLoaderUtil.loadDefaultImage(context, holder.mLocalsalePic, product.image);
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the in-memory product changes. notifyDataSetChanged rebinds all rows, so
                // this row shows the new count.
                product.readCount++;
                LocalSaleAdapter.this.notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null or empty list, so no row is requested before data is present.
        return products != null && products.size() > 0 ? products.size() : 0;
    }

    /**
     * A non-static inner holder, so each instance keeps a reference to its adapter.
     */
    public class LocalSaleHolder extends RecyclerView.ViewHolder {
        View rootView;
        @BindView(R.id.layout_activitylist_root)
        LinearLayout mLayoutActivitylistRoot;
        @BindView(R.id.localsale_pic)
        ImageView mLocalsalePic;
        @BindView(R.id.item_localsale_title)
        TextView mItemLocalsaleTitle;
        @BindView(R.id.localsale_price_now)
        MoneyTextView mLocalsalePriceNow;
        @BindView(R.id.localsale_price_before)
        TextView mLocalsalePriceBefore;
        @BindView(R.id.localsale_haveview_count)
        TextView mLocalsaleHaveviewCount;

        /**
         * Keeps the row as the tap target, then fills every bound field or fails if the layout
         * lacks one.
         */
        public LocalSaleHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }
}
