/*
 * Loads one nearby coupon by id together with the user's position, then fills the screen from the
 * response in showDetail. Injection runs before super.onCreate, so the API and prefs are set when
 * the request starts. The request runs on an IO thread and its result is shown on the main thread.
 * The address tap builds a MapItem from the coupon's merchant fields and opens BasicMapActivity,
 * which works out its own distance; the phone tap opens the dialer. Until the response arrives the
 * views stay as inflated, and an error is passed to ErrorSubscriber.
 */
package com.torsano.onebuilding.component.life.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talleno.cbase.common.imageloader.ImageLoaderUtil;
import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.CouponApi2;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.component.life.item.MapItem;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.CouponDetailItem;
import com.torsano.util.CommonUtils;

import java.text.NumberFormat;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A nearby coupon ("aroundCouponId"): its picture, name, price or offer, time, introduction and
 * merchant; the address opens the merchant's place, the phone the dialer.
 */
public class GoodSaleDetailActivity extends CommunityActivity {

    /**
     * Injected by GoodSaleDetailActivity_MembersInjector; it supplies the position sent with the
     * request.
     */
    AppPrefs session;
    CouponApi2 couponApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        App.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        // A missing coupon id is sent as 0; this call takes the longitude before the latitude.
        couponApi.getAroundCouponDetail(getIntent().getIntExtra("aroundCouponId", 0), session.getLongitude(), session.getLatitude())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<CouponDetailItem>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<CouponDetailItem> response) {
                        // observeOn puts this on the main thread, so showDetail may touch views.
                        showDetail(response.getData());
                    }
                }, new ErrorSubscriber(this));
    }

    @Override
    protected BarStyle getDefaultBarStyle() {
        return BarStyle.DEFAULT;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_good_sale_detail;
    }

    private void showDetail(final CouponDetailItem item) {
        ImageLoaderUtil.loadDefaultImage(this, (ImageView) findViewById(R.id.iv_sale_image), item.couponImage);
        ((TextView) findViewById(R.id.tv_sale_name)).setText(item.aroundCouponName);
        TextView price = (TextView) findViewById(R.id.tv_sale_price);
        TextView marketPrice = (TextView) findViewById(R.id.tv_sale_market_price);
        // Type 1 is a coupon with a price of its own, the others an offer in words.
        if (item.aroundCouponType == 1) {
            // The sign is joined to the number as formatted for the default locale, e.g. 12.5
            // gives ¥12.5 and 1234 gives ¥1,234 in an English locale.
            price.setText("\u00A5" + NumberFormat.getInstance().format(item.couponPrice));
            // The market price is struck through to mark it as the price without the coupon.
            marketPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            marketPrice.setText("\u00A5" + NumberFormat.getInstance().format(item.marketPrice));
        } else {
            price.setText(item.aroundCouponPowerDesc);
            // An offer has no second price, so the market price view is removed from the layout.
            marketPrice.setVisibility(View.GONE);
        }
        ((TextView) findViewById(R.id.tv_sale_time)).setText(getString(R.string.life_sale_time,
                DateFormat.format("yyyy/MM/dd", item.couponStartTime), DateFormat.format("yyyy/MM/dd", item.couponEndTime)));
        ((TextView) findViewById(R.id.tv_sale_intro)).setText(item.aroundCouponIntro);
        ((TextView) findViewById(R.id.tv_sale_merchant)).setText(item.merchantName);
        TextView address = (TextView) findViewById(R.id.tv_sale_address);
        // The merchant address and the formatted distance share one text, separated by two spaces.
        address.setText(item.merchantAddress + "  " + CommonUtils.formatDistance(item.distance));
        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The MapItem copies the merchant's name, address, phone and coordinates, so the
                // map page needs no request of its own.
                MapItem mapItem = new MapItem();
                mapItem.setTitle(item.merchantName);
                mapItem.setAddress(item.merchantAddress);
                mapItem.setPhone(item.merchantTel);
                mapItem.setLatitude(item.lat);
                mapItem.setLongitude(item.lng);
                startActivity(new Intent(GoodSaleDetailActivity.this, BasicMapActivity.class).putExtra("mapItem", mapItem));
            }
        });
        TextView tel = (TextView) findViewById(R.id.tv_sale_tel);
        tel.setText(item.merchantTel);
        tel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialer with the merchant's number filled in; no call is placed unless
                // the user makes it.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + item.merchantTel)));
            }
        });
    }
}
