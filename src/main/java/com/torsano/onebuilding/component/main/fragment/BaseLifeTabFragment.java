/*
 * Shared base for life tabs whose collapsing header holds an auto-scrolling ad banner with a page
 * indicator. createCollapsingContent inflates the header and stores a LifeHeaderHolder in its tag;
 * getHeaderHolder reads it back, and bindHeader fills the banner from moduleAds or resets it when
 * there are none. Ads are fetched off the main thread on onStart while none are cached, and again
 * on onRefresh; the loading flag keeps onStart from starting a second request while one is
 * pending. Subclasses supply the tab id sent with the request and the banner placeholder drawable.
 */
package com.torsano.onebuilding.component.main.fragment;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cwidget.BannerView.AutoScrollViewPager;
import com.torsano.util.CommonUtils;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.AdvertApi;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.BaseTabStickyFragment;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.component.main.adapter.BannerAdapter;
import com.torsano.onebuilding.data.AdNavigator;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.ModuleAd;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 生活tab基类
 *
 */
public abstract class BaseLifeTabFragment extends BaseTabStickyFragment {

    @Inject AdvertApi adService;

    @Inject AppPrefs userManager;

    List<ModuleAd> moduleAds = null;

    public BaseLifeTabFragment() {
        // Injects the ad service and preferences at construction, so they are ready before setup
        // or onStart uses them.
        App.getAppComponent().inject(this);
    }

    @Override
    public void setup() {
        super.setup();
        // Binds with whatever ads are cached; before any load this takes the reset path.
        bindHeader();
    }

    public void onRefresh() {
        loadModuleAds();
    }

    @Override
    public View createCollapsingContent(LayoutInflater inflater, ViewGroup root) {
        View headView = inflater.inflate(R.layout.view_life_header, root, false);
        // The holder gets the banner height as a fraction of screen width and is stored in the tag
        // so getHeaderHolder can find it later.
        headView.setTag(new LifeHeaderHolder(headView, 0.506666f, getBannerBackgroundRes()));
        return headView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetches only when nothing is cached and no request is pending, so coming back to the tab
        // after a successful load does not refetch.
        if (!loading && moduleAds == null){
            loadModuleAds();
        }
    }

    /**
     * 是否正在加载平台推荐数据
     */
    private boolean loading = false;

    /**
     * 加载推荐内容
     */
    private void loadModuleAds() {
        loading = true;
        adService.listModuleAdsPaged("02", userManager.getUnitId(), getCurrentTabFragment(), 1, 5)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<ModuleAd>>>(this) {

                    @Override
                    public void onSuccess(BaseResponse<List<ModuleAd>> response) {
                        // The data is stored before binding, since bindHeader and the click
                        // listener both read moduleAds.
                        moduleAds = response.getData();
                        bindHeader();
                    }

                    @Override
                    public void onComplete(BaseResponse<List<ModuleAd>> response) {
                        // loading is cleared here and in showError, so a failed load does not
                        // block later loads from onStart.
                        loading = false;
                    }
                },new ErrorSubscriber(this){
                    @Override
                    public void showError(Throwable e) {
                        super.showError(e);
                        loading = false;
                    }
                });
    }

    public LifeHeaderHolder getHeaderHolder(){
        View headerView = getCollapsingChildView();
        if (headerView != null){
            return (LifeHeaderHolder) headerView.getTag();
        }
        return null;
    }

    private void bindHeader() {
        LifeHeaderHolder holder = getHeaderHolder();
        // Requires the header view to exist, since the holder is used without a null check. A
        // non-empty list replaces the adapter content; a null or empty list resets the banner.
        if (moduleAds != null && !moduleAds.isEmpty()){
            holder.adapter.clear();
            holder.adapter.setItems(moduleAds);
            holder.adapter.notifyDataSetChanged();
            // Called after new items are set, while layoutBanner calls stopAutoScroll() when the banner is
            // reset; the two are paired with the banner's content state.
            holder.mAsvpBanner.startAutoScroll();
            // The indicator is shown only for more than one ad; with a single ad it is INVISIBLE
            // and keeps its space.
            if (moduleAds.size() > 1){
                holder.mCpiBanner.setVisibility(View.VISIBLE);
            }else {
                holder.mCpiBanner.setVisibility(View.INVISIBLE);
            }
            holder.adapter.setOnItemClickListener(new BannerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position, Object o) {
                    // The list is read at click time, so the click follows the list last stored by
                    // onSuccess.
                    AdNavigator.openAd(getActivity(), moduleAds.get(position));
                }
            });
        }else{
            holder.layoutBanner(getContext());
        }
    }

    /**
     * 获取当前UI所属tab的id
     */
    protected abstract String getCurrentTabFragment();

    /**
     * 获取header  banner处背景id
     */
    protected abstract int getBannerBackgroundRes();

    static class LifeHeaderHolder{
        @BindView(R.id.asvp_banner)         AutoScrollViewPager mAsvpBanner;
        @BindView(R.id.cpi_banner)          CirclePageIndicator mCpiBanner;

        private float heightRatio = 0f;
        private int placeholderRes;

        BannerAdapter adapter;

        LifeHeaderHolder(View contentView, float heightRatio, @DrawableRes int placeholderRes){
            ButterKnife.bind(this, contentView);
            this.heightRatio = heightRatio;
            this.placeholderRes = placeholderRes;
            setupBanner(contentView.getContext());
        }

        /**
         * 初始化轮播
         */
        private void setupBanner(Context context) {
            // The adapter is created before layoutBanner runs, because layoutBanner clears it.
            adapter = new BannerAdapter<ModuleAd>(context);
            adapter.setPlaceholderRes(placeholderRes);
            adapter.setShowAdvert(true);
            mAsvpBanner.setAdapter(adapter);
            mAsvpBanner.setInterval(3500);
            mCpiBanner.setViewPager(mAsvpBanner);
            layoutBanner(context);
        }

        private void layoutBanner(Context context){
            // Height comes from screen width: with a width of 1080 and a ratio of 0.506666, 1080 ×
            // 0.506666 = 547.2, cast to 547.
            int parentHeight = CommonUtils.getScreenWidth(context);
            int bannerHeight =(int) (parentHeight * heightRatio);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, bannerHeight);
            mAsvpBanner.setLayoutParams(params);
            // The reset hides the indicator with GONE, empties the adapter and stops scrolling,
            // which is the state bindHeader undoes when ads arrive.
            mCpiBanner.setVisibility(View.GONE);
            adapter.clear();
            adapter.notifyDataSetChanged();
            mAsvpBanner.stopAutoScroll();
        }
    }
}
