/*
 * Tab host that builds one ProductListFragment tab per product category fetched from ProductApi
 * with the argument 1000 and the session unit id. Injection runs in the constructor. setup fetches
 * while categories is still null and otherwise reapplies the cached stickyTabs. On success the
 * tabs are rebuilt from scratch, and a null or empty reply gives one fallback tab. The tab strip
 * is not hidden in either case.
 */
package com.torsano.onebuilding.component.life.goods;

import android.os.Bundle;
import android.view.View;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.ProductApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.component.main.fragment.BaseLifeTabFragment;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.CategoryListItem;
import com.torsano.onebuilding.models.StickyTab;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LocalShoppingTabFragment extends BaseLifeTabFragment {
    /**
     * Null until a fetch succeeds; setup uses that to decide whether to fetch.
     */
    private List<CategoryListItem> categories;
    private List<StickyTab> stickyTabs = new ArrayList<>();

    @Inject
    ProductApi shopApi;
    @Inject
    AppPrefs session;

    public LocalShoppingTabFragment() {
        App.getAppComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setup() {
        super.setup();
        if (categories == null) {
            loadModuleAds();
        } else {
            // Reapplies the tabs from the last successful fetch without a network call.
            setTabs(stickyTabs);
        }
    }

    @Override
    protected String getCurrentTabFragment() {
        return "029";
    }

    @Override
    protected int getBannerBackgroundRes() {
        return R.mipmap.banner_local_shopping;
    }

    private void loadModuleAds() {
        shopApi.getCategoryListWithId(1000, session.getUnitId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new AuthErrorSubscriber<BaseResponse<List<CategoryListItem>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<CategoryListItem>> t) {
                        // Clearing first stops a repeated fetch from appending duplicates.
                        stickyTabs.clear();
                        categories = t.getData();
                        if(categories == null || categories.size() == 0) {
                            // The fallback tab is built with -2 and 1.
                            stickyTabs.add(new StickyTab("本地精选", ProductListFragment.newInstance(-2, 1)));
                        } else {
                            // The first category gets 1 as its second argument and every other one
                            // gets 2, so [Food, Drinks, Tools] gives 1, 2, 2.
                            for (int i = 0; i < categories.size(); i++) {
                                CategoryListItem category = categories.get(i);
                                stickyTabs.add(new StickyTab(category.categoryName,
                                        ProductListFragment.newInstance(category.categoryId, i == 0 ? 1 : 2)));
                            }
                        }
                        setTabs(stickyTabs);
                    }

                    @Override
                    public void onError(BaseResponse<List<CategoryListItem>> t) {
                        super.onError(t);
                    }
                }, new com.torsano.onebuilding.common.ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable throwable) {
                        super.showError(throwable);
                        // categories changes only on success, so after a failed first fetch the
                        // next setup tries again.
                        throwable.printStackTrace();
                    }
                });
    }
}
