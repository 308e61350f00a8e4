/*
 * Shows a merchant and its nearby coupons in one list, with a header view for the merchant and the
 * adapter for the coupons. onCreate injects the API and prefs, builds the list with an empty
 * adapter, and starts one request for the merchant's coupons with the user's position. On success
 * showMerchant fills the header and the title, and the coupons are added to the adapter. Tapping a
 * coupon opens GoodSaleDetailActivity with its id, and tapping the address opens BasicMapActivity
 * for the merchant.
 */
package com.torsano.onebuilding.component.life.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talleno.cbase.common.imageloader.ImageLoaderUtil;
import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.CouponApi2;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.component.life.adapter.StoreDetailAdapter;
import com.torsano.onebuilding.component.life.item.MapItem;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.CouponListItem;
import com.torsano.util.CommonUtils;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A merchant nearby ("merchantId") with its coupons: the merchant above (picture, name, distance,
 * brief, address that opens its place), the coupons below, each opening its detail.
 */
public class GoodStoreDetailActivity extends CommunityActivity {

    /**
     * Set by GoodStoreDetailActivity_MembersInjector before super.onCreate, like session.
     */
    CouponApi2 couponApi;
    AppPrefs session;

    private StoreDetailAdapter adapter;
    /**
     * Kept so that showMerchant can fill the header's views after the response arrives.
     */
    private View header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        App.getAppComponent().inject(this);
        super.onCreate(savedInstanceState);
        ListView listView = (ListView) findViewById(R.id.lv_store_coupons);
        // Inflated with the list as parent but not attached, so it gets the list's layout params;
        // addHeaderView attaches it.
        header = LayoutInflater.from(this).inflate(R.layout.header_good_store, listView, false);
        // Not selectable, so taps on the header do not reach the item click listener.
        listView.addHeaderView(header, null, false);
        adapter = new StoreDetailAdapter(this, new ArrayList<CouponListItem.ListData>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItemAtPosition is used because positions count the header: the first coupon
                // is at position 1, and the list maps it back to the adapter's item 0.
                CouponListItem.ListData item = (CouponListItem.ListData) parent.getItemAtPosition(position);
                startActivity(new Intent(GoodStoreDetailActivity.this, GoodSaleDetailActivity.class)
                        .putExtra("aroundCouponId", item.aroundCouponId));
            }
        });
        // The merchant id is sent as text, and a missing extra becomes 0.
        couponApi.getMerchantAroundCoupons(1, 100, String.valueOf(getIntent().getIntExtra("merchantId", 0)),
                session.getLongitude(), session.getLatitude())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<CouponListItem>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<CouponListItem> response) {
                        showMerchant(response.getData().merchant);
                        // A response without a coupon list still fills the header, and the list
                        // stays empty.
                        if (response.getData().merchantAroundCouponList != null) {
                            adapter.addAll(response.getData().merchantAroundCouponList);
                        }
                    }
                }, new ErrorSubscriber(this));
    }

    @Override
    protected BarStyle getDefaultBarStyle() {
        return BarStyle.DEFAULT;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_good_store_detail;
    }

    private void showMerchant(final CouponListItem.MerchantEntity merchant) {
        // The bar title is the merchant name, which the header shows as well.
        setTitleText(merchant.merchantName);
        ImageLoaderUtil.loadDefaultImage(this, (ImageView) header.findViewById(R.id.iv_store_image), merchant.smallPic);
        ((TextView) header.findViewById(R.id.tv_store_name)).setText(merchant.merchantName);
        ((TextView) header.findViewById(R.id.tv_store_distance)).setText(CommonUtils.formatDistance(merchant.merchantDisdance));
        ((TextView) header.findViewById(R.id.tv_store_brief)).setText(merchant.merchantBrief);
        TextView address = (TextView) header.findViewById(R.id.tv_store_address);
        address.setText(merchant.merchantAddr);
        // The map tap copies the merchant's name, address, contact number and coordinates into a
        // MapItem for BasicMapActivity.
        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MapItem mapItem = new MapItem();
                mapItem.setTitle(merchant.merchantName);
                mapItem.setAddress(merchant.merchantAddr);
                mapItem.setPhone(merchant.contactNum);
                mapItem.setLatitude(merchant.lat);
                mapItem.setLongitude(merchant.lng);
                startActivity(new Intent(GoodStoreDetailActivity.this, BasicMapActivity.class).putExtra("mapItem", mapItem));
            }
        });
    }
}
