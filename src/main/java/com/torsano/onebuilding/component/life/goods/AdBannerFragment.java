/*
 * Shows a list with a banner item on top and a paged ad list below it, both fed through one
 * MultiTypeAdapter. loadData asks the advert API for each page and builds up the results in adList
 * for the find item. Banner ads come in separately through setAds. They wait in pendingAds and are
 * applied in onViewAttached, either at once when the fragment is resumed or on the next attach.
 * setupRecycler must run before either path, because both use the adapter and the items it
 * creates.
 */
package com.torsano.onebuilding.component.life.goods;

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
import com.torsano.onebuilding.component.main.item.BannerItem;
import com.torsano.onebuilding.component.main.item.FindItem;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.ModuleAd;

import java.util.ArrayList;
import java.util.List;

public class AdBannerFragment extends BaseStickListFragment {
    /**
     * Filled by App.getAppComponent().inject(this) in the constructor. It stays package-private so
     * the injector in this package can assign it.
     */
    AdvertApi homeApi;
    AppPrefs dataStore;
    private MultiTypeAdapter adapter;

    /**
     * The last list passed to setAds, kept as the same reference. Only onViewAttached reads it,
     * and only while needsRebind is set.
     */
    private List<ModuleAd> pendingAds = null;
    private boolean hasAds;  // 是否拥有广告信息
    private boolean needsRebind = true;// 需要重新绑定数据

    private BannerItem bannerItem;
    private FindItem findItem;
    /**
     * Holds ads from every loaded page. The find item is always given this same instance.
     */
    private List<ModuleAd> adList = new ArrayList<>();

    public AdBannerFragment() {
        App.getAppComponent().inject(this);
    }

    @Override
    public void setupRecycler() {
        adapter = new MultiTypeAdapter(getActivity());
        bindAdapter(new DelegatingRecyclerAdapter(adapter));

        adapter.attachTo(getRecyclerView());

        bannerItem = new BannerItem(0.3409864F);
        bannerItem.setAutoScroll(true);

        findItem = new FindItem(0.44f);

        int itemSpace = getResources().getDimensionPixelOffset(R.dimen.space10);
        bannerItem.setItemPadding(itemSpace, itemSpace, itemSpace, 0);

        // The banner is added first, so it sits above the find item.
        adapter.addItem(bannerItem);
        adapter.addItem(findItem);
        setLoadMoreEnabled(true);
        setRefreshing(true);
        showState(2, new ErrorViewBuilder(R.string.main_news_empty_hint_more, R.mipmap.ic_main_news_empty)
                .setMarginRes(R.dimen.space50));
    }

    @Override
    public void loadData(int page, int pageSize) {
        homeApi.listModuleAdsPaged("01", dataStore.getUnitId(), "014", page, pageSize)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<ModuleAd>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<ModuleAd>> response) {
                        // On the first page, earlier pages are dropped so a reload does not repeat
                        // ads.
                        if (mLmvContainer.isFirstPage()) {
                            adList.clear();
                        }
                        if (mLmvContainer.hasData(response.getData()))
                            adList.addAll(response.getData());
                        adapter.updateItemData(findItem, adList);
                        // The container's view state is set to 0 only when the last setAds call
                        // received a non-empty list. Otherwise the state is left unchanged here.
                        if (hasAds) {
                            mLmvContainer.setViewState(0);
                        }
                        adapter.notifyUpdates();
                    }

                    @Override
                    public void onError(BaseResponse<List<ModuleAd>> response) {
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

    @Override
    public void onViewAttached() {
        // Rebinding happens once per setAds call. Later attaches only forward onAttached to the
        // banner, guarded against a banner that does not exist yet.
        if (needsRebind) {
            // For a null or empty pending list, the banner gets that list as its data and its
            // single-ad slot is cleared.
            if (pendingAds == null || pendingAds.size() == 0) {
                adapter.updateItemData(bannerItem, pendingAds);
                bannerItem.setBannerAd((ModuleAd) null);
                adapter.notifyUpdates();
                needsRebind = false;
            } else {
                ModuleAd ad = pendingAds.get(0);
                // If the first ad has a serialNum above 0, the whole list feeds the banner.
                // Otherwise the carousel is emptied and only that first ad is shown. For example,
                // [serialNum 0, serialNum 2] shows just the first ad.
                if (ad.getSerialNum() > 0) {
                    adapter.updateItemData(bannerItem, pendingAds);
                } else {
                    adapter.updateItemData(bannerItem, new ArrayList<>());
                    bannerItem.setBannerAd(ad);
                }
                adapter.notifyUpdates();
                needsRebind = false;
            }
        } else if (bannerItem != null)
            bannerItem.onAttached();
    }

    public void setAds(List<ModuleAd> ads) {
        pendingAds = ads;
        if (pendingAds != null && pendingAds.size() > 0) {
            hasAds = true;
        } else {
            hasAds = false;
        }
        needsRebind = true;
        // When the fragment is not resumed, the new ads wait for the next onViewAttached call.
        if (isFragmentResumed()) {
            onViewAttached();
        }
    }
}
