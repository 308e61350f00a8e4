/*
 * Lists nearby stores for the current unit, one page per loadData call. requestStores sends the
 * unit id with the longitude and latitude already held in dataStore. It requests no location
 * itself, so it uses whatever coordinates were saved earlier. Successful pages are merged into
 * storeList, the same list given to GoodStoreAdapter.
 */
package com.torsano.onebuilding.component.life.goods;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.pullrefresh.ErrorViewBuilder;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.CouponApi2;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.BaseStickListFragment;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.component.life.adapter.GoodStoreAdapter;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.GoodStoreInfo;

import java.util.ArrayList;
import java.util.List;

public class GoodStoreFragment extends BaseStickListFragment {
    CouponApi2 goodsApi;
    AppPrefs dataStore;

    private GoodStoreAdapter storeAdapter;
    /**
     * Shared with the adapter, so updateList changes what the adapter reads.
     */
    private List<GoodStoreInfo> storeList = new ArrayList<>();

    public GoodStoreFragment() {
        App.getAppComponent().inject(this);
    }

    @Override
    public void setupRecycler() {
        storeAdapter = new GoodStoreAdapter(getContext(), storeList);
        bindAdapter(storeAdapter);
        showState(2,
                new ErrorViewBuilder(R.string.shop_hint_empty_store, R.mipmap.flag_empty_store)
                        .setMarginRes(R.dimen.space50));
    }

    @Override
    public void loadData(int page, int pageSize) {
        requestStores(page, pageSize);
    }

    private void requestStores(int page, int pageSize) {
        // page and pageSize are passed through unchanged. The request carries whatever coordinates
        // dataStore holds at this moment.
        goodsApi.queryAroundCouponMerchants(page, pageSize, dataStore.getUnitId(),
                dataStore.getLongitude(), dataStore.getLatitude())
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<GoodStoreInfo>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<GoodStoreInfo>> response) {
                        // The merging and paging rules live in the base updateList.
                        updateList(storeList, response.getData());
                    }

                    @Override
                    public void onError(BaseResponse<List<GoodStoreInfo>> response) {
                        super.onError(response);
                        finishRefresh();
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable t) {
                        // Here the error is shown before the refresh ends, the reverse of the
                        // order in the sale list.
                        super.showError(t);
                        finishRefresh();
                        t.printStackTrace();
                    }
                });
    }
}
