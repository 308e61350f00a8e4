/*
 * Fills a RecyclerView list of nearby sale coupons, one row per GoodSaleInfo, and opens the
 * coupon's detail screen on tap. onCreateViewHolder inflates a row and GoodsHolder binds its
 * views. onBindViewHolder then sets name, price display, time status, distance, address and
 * picture from the item at that position. Time status is judged against the item's own timeNow,
 * not the device clock. The row's countdown view reports its end back here, which marks the item
 * ended and redraws the list.
 */
package com.torsano.onebuilding.component.life.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.common.DateUtils;
import com.torsano.onebuilding.common.widgets.MoneyTextView;
import com.torsano.onebuilding.common.widgets.TimeView;
import com.torsano.onebuilding.component.life.activity.GoodSaleDetailActivity;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.GoodSaleInfo;
import com.torsano.util.CommonUtils;
import com.talleno.cbase.common.imageloader.ImageLoaderUtil;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class GoodSaleAdapter extends RecyclerView.Adapter<GoodSaleAdapter.GoodsHolder> {

    /**
     * The empty list is only a starting value; the constructor always replaces it with the
     * caller's list.
     */
    private List<GoodSaleInfo> goodSales = new ArrayList<>();

    private Context context;

    @Inject
    AppPrefs component;

    /**
     * Injection runs first, so the injected preferences field is set before anything else. The
     * list argument is stored as is, not copied, so the caller must notify the adapter after
     * changing it.
     */
    public GoodSaleAdapter(Context context, List<GoodSaleInfo> goodSales) {
        App.getAppComponent().inject(this);
        this.context = context;
        this.goodSales = goodSales;
    }

    @Override
    public GoodSaleAdapter.GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_good_sale, parent, false);
        return new GoodsHolder(view);
    }

    @Override
    public void onBindViewHolder(final GoodsHolder holder, final int position) {
        // The position must be within the size reported by getItemCount.
        final GoodSaleInfo saleInfo = goodSales.get(position);
        holder.mItemGoodsaleName.setText(saleInfo.aroundCouponName);
        // Type 1 shows the coupon price with a struck-through market price. Any other type shows
        // only the power description. The views of the other branch are hidden each time so a
        // recycled row does not keep them.
        if (saleInfo.aroundCouponType != 1) {//1 实价抵用券
            holder.mItemGoodsaleType2.setVisibility(View.GONE);
            holder.mItemGoodsalePrice.setVisibility(View.GONE);
            holder.mItemGoodsaleType1.setVisibility(View.VISIBLE);
            holder.mItemGoodsaleType1.setText(saleInfo.aroundCouponPowerDesc);
        } else {
            holder.mItemGoodsaleType1.setVisibility(View.GONE);
            holder.mItemGoodsaleType2.setVisibility(View.VISIBLE);
            // NumberFormat uses the default locale; for example, a couponPrice of 1234.5 reads as
            // "¥1,234.5" under a US locale.
            holder.mItemGoodsaleType2.setText("\u00A5" + NumberFormat.getInstance().format(saleInfo.couponPrice));
            holder.mItemGoodsaleType2.setTextSizes(18, 12);
            holder.mItemGoodsaleType2.formatMoneyText();
            holder.mItemGoodsalePrice.setVisibility(View.VISIBLE);
            // setFlags replaces all paint flags with the strike-through one rather than adding it.
            holder.mItemGoodsalePrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            holder.mItemGoodsalePrice.setText("\u00A5" + NumberFormat.getInstance().format(saleInfo.marketPrice));
        }

        // Read once, so the countdown callback and all the status checks below compare against the
        // same moment taken from the item.
        final long now = saleInfo.timeNow;

        // Set on every bind, so the callback refers to the item and holder now bound, not to an
        // earlier item this recycled row showed.
        holder.mTimeViewGoodSale.setTimeOverListener(new TimeView.OnTimeOverListener() {
            @Override
            public void onTimeOver() {
                // Moving the end time back to now makes the next bind of this item take the ended
                // branch. For example, end 5000 with now 1000 becomes end 1000, so end <= now
                // holds.
                saleInfo.couponEndTime = now;
                GoodSaleAdapter.this.notifyDataSetChanged();
                holder.mTimeViewGoodSale.setVisibility(View.GONE);
                holder.mTimeHint.setVisibility(View.GONE);
                holder.mItemGoodsaleTime.setVisibility(View.VISIBLE);
                holder.mItemGoodsaleTime.setText("已结束");
            }
        });

        // Both comparisons are strict. An item whose start equals now, with its end still ahead,
        // falls through to the date-range branch rather than the countdown.
        if (saleInfo.couponStartTime < now && saleInfo.couponEndTime > now) {
            long timeSpace = saleInfo.couponEndTime - now;
            // Splits the remaining milliseconds into parts; for example, 90,061,000 ms gives day
            // 1, hour 1, min 1 and s 1.
            long day = timeSpace / (24 * 60 * 60 * 1000);
            long hour = (timeSpace - day * (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
            long min = (timeSpace - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000)) / (60 * 1000);
            long s = (timeSpace - day * (24 * 60 * 60 * 1000) - hour * (60 * 60 * 1000) - min * (60 * 1000)) / 1000;
            holder.mItemGoodsaleTime.setVisibility(View.GONE);
            holder.mItemGoodsaleTime.setText("剩余: " + hour + "小时" + min + "分" + s + "秒");
            holder.mTimeViewGoodSale.setVisibility(View.VISIBLE);
            holder.mTimeHint.setVisibility(View.VISIBLE);
            // Countdown mode 1 is chosen when less than one whole day remains, and mode 2
            // otherwise.
            if (day == 0) {//当天
                holder.mTimeViewGoodSale.setCountDown(saleInfo.couponEndTime, 1, now);
            } else {//大于一天
                holder.mTimeViewGoodSale.setCountDown(saleInfo.couponEndTime, 2, now);
            }
        } else if (saleInfo.couponEndTime <= now) {
            holder.mTimeViewGoodSale.setVisibility(View.GONE);
            holder.mTimeHint.setVisibility(View.GONE);
            holder.mItemGoodsaleTime.setVisibility(View.VISIBLE);
            holder.mItemGoodsaleTime.setText("已结束");
        } else {
            holder.mTimeViewGoodSale.setVisibility(View.GONE);
            holder.mTimeHint.setVisibility(View.GONE);
            holder.mItemGoodsaleTime.setVisibility(View.VISIBLE);
            String besinDate = DateUtils.formatMillis(saleInfo.couponStartTime, new String[]{"MM/dd"});
            String endDate = DateUtils.formatMillis(saleInfo.couponEndTime, new String[]{"MM/dd"});
            holder.mItemGoodsaleTime.setText("时间: ".concat(besinDate).concat(" - ").concat(endDate));
        }

        holder.mItemGoodsaleLocation.setText(CommonUtils.formatDistance(saleInfo.distance));

        holder.mItemGoodsaleAdress.setText(saleInfo.merchantAddress);
        ImageLoaderUtil.loadDefaultImage(context, holder.mItemGoodsaleIv, saleInfo.couponImage);

        // The tap passes the coupon id to the detail screen under the "aroundCouponId" extra key.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodSaleDetailActivity.class);
                intent.putExtra("aroundCouponId", saleInfo.aroundCouponId);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodSales.size();
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        /**
         * The inflated row itself, used as the tap target for the whole row.
         */
        View rootView;
        @BindView(R.id.item_goodsale_name)
        TextView mItemGoodsaleName;
        @BindView(R.id.item_goodsale_location)
        TextView mItemGoodsaleLocation;
        @BindView(R.id.item_goodsale_type1)
        TextView mItemGoodsaleType1;
        @BindView(R.id.item_goodsale_type2)
        MoneyTextView mItemGoodsaleType2;
        @BindView(R.id.item_goodsale_info)
        FrameLayout mItemGoodsaleInfo;
        @BindView(R.id.item_goodsale_price)
        TextView mItemGoodsalePrice;
        @BindView(R.id.item_goodsale_adress)
        TextView mItemGoodsaleAdress;
        @BindView(R.id.item_goodsale_time)
        TextView mItemGoodsaleTime;
        @BindView(R.id.item_goodsale_iv)
        ImageView mItemGoodsaleIv;
        @BindView(R.id.timeView_item_goodSale)
        TimeView mTimeViewGoodSale;
        @BindView(R.id.tv_timeHint_item_goodSale)
        TextView mTimeHint;

        /**
         * The fields stay package-visible because the binding class assigns them directly. bind
         * fills all of them, or fails if the layout lacks one.
         */
        GoodsHolder(View view) {
            super(view);
            rootView = view;
            ButterKnife.bind(this, view);
        }
    }
}
