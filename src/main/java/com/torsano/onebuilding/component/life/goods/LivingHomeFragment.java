/*
 * Shows one LivingHomeItem fed with ads for the id held in the "basicId" argument, paging through
 * the advert API. Create the fragment with newInstance or set its arguments some other way,
 * because loadData reads getArguments() without a null check. For the id "-2", no request is made
 * and the item is bound to an empty list. The lifecycle callbacks forward resume, pause, stop and
 * view destruction to the adapter so its items can start and stop work.
 */
package com.torsano.onebuilding.component.life.goods;

import android.os.Bundle;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.pullrefresh.ErrorViewBuilder;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.AdvertApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.BaseStickListFragment;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.widgets.lifecycle.MultiTypeAdapter;
import com.torsano.onebuilding.component.main.adapter.DelegatingRecyclerAdapter;
import com.torsano.onebuilding.component.main.item.LivingHomeItem;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.ModuleAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 生活-首页
 */

public class LivingHomeFragment extends BaseStickListFragment {
    AdvertApi homeApi;
    AppPrefs dataStore;
    private MultiTypeAdapter adapter;

    private LivingHomeItem livingHomeItem;
    /**
     * Holds ads from every loaded page. bindAds clears it on the first page.
     */
    private List<ModuleAd> adList = new ArrayList<>();

    public LivingHomeFragment() {
        App.getAppComponent().inject(this);
    }

    /**
     * Stores frag under "basicId". loadData reads it back both for the request and for the "-2"
     * check.
     */
    public static LivingHomeFragment newInstance(String frag) {
        LivingHomeFragment fragment = new LivingHomeFragment();
        Bundle args = new Bundle();
        args.putString("basicId", frag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setupRecycler() {
        showState(2,
                new ErrorViewBuilder(R.string.shop_hint_empty_living, R.mipmap.flag_empty_living_home)
                        .setMarginRes(R.dimen.space50));
        adapter = new MultiTypeAdapter(getActivity());
        bindAdapter(new DelegatingRecyclerAdapter(adapter));
        adapter.attachTo(getRecyclerView());
        livingHomeItem = new LivingHomeItem();
        adapter.addItem(livingHomeItem);
    }

    @Override
    public void loadData(int page, int pageSize) {
        // The "-2" id skips the network and binds an empty list. On the first page, this clears
        // any earlier ads.
        if ("-2".equals(getArguments().getString("basicId"))) {
            this.bindAds(new ArrayList<ModuleAd>(), livingHomeItem, adList);
            return;
        }
        homeApi.listModuleAdsPaged("02", dataStore.getUnitId(), getArguments().getString("basicId"), page, pageSize)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<ModuleAd>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<ModuleAd>> response) {
                        bindAds(response.getData(), livingHomeItem, adList);
                    }

                    @Override
                    public void onError(BaseResponse<List<ModuleAd>> response) {
                        super.onError(response);
                        finishRefresh();
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable t) {
                        super.showError(t);
                        finishRefresh();
                        t.printStackTrace();
                    }
                });
    }

    /**
     * Takes the item and target list as parameters, but both callers pass livingHomeItem and
     * adList. The item always gets the same list instance, so notifyUpdates must follow for the
     * change to be redrawn.
     */
    private void bindAds(List<ModuleAd> data, LivingHomeItem item, List<ModuleAd> adList) {
        if (mLmvContainer.isFirstPage()) {
            adList.clear();
        }
        // When hasData rejects the page, adList keeps what it held after the optional clear, and
        // the item is still updated.
        if (mLmvContainer.hasData(data))
            adList.addAll(data);
        adapter.updateItemData(item, adList);
        adapter.notifyUpdates();
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter is null until setupRecycler runs, so every lifecycle hook checks it first.
        if (adapter != null) {
            adapter.dispatchAttached();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.dispatchDetached();
        }
    }

    /**
     * Stop sends paused and destroy-view sends detached, so no item starts work again on a view
     * that is gone.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null) {
            adapter.dispatchPaused();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null) {
            adapter.dispatchDetached();
        }

    }
}
