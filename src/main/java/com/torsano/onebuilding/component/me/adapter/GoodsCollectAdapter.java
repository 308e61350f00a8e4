/*
 * Turns a list of CollectionBean items into rows of the collected-goods list, on top of
 * BaseCollectAdapter, which supplies getItem, getContext and getHandler. Selection state lives on
 * each bean, so it follows the data rather than the recycled row. newChildView reuses a row's
 * ViewHolder through the view tag and fills in the image, name, prices, purchase count and type
 * icon. It also turns taps into Handler messages: what 1 with the position for the menu icon, and
 * what 2 with the position and item status for the row itself.
 */
package com.torsano.onebuilding.component.me.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleno.cbase.common.imageloader.ImageLoaderUtil;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.widgets.MoneyTextView;
import com.torsano.onebuilding.models.CollectionBean;

import java.util.List;

/**
 * 商品收藏列表适配器
 */
public class GoodsCollectAdapter extends BaseCollectAdapter<CollectionBean> {
    public GoodsCollectAdapter(Context context, List<CollectionBean> data, Handler handler) {
        super(context, data, handler);
    }

    @Override
    public boolean isItemSelected(int position) {
        return getItem(position).isSelected();
    }

    @Override
    public void setItemSelected(int position, boolean selected) {
        getItem(position).setIsSelected(selected);
    }

    @Override
    public View newChildView(final int position, View convertView, ViewGroup parent) {
        final CollectionBean item = getItem(position);

        ViewHolder holder;
        // A row is inflated only when no recycled view is passed in. The holder is stored as its
        // tag, so a reused row skips the id lookups.
        if (null == convertView) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_collect, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //图片
        ImageLoaderUtil.loadDefaultImage(getContext(), holder.mGoodsImage, item.getImageUrl());
        //商品名称
        holder.mGoodsName.setText(item.getObjectName());
        //商品价格
        holder.mPrice.setText(getContext().getString(R.string.me_format_goods_price,
                CommonUtils.formatPrice("" + item.getPriceLow())));
        holder.mPrice.formatMoneyText();
        //市场价
        holder.mOldPrivce.getPaint().setAntiAlias(true);//抗锯齿
        holder.mOldPrivce.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线
        holder.mOldPrivce.setText(getContext().getString(R.string.me_format_goods_price,
                CommonUtils.formatPrice("" + item.getMarketPrice())));
        //购买数量
        holder.mPurchaseCount.setText(getContext().getString(R.string.me_format_purchase_count, item.getBuyCount()));

        // A new listener is set on every bind, replacing the one left from the row's previous
        // position. The captured position and item therefore match what this row currently shows.
        holder.mMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg = new Message();
                // what 1 marks a menu-icon tap, with the position in arg1.
                msg.what = 1;
                msg.arg1 = position;
                getHandler().sendMessage(msg);
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message msg = new Message();
                // what 2 marks a tap on the whole row; arg2 carries the item status alongside the
                // position in arg1.
                msg.what = 2;
                msg.arg1 = position;
                msg.arg2 = item.getStatus();
                getHandler().sendMessage(msg);
            }
        });
        // Status 1 hides the shadow container, and any other status, including 0, shows it. Both
        // branches set visibility, so a recycled row does not keep the previous item's setting.
        if (item.getStatus() == 1) {
            holder.mShadowContainer.setVisibility(View.GONE);
        } else {
            holder.mShadowContainer.setVisibility(View.VISIBLE);
        }

        // Types "1", "2" and "3" each select a flag icon. The emptiness check keeps null away from
        // the switch, since switching on a null String throws NullPointerException.
        if (!TextUtils.isEmpty(item.getProductType())) {
            switch (item.getProductType()) {
                case "1":
                    holder.mIvType.setImageResource(R.mipmap.iv_jalrevio_flag);
                    break;
                case "2":
                    holder.mIvType.setImageResource(R.mipmap.iv_shop_flag);
                    break;
                case "3":
                    holder.mIvType.setImageResource(R.mipmap.iv_location_flag);
                    break;
            }
        }

        return convertView;
    }

    /**
     * Caches the row's views so newChildView can reach them without repeated lookups. The fields
     * are package-private so the binding class in the same package can assign them.
     */
    static class ViewHolder {
        @BindView(R.id.shadowContainer)
        LinearLayout mShadowContainer;
        @BindView(R.id.goodsImage)
        ImageView mGoodsImage;
        @BindView(R.id.imageContainer)
        FrameLayout mImageContainer;
        @BindView(R.id.goodsName)
        TextView mGoodsName;
        @BindView(R.id.price)
        MoneyTextView mPrice;
        @BindView(R.id.oldPrivce)
        TextView mOldPrivce;
        @BindView(R.id.purchaseCount)
        TextView mPurchaseCount;
        @BindView(R.id.menu)
        ImageView mMenu;
        @BindView(R.id.swipe)
        RelativeLayout mSwipe;
        @BindView(R.id.iv_product_type)
        ImageView mIvType;

        ViewHolder(View view) {
            // Fills the annotated fields from view through ButterKnife.
            ButterKnife.bind(this, view);
        }
    }
}
