/*
 * Tab host that builds its sticky tabs from a home-tab list fetched from AdvertApi with the code
 * "0211" and the session's unit id. The constructor injects api and session through the app
 * component. setup fetches while homeTabs is still null and otherwise reapplies the cached
 * stickyTabs. On success the tab list is rebuilt from scratch and passed to setTabs, and a null or
 * empty reply yields one fallback tab and hides the tab strip. releaseResources also starts a new
 * fetch.
 */
package com.torsano.onebuilding.component.life.goods;

import android.os.Bundle;
import android.view.View;

import com.talleno.cbase.http.BaseResponse;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.AdvertApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.component.main.fragment.BaseLifeTabFragment;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.HomeTab;
import com.torsano.onebuilding.models.StickyTab;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LivingHomeTabFragment extends BaseLifeTabFragment {
    /**
     * Null means no successful fetch yet, while an empty list means a fetch succeeded with no
     * tabs; setup tells the two cases apart.
     */
    private List<HomeTab> homeTabs;
    /**
     * Kept across setup calls so tabs can be reapplied without refetching; each successful fetch
     * clears and refills it.
     */
    private List<StickyTab> stickyTabs = new ArrayList<>();

    @Inject
    AdvertApi api;
    @Inject
    AppPrefs session;

    public LivingHomeTabFragment() {
        // Injecting in the constructor sets api and session before any lifecycle callback can
        // reach loadModuleAds.
        App.getAppComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void releaseResources() {
        super.releaseResources();
        // After the base release runs, a new fetch starts, and on success it replaces stickyTabs.
        loadModuleAds();
    }

    @Override
    public void setup() {
        super.setup();
        if (homeTabs == null) {
            loadModuleAds();
        } else {
            // An earlier fetch returned no tabs, so stickyTabs holds only the fallback tab and the
            // strip is hidden again.
            if(homeTabs.size() == 0) {
                getTabsView().setVisibility(View.GONE);
            }
            setTabs(stickyTabs);
        }
    }

    @Override
    protected String getCurrentTabFragment() {
        return "0210";
    }

    @Override
    protected int getBannerBackgroundRes() {
        return R.mipmap.banner_living_home;
    }

    private void loadModuleAds() {
        // The request runs on the io scheduler and the callback on the main thread, because
        // onSuccess touches views.
        api.getHomeTabs("0211", session.getUnitId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new AuthErrorSubscriber<BaseResponse<List<HomeTab>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<HomeTab>> t) {
                        // Clearing first keeps repeated fetches, such as one started from
                        // releaseResources, from appending duplicate tabs.
                        stickyTabs.clear();
                        homeTabs = t.getData();
                        if(homeTabs == null || homeTabs.size() == 0) {
                            getTabsView().setVisibility(View.GONE);
                            // The fallback tab's LivingHomeFragment is built with the id "-2".
                            stickyTabs.add(new StickyTab("家庭旅游", LivingHomeFragment.newInstance("-2")));
                        } else {
                            // One tab per HomeTab in response order, titled by basicName and built
                            // from basicId; three entries give three tabs.
                            for (int i = 0; i < homeTabs.size(); i++) {
                                HomeTab category = homeTabs.get(i);
                                stickyTabs.add(new StickyTab(category.getBasicName(),
                                        LivingHomeFragment.newInstance(category.getBasicId())));
                            }
                        }
                        setTabs(stickyTabs);
                    }

                    @Override
                    public void onError(BaseResponse<List<HomeTab>> t) {
                        super.onError(t);
                    }
                }, new com.torsano.onebuilding.common.ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable throwable) {
                        super.showError(throwable);
                        // Nothing here retries, and homeTabs only changes on success, so a later
                        // setup fetches again while it is still null.
                        throwable.printStackTrace();
                    }
                });
    }
}
