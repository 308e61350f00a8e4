/*
 * Lists nearby sale items for the current unit, loading each page only after a location attempt.
 * loadData goes through requestWithLocation, whose handler saves fresh coordinates in dataStore or
 * falls back to the unit's own lat and lng, then calls requestSales. requestSales reads those
 * saved coordinates, so they must be written before it runs. Results are merged into saleList, the
 * list the adapter was built with.
 */
package com.torsano.onebuilding.component.life.goods;

import android.os.Handler;
import android.os.Message;

import com.amap.api.location.AMapLocation;
import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.pullrefresh.ErrorViewBuilder;
import com.talleno.thirdlibs.LocationHelper;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.CouponApi2;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.BaseStickListFragment;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.component.life.adapter.GoodSaleAdapter;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.GoodSaleInfo;
import com.torsano.onebuilding.models.Unit;

import java.util.ArrayList;
import java.util.List;

/**
 * 售卖精选
 */

public class GoodSaleFragment extends BaseStickListFragment {
    CouponApi2 goodsApi;
    AppPrefs dataStore;

    private GoodSaleAdapter saleAdapter;
    /**
     * The same instance is passed to GoodSaleAdapter and to updateList, so both work on one list.
     */
    private List<GoodSaleInfo> saleList = new ArrayList<>();

    public GoodSaleFragment() {
        App.getAppComponent().inject(this);
    }

    @Override
    public void setupRecycler() {
        saleAdapter = new GoodSaleAdapter(getActivity(), saleList);
        bindAdapter(saleAdapter);
        showState(2,
                new ErrorViewBuilder(R.string.shop_hint_empty_sale, R.mipmap.flag_empty_sale)
                        .setMarginRes(R.dimen.space50));
    }

    @Override
    public void loadData(int page, int pageSize) {
        requestWithLocation(page, pageSize);
    }

    public void requestSales(final int page, final int pageSize) {
        // Longitude and latitude are read from dataStore at call time, so they reflect whatever
        // the location handler saved last.
        goodsApi.queryAroundCoupons(page, pageSize, dataStore.getUnitId(), "new", dataStore.getLongitude(),
                dataStore.getLatitude())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<GoodSaleInfo>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<GoodSaleInfo>> response) {
                        updateList(saleList, response.getData());
                    }

                    @Override
                    public void onError(BaseResponse<List<GoodSaleInfo>> response) {
                        super.onError(response);
                        finishRefresh();
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable t) {
                        finishRefresh();
                        super.showError(t);
                        t.printStackTrace();
                    }
                });
    }


    /**
     * 申请定位
     */
    public void requestWithLocation(final int page, final int pageSize) {
        // 启动定位
        LocationHelper locationHelper = new LocationHelper(getContext(), new Handler() {
            // The no-argument Handler binds to the Looper of the thread that built it, so this
            // callback runs on that thread.
            @Override
            public void handleMessage(Message msg) {
                // A what of 1 takes the branch that reads a location from obj. Any other value
                // uses the unit's stored coordinates, so a request is sent in both cases.
                if (msg.what == 1) {
                    AMapLocation nowLocation = (AMapLocation) msg.obj;
                    // Coordinates are stored as strings by concatenating with "" before
                    // requestSales reads them back.
                    dataStore.setLongitude(nowLocation.getLongitude() + "");
                    dataStore.setLatitude(nowLocation.getLatitude() + "");
                    requestSales(page, pageSize);
                } else {
                    Unit baseUnit = dataStore.getUnit();
                    dataStore.setLatitude(baseUnit.getLat());
                    dataStore.setLongitude(baseUnit.getLng());
                    requestSales(page, pageSize);
                }
            }
        });
        locationHelper.requestLocation(3);
    }
}
