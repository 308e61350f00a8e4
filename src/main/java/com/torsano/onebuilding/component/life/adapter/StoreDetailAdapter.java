/*
 * Binds a list of coupon items to rows of a ListView-style adapter. Each row shows the name,
 * either a description or a sale price with the market price struck through, an image, and a time
 * area. The time area is one of three states chosen by comparing the item's start and end times
 * with its timeNow: a live countdown, "已结束" (ended), or a start-to-end date range. When the
 * countdown runs out, the item's end time is rewritten so that later redraws pick the ended state.
 */
package com.torsano.onebuilding.component.life.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleno.cbase.common.imageloader.ImageLoaderUtil;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.DateUtils;
import com.torsano.onebuilding.common.widgets.TimeView;
import com.torsano.onebuilding.models.CouponListItem;

import java.text.NumberFormat;
import java.util.List;

public class StoreDetailAdapter extends ArrayAdapter<CouponListItem.ListData> {

    public StoreDetailAdapter(Context context, List<CouponListItem.ListData> objects) {
        // The layout id is -1 because getView inflates item_store_detail itself and never uses the
        // superclass's resource.
        super(context, -1, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Recycled rows keep their ViewHolder in the view tag, so the finds happen only when a row
        // is first inflated.
        if(convertView == null){
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_store_detail, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A final copy lets the anonymous time-over listener reach this row's views.
        final ViewHolder holderRef =holder;
        final CouponListItem.ListData item = getItem(position);

        holder.mItemGoodsaleName.setText(item.aroundCouponName);
        // Type 1 shows the coupon price and a struck-through market price. Any other type hides
        // both and shows the power description instead.
        if (item.aroundCouponType != 1) {
            holder.mItemGoodsaleType2.setVisibility(View.GONE);
            holder.mItemGoodsalePrice.setVisibility(View.GONE);
            holder.mItemGoodsaleType1.setVisibility(View.VISIBLE);
            holder.mItemGoodsaleType1.setText(item.aroundCouponPowerDesc);
        } else {
            holder.mItemGoodsaleType1.setVisibility(View.GONE);
            holder.mItemGoodsaleType2.setVisibility(View.VISIBLE);
            // NumberFormat uses the default locale, so grouping and decimals follow the device.
            // For example, 1234.5 becomes 1,234.5 in an English locale.
            holder.mItemGoodsaleType2.setText("¥" + NumberFormat.getInstance().format(item.couponPrice));
            holder.mItemGoodsalePrice.setVisibility(View.VISIBLE);
            // setFlags replaces all the paint flags with strike-through rather than adding it to
            // the flags already set.
            holder.mItemGoodsalePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.mItemGoodsalePrice.setText("¥" + NumberFormat.getInstance().format(item.marketPrice));
        }

        // The listener is replaced on every bind because recycled views would otherwise end a
        // different item. Setting couponEndTime to timeNow makes the "ended" branch below match on
        // the next redraw.
        holder.mTimeViewGoodSale.setTimeOverListener(new TimeView.OnTimeOverListener() {
            @Override
            public void onTimeOver() {
                item.couponEndTime = item.timeNow;
                notifyDataSetChanged();
                holderRef.mTimeViewGoodSale.setVisibility(View.GONE);
                holderRef.mTimeHint.setVisibility(View.GONE);
                holderRef.mItemGoodsaleTime.setVisibility(View.VISIBLE);
                holderRef.mItemGoodsaleTime.setText("已结束");
            }
        });
        // Both comparisons are strict, so an item whose start equals timeNow falls to the final
        // else branch and shows dates.
        if (item.couponStartTime < item.timeNow && item.couponEndTime > item.timeNow) {
            // For example, a distance of 90,061,000 ms gives day=1, hour=1, minute=1 and second=1.
            // Each step subtracts the larger units already counted before dividing.
            long distance = item.couponEndTime - item.timeNow;
            long day = distance / (1000 * 60 * 60 * 24); //除以天
            long hour = (distance - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60); //减去天数再除以小时数
            long minute = (distance - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60)) / (1000 * 60); //减去小时再除以分钟数
            long second = (distance - day * (1000 * 60 * 60 * 24) - hour * (1000 * 60 * 60) - minute * (1000 * 60)) / (1000); //减去分钟化秒数
            holder.mItemGoodsaleTime.setVisibility(View.GONE);
            // This text omits days and is set on a view hidden just above. The countdown widget is
            // what the user sees.
            holder.mItemGoodsaleTime.setText("剩余: " + hour + "小时" + minute + "分" + second + "秒");
            holder.mTimeViewGoodSale.setVisibility(View.VISIBLE);
            holder.mTimeHint.setVisibility(View.VISIBLE);
            // The widget gets mode 1 when under one whole day remains and mode 2 otherwise, along
            // with the end time and timeNow as the reference.
            if (day == 0) {
                holder.mTimeViewGoodSale.setCountDown(item.couponEndTime, 1, item.timeNow);
            } else {
                holder.mTimeViewGoodSale.setCountDown(item.couponEndTime, 2, item.timeNow);
            }
        } else if (item.couponEndTime <= item.timeNow) {
            holder.mTimeViewGoodSale.setVisibility(View.GONE);
            holder.mTimeHint.setVisibility(View.GONE);
            holder.mItemGoodsaleTime.setVisibility(View.VISIBLE);
            holder.mItemGoodsaleTime.setText("已结束");
        } else {
            holder.mTimeViewGoodSale.setVisibility(View.GONE);
            holder.mTimeHint.setVisibility(View.GONE);
            holder.mItemGoodsaleTime.setVisibility(View.VISIBLE);
            String beginTime = DateUtils.formatMillis(item.couponStartTime, new String[]{"MM/dd"});
            String endTime = DateUtils.formatMillis(item.couponEndTime, new String[]{"MM/dd"});
            holder.mItemGoodsaleTime.setText("时间: " + beginTime + " - " + endTime);
        }
        // The image is requested on every bind, so a recycled row gets the current item's picture.
        ImageLoaderUtil.loadDefaultImage(getContext(), holder.mItemGoodsaleIv, item.couponImage);
        return convertView;
    }


    /**
     * Holds the row's child views. ButterKnife.bind fills the annotated fields through the
     * generated ViewBinding.
     */
    class ViewHolder {
        @BindView(R.id.item_goodsale_name)
        TextView mItemGoodsaleName;
        @BindView(R.id.item_goodsale_type1)
        TextView mItemGoodsaleType1;
        @BindView(R.id.item_goodsale_type2)
        TextView mItemGoodsaleType2;
        @BindView(R.id.item_goodsale_info)
        FrameLayout mItemGoodsaleInfo;
        @BindView(R.id.item_goodsale_price)
        TextView mItemGoodsalePrice;
        @BindView(R.id.item_goodsale_time)
        TextView mItemGoodsaleTime;
        @BindView(R.id.item_goodsale_iv)
        ImageView mItemGoodsaleIv;
        @BindView(R.id.timeView_item_goodSale)
        TimeView mTimeViewGoodSale;
        @BindView(R.id.tv_timeHint_item_goodSale)
        TextView mTimeHint;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
