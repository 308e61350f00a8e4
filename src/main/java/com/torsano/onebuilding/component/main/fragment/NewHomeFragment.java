/*
 * Builds the home screen: a collapsible header holding the community name, an auto-scrolling
 * banner, a grid of function shortcuts and a scan and pay-code menu, above a set of module tabs.
 * createHeader inflates the header and stores a HeaderViewHolder in its tag, and
 * getHeaderViewHolder reads that holder back for every later step. On a community change, onStart
 * clears the cached banners, shortcuts and module ads so that onViewsReady fetches them again;
 * onRefresh reloads only the banners and module ads. Module ads arriving from the network feed
 * refreshModules, which adds, updates or removes the banner tab. Dragging the shortcuts rewrites
 * their sort numbers locally, and onStop syncs them.
 */
package com.torsano.onebuilding.component.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.BaseFragment;
import com.talleno.cwidget.BannerView.AutoScrollViewPager;
import com.talleno.cwidget.widget.MarqueeTextView;
import com.talleno.greendao.FunctionConfig;
import com.talleno.greendao.House;
import com.torsano.onebuilding.api.AdvertApi;
import com.torsano.onebuilding.api2.DaoModule;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.base.AuthErrorSubscriber;
import com.torsano.onebuilding.base.BaseStickyPagersFragment;
import com.torsano.onebuilding.common.AppConfig;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.AppUtils;
import com.torsano.onebuilding.common.tools.FunctionManager;
import com.torsano.onebuilding.common.tools.MessageObserver;
import com.torsano.onebuilding.common.widgets.dynamiclayout.DynamicLayout;
import com.torsano.onebuilding.component.account.activity.LogonActivity;
import com.torsano.onebuilding.component.family.activity.HelpListActivity;
import com.torsano.onebuilding.component.life.goods.AdBannerFragment;
import com.torsano.onebuilding.component.life.goods.GoodSaleFragment;
import com.torsano.onebuilding.component.life.goods.LocalSaleListFragment;
import com.torsano.onebuilding.component.life.goods.ProductListFragment;
import com.torsano.onebuilding.component.location.activity.AreaChooseActivity;
import com.torsano.onebuilding.component.main.activity.MainActivity;
import com.torsano.onebuilding.component.main.activity.MainCodeScannerActivity;
import com.torsano.onebuilding.component.main.adapter.BannerAdapter;
import com.torsano.onebuilding.component.main.adapter.SelectionDynamicAdapter;
import com.torsano.onebuilding.component.main.item.BannerItem;
import com.torsano.onebuilding.data.AdNavigator;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.data.FunctionPermissions;
import com.torsano.onebuilding.models.Function;
import com.torsano.onebuilding.models.MainModule;
import com.torsano.onebuilding.models.ModuleAd;
import com.torsano.onebuilding.reactnative.reactactivity.BankCardActivity;
import com.torsano.util.CommonUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 首页
 */
public class NewHomeFragment extends BaseStickyPagersFragment {

    /**
     * Handed to each home function in buildSelections.
     */
    private MessageObserver.MsgCountReceiver msgCountReceiver;
    /**
     * True while the shortcut grid must be rebuilt. It starts true, onStart sets it again on a
     * community change, and buildSelections and onViewsReady clear it.
     */
    private boolean selectionsPending = true;
    /**
     * Banner ads for the current community. Null means not loaded yet, which makes onViewsReady
     * fetch them; an empty list means loaded with nothing to show.
     */
    private List<ModuleAd> banners = null;
    /**
     * Keeps loadBanners from starting a second request while one is running. It is set before the
     * request and cleared on completion, on error, or when the view is destroyed.
     */
    private boolean bannerLoading = false;
    private SelectionDynamicAdapter selectionAdapter;
    /**
     * Ads for the banner tab. Null means not fetched yet; refreshModules treats any non-null list,
     * even an empty one, as a reason to keep an AdBannerFragment tab.
     */
    private List<ModuleAd> findAds = null;
    /**
     * Tabs shown below the header. It stays null until the first refreshModules call builds it
     * through setupPullRefresh.
     */
    private List<MainModule> modules = null;
    /**
     * Shortcut list behind the grid adapter, padded with nulls to eight entries. Its indexes are
     * the positions DynamicLayout reports when two items are swapped.
     */
    private List<Function> selections;
    /**
     * Unit id the header last showed. onStart compares it with the session to detect a community
     * switch.
     */
    private String communityCode;
    @Inject
    AdvertApi homeApi;
    @Inject
    AppPrefs userSession;
    /**
     * Supplies the home and quick functions and stores the sort order changed by drag reordering.
     */
    FunctionManager functionConfigManager = new FunctionManager();
    private BannerItem bannerItem = null;


    /**
     * Injection fills homeApi and userSession at construction, so both are set before any
     * lifecycle callback uses them.
     */
    public NewHomeFragment() {
        App.getAppComponent().inject(this);
    }

    /**
     * Keeps the view holder in the header's tag. getHeaderViewHolder reads it back from there and
     * returns null until this header has become the collapsing child.
     */
    @Override
    public View createHeader(LayoutInflater inflater, ViewGroup parent) {
        View header = inflater.inflate(R.layout.view_home_header, parent, false);
        HeaderViewHolder headerViewHolder = new HeaderViewHolder(header);
        header.setTag(headerViewHolder);
        //功能项位置交换时调用
        headerViewHolder.mDcSelections.setOnSwitchPositionListener(new DynamicLayout.OnSwitchPositionListener() {
            @Override
            public void onSwitchPosition(int NewHomeOut, int notify) {
                // Both positions are indexes into selections; swapFunctionSort turns them into new
                // sort numbers.
                swapFunctionSort(NewHomeOut, notify);
            }
        });
        headerViewHolder.mDcSelections.setEditModeEnable(false);

        // With a translucent status bar, the toolbar row is padded down by the bar height so its
        // contents start below the bar.
        if (CommonUtils.isTranslucentStatusSupported()) {
            int statusBarHeight = CommonUtils.getStatusBarHeight(getActivity().getResources());
            //标题栏加状态栏高度
            headerViewHolder.mLlToolbarContainer.setPadding(0, statusBarHeight, 0, 0);
        }

        updateLocation();

        // The collapsed toolbar keeps at least the status bar height.
        if (CommonUtils.isTranslucentStatusSupported()) {
            int statusBarHeight = CommonUtils.getStatusBarHeight(getResources());
            getCollapsingToolbar().setMinimumHeight(statusBarHeight);
        }
        return header;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 检测是否有切换小区，如果有切换，刷新
        String originCode = communityCode;
        String currentCode = userSession.getUnitId();
        // A null stored code means no community has been shown yet, which counts as a switch.
        if (null == originCode || !originCode.equals(currentCode)) {
            // Clearing banners, selections and module ads makes onViewsReady reload them for the
            // new community rather than reuse the old ones.
            banners = null;
            selections = null;
            findAds = null;
            selectionsPending = true;

            updateLocation();

        }
        // Rebuilds only when a rebuild is pending and the header exists, because onViewsReady uses
        // the holder without a null check.
        HeaderViewHolder viewHolder = getHeaderViewHolder();
        if (selectionsPending && viewHolder != null) {
            onViewsReady();
        }

    }

    /**
     * Records the unit id only when the header exists, so until then communityCode stays null and
     * onStart treats every start as a switch.
     */
    private void updateLocation() {
        HeaderViewHolder viewHolder = getHeaderViewHolder();
        if (viewHolder != null) {
            communityCode = userSession.getUnitId();
            String name = userSession.getUnit().getName();
            viewHolder.mMineLocation.setText(name);
        }
    }

    @Override
    protected void initPagers() {
        // Passing true makes sure the module list reaches the tab host even when the banner-tab
        // logic changes nothing.
        refreshModules(true);
    }

    /***********************************
     * 上拉list
     *****************************/
    public void setupPullRefresh() {
        // Starts a new list each time, so a second call drops the current tabs. The three modules
        // below are added in this order, each only if addModuleIfPermitted allows it.
        modules = new ArrayList<>();
        if (findAds != null)
            if (modules.size() > 0) {
                modules.add(createFindModule());
            }
        /***********上拉邻居*******************************/
        addModuleIfPermitted(new MainModule(getString(R.string.home_title_neighbour_watch),
                new GoodSaleFragment()
                        .setStickyConfig(3, R.string.home_hint_more_neigbor, new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the main screen with "living" and the same child id that
                                // gates this module.
                                MainActivity.launchWithPermission(getActivity(), "living", (short) 2006);
                            }
                        })), (short) 2006, R.mipmap.flag_empty_sale);
        /*********上拉商品**************/
        addModuleIfPermitted(new MainModule(getString(R.string.home_title_local_shopping),
                ProductListFragment.newInstanceWithCount(-2, 3, 3)
                        .setStickyConfig(6, R.string.home_hint_more_goods, new View
                                .OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MainActivity.launchWithPermission(getActivity(), "living", (short) 2001);
                            }
                        })), (short) 2001, R.mipmap.flag_empty_goods);


        // Each module passes its own child id and empty icon to addModuleIfPermitted.
        addModuleIfPermitted(new MainModule(getString(R.string.home_title_local_sale),
                new LocalSaleListFragment().setStickyConfig(3, R.string.home_hint_more_goods, new
                        View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity.launchWithPermission(getActivity(), "living", (short) 2007);
                    }
                })), (short) 2007, R.mipmap.flag_empty_goods);


    }

    /**
     * Keeps the banner tab in step with findAds and pushes the list to the tab host only when it
     * changed or when forceUpdate is set. For example, with ads loaded and tabs [Neighbour, Goods,
     * LocalSale], no ad tab is found, so a Find tab is inserted at index 0 and the four tabs are
     * pushed. On a later load the Find tab at index 0 just receives the new ads and is pushed only
     * if forced.
     */
    private void refreshModules(boolean forceUpdate) {
        if (modules == null) {
            setupPullRefresh();
            forceUpdate = true;
        }

        // Empties the header's module container on every call.
        getHeaderViewHolder().mLlShakeTreeContainer.removeAllViews();

        boolean hasFindAds = findAds != null;
        if (hasFindAds && modules.size() == 1) {
            BaseFragment module = modules.get(0).getFragment();
            if (module instanceof LocalSaleListFragment || module instanceof ProductListFragment) {
                hasFindAds = true;
            }
        }

        // adModuleIndex becomes the index of the first AdBannerFragment tab, and lostAdModule
        // stays true if there is none.
        boolean lostAdModule = true;
        int adModuleIndex = -1;
        for (int i = 0; i < modules.size(); i++) {
            BaseFragment module = modules.get(i).getFragment();
            if (module instanceof AdBannerFragment) {
                adModuleIndex = i;
                lostAdModule = false;
                break;
            }
        }
        if (hasFindAds) {
            // True only when an ad tab exists and there are at most two tabs.
            boolean duplicateModulesList =
                    !lostAdModule && modules.size() <= 2;
            // With zero or one tab, the list is pushed only when a Find tab was inserted. A lone
            // existing ad tab is updated in place, and duplicateModulesList is then true, so
            // nothing is pushed.
            if (modules.size() <= 1) {
                if (lostAdModule) {
                    // no ad module
                    modules.add(0, createFindModule());
                } else {
                    AdBannerFragment module = (AdBannerFragment) modules.get(adModuleIndex).getFragment();
                    module.setAds(findAds);
                }
                if (!duplicateModulesList) {
                    updateModuleList(modules);
                }
                return;
            }
            // With two or more tabs and no ad tab, the Find tab goes first and the list is pushed
            // at once.
            if (lostAdModule) {
                modules.add(0, createFindModule());
                updateModuleList(modules);
                return;
            } else {
                AdBannerFragment module = (AdBannerFragment) modules.get(adModuleIndex).getFragment();
                module.setAds(findAds);
            }
        } else {
            // Without ads, an existing ad tab is removed and the shorter list is pushed.
            if (!lostAdModule) {
                modules.remove(adModuleIndex);
                updateModuleList(modules);
                return;
            }
        }

        // Reached when the tab set is unchanged, so the list is pushed only if the caller forced
        // it.
        if (forceUpdate)
            updateModuleList(modules);
    }



    /**
     * The tab strip is shown only for two or more tabs; a single module appears without tabs.
     * Visibility is decided from the field while setModules receives the argument, and every call
     * in this class passes the field itself.
     */
    public void updateModuleList(List<MainModule> modules) {
        if (this.modules.isEmpty());
        if (this.modules.size() > 1) {
            getTabContainer().setVisibility(View.VISIBLE);
        } else {
            getTabContainer().setVisibility(View.GONE);
        }
        setModules(modules);
    }

    /**
     * Builds the banner tab from the current findAds; the tab label names it.
     */
    private MainModule createFindModule() {
        AdBannerFragment banner = new AdBannerFragment();
        // Uses findAds as it is at call time; later loads reach this tab through setAds in
        // refreshModules.
        banner.setAds(findAds);
        return new MainModule(getString(R.string.home_title_find), banner);
    }

    /**
     * Adds the module only when isNavigationOpen(2000) and isVisible for the child id both hold.
     */
    private void addModuleIfPermitted(MainModule module, short permChildId, int emptyIcon) {
        if (FunctionPermissions.isNavigationOpen((short) 2000) && FunctionPermissions.isVisible(permChildId)) {
            if (!FunctionPermissions.hasPermission(permChildId)) {
                // Without permission the tab is still added, but its page is replaced by a
                // no-permission page showing emptyIcon.
                module.setFragment(NoPermissionFragment.newInstance(emptyIcon, R.string.msg_perssion_limit));
            }
            modules.add(module);
        }
    }

    /*****************
     * 头部
     **********************/
    public HeaderViewHolder getHeaderViewHolder() {
        // Returns null until the header is the collapsing child. refreshModules, onViewsReady and
        // showBanners use the result without checking it, so they must run only after the header
        // exists.
        View headerView = getCollapsingChild();
        return headerView != null ? (HeaderViewHolder) headerView.getTag() : null;
    }

    /**
     * Holds the header's views, bound by ButterKnife, together with the banner adapter. Its
     * constructor sets layout sizes and click listeners once per header.
     */
    static class HeaderViewHolder {
        @BindView(R.id.asvp_banner)
        AutoScrollViewPager mAsvpBanner;
        @BindView(R.id.cpi_banner)
        CirclePageIndicator mCpiBanner;
        @BindView(R.id.v_center_divider)
        View mVCenterDivider;
        @BindView(R.id.dc_selections)
        DynamicLayout mDcSelections;
        @BindView(R.id.ll_shake_tree_container)
        LinearLayout mLlShakeTreeContainer;
        @BindView(R.id.mine_location)
        MarqueeTextView mMineLocation;
        @BindView(R.id.iv_home_help)
        ImageView mIvHomeHelp;
        @BindView(R.id.rl_home_location)
        RelativeLayout mRlHomeLocation;
        @BindView(R.id.v_divider)
        View mVDivider;
        @BindView(R.id.ll_toolbar_container)
        LinearLayout mLlToolbarContainer;
        @BindView(R.id.iv_home_scan)
        ImageView mIvHomeScan;
        @BindView(R.id.ll_scan_header)
        LinearLayout mLLScan;
        @BindView(R.id.tv_scan_header)
        TextView mTvScan;
        @BindView(R.id.tv_payCode_header)
        TextView mTvPayCode;

        /**
         * Filled by showBanners and emptied by resetBanner.
         */
        BannerAdapter bannerAdapter;
        /**
         * A separate AppPrefs built from the header's context, which the click listener reads.
         */
        AppPrefs userSession;

        /**
         * Binding must come first because setupBanner uses the bound views. userSession is set
         * afterwards, but the listener reads it only on a click, so it is set by then.
         */
        HeaderViewHolder(View view) {
            ButterKnife.bind(this, view);
            setupBanner(view.getContext());
            userSession = new AppPrefs(view.getContext());
        }

        @SuppressWarnings("unchecked")
        private void setupBanner(Context context) {
            bannerAdapter = new BannerAdapter(context);
            bannerAdapter.setShowAdvert(true);
            mAsvpBanner.setAdapter(bannerAdapter);
            mAsvpBanner.setInterval(3500);
            // The indicator follows the pager's pages.
            mCpiBanner.setViewPager(mAsvpBanner);
            mIvHomeScan.setVisibility(View.VISIBLE);
            // The banner starts empty, with the indicator hidden and auto-scroll stopped, until
            // showBanners fills it.
            resetBanner(context);
            setupSelections(context);
            setupClickListeners(context);
        }

        /**
         * A single listener serves all five views and chooses the action by view id.
         */
        private void setupClickListeners(final Context context) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    switch (v.getId()) {
                        case R.id.tv_scan_header:
                            if (mLLScan.getVisibility() == View.VISIBLE) {
                                mLLScan.setVisibility(View.GONE);
                            }
                            intent = new Intent(context, MainCodeScannerActivity.class);
                            break;
                        case R.id.tv_payCode_header:
                            //关闭弹窗
                            if (mLLScan.getVisibility() == View.VISIBLE) {
                                mLLScan.setVisibility(View.GONE);
                            }
                            //查看是否有用户权限，登陆
                            if (userSession.isLoggedIn()) {
                                // The pay-code page opens only when the ownership check returns
                                // OWN; otherwise intent stays null and nothing starts. The context
                                // is cast to Activity, so the header must be inflated with an
                                // Activity context.
                                if (AppUtils.checkHouseAuth(((Activity) context), R.string.family_not_control) == AppConfig.OwnershipStatus.OWN) {
                                    // The first house found for the unit supplies the building and
                                    // room codes.
                                    List<House> houses = DaoModule.getHouseService(context).findHousesByUid(userSession.getUnitId(), false);
                                    intent = new Intent(context, BankCardActivity.class);
                                    //判断是否是支付码
                                    intent.putExtra("isPayCode", true);
                                    intent.putExtra("unitId", userSession.getUnitId());
                                    intent.putExtra("buildingCode", houses.get(0).getBid());
                                    intent.putExtra("roomCode", houses.get(0).getRid());
                                }
                            } else {
                                intent = new Intent(context, LogonActivity.class);
                            }
                            break;
                        case R.id.mine_location:
                            intent = new Intent(context, AreaChooseActivity.class);
                            break;
                        case R.id.iv_home_scan:
                            //扫码
                            if (CommonUtils.isPayCodeSupported(userSession.getUnitId())) {
                                if (mLLScan.getVisibility() == View.VISIBLE) {
                                    mLLScan.setVisibility(View.GONE);
                                } else {
                                    mLLScan.setVisibility(View.VISIBLE);
                                }
                            } else {
                                intent = new Intent(context, MainCodeScannerActivity.class);
                            }
                            break;
                        case R.id.iv_home_help:
                            intent = new Intent(context, HelpListActivity.class);
                            break;
                    }
                    // Toggling the menu, or failing the ownership check, leaves intent null, so no
                    // activity starts.
                    if (intent != null)
                        context.startActivity(intent);
                }
            };
            mIvHomeHelp.setOnClickListener(listener);
            mIvHomeHelp.setImageResource(R.mipmap.ic_help);
            mIvHomeScan.setOnClickListener(listener);
            mMineLocation.setOnClickListener(listener);
            mTvScan.setOnClickListener(listener);
            mTvPayCode.setOnClickListener(listener);
        }

        private void setupSelections(Context context) {
            // re-compute height
            int screenWidth = CommonUtils.getScreenWidth(context);

            int divideSize = context.getResources().getDimensionPixelSize(R.dimen.space0_5);

            // Four columns with three gaps. With screenWidth 1080 and divideSize 1: itemWidth =
            // (1080 − 3) / 4 = 269, itemHeight = (int)(269 / 1.16875) = 230, dcHeight = 2 × 230 +
            // 1 = 461, giving two rows and one gap.
            int itemWidth = (screenWidth - divideSize * 3) / 4;
            int itemHeight = (int) (itemWidth / 1.16875f);
            int dcHeight = 2 * itemHeight + divideSize;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, dcHeight);
            // New layout params carry none of the rules from the layout file, so the rule placing
            // the grid below the center divider is added again here.
            params.addRule(RelativeLayout.BELOW, R.id.v_center_divider);
            mDcSelections.setLayoutParams(params);

            mDcSelections.setItemSpacing(divideSize);
            mDcSelections.setEnableScroll(true);
            mCpiBanner.setVisibility(View.VISIBLE);
        }

        private void resetBanner(Context context) {
            int screenWidth = CommonUtils.getScreenWidth(context);
            // Height follows screen width: a 1080-pixel screen gives (int)(1080 × 0.506666) = 547.
            int bannerHeight = (int) (screenWidth * 0.506666f);
            RelativeLayout.LayoutParams bannerLayout = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, bannerHeight);
            // The background shows while the adapter is empty.
            mAsvpBanner.setBackgroundResource(R.mipmap.bg_home_top);
            mAsvpBanner.setLayoutParams(bannerLayout);

            // Empties the pager and stops scrolling, so a community with no banners shows only the
            // background.
            bannerAdapter.clear();
            bannerAdapter.notifyDataSetChanged();
            mCpiBanner.setVisibility(View.GONE);
            mAsvpBanner.stopAutoScroll();
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        if (bannerItem != null) {
            bannerItem.onAttached();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerItem != null) {
            bannerItem.onDetached();
        }
    }

    @Override
    public void onRefresh() {
        // The shortcut grid is not rebuilt on refresh. loadBanners ignores the call while a banner
        // request is running.
        loadBanners();
        loadModuleAds();
    }
    /*****************************************
     * ViewPager初始化
     ********************************************/
    @Override
    public void onViewsReady() {
        // Requires the header to exist.
        HeaderViewHolder headerViewHolder = getHeaderViewHolder();

        DynamicLayout dcSelections = headerViewHolder.mDcSelections;
        dcSelections.setEditModeEnable(false);
        updateLocation();
        // On the first run the grid is built and banners are fetched. Later runs reuse loaded
        // banners; if a load is still running and banners is null, showBanners falls back to
        // resetBanner.
        if (selections == null) {
            selectionsPending = false;
            buildSelections(dcSelections);
            loadBanners();
        } else {
            if (banners == null && !bannerLoading) {
                loadBanners();
            } else {
                showBanners();
            }

            if (selectionsPending) {
                selectionsPending = false;
                buildSelections(dcSelections);
            }
        }

        // Module ads are fetched only if none have been received yet.
        if (findAds == null) {
            loadModuleAds();
        }
        // If the grid has no adapter but the shortcut list was kept, the existing selectionAdapter
        // is attached again.
        if (dcSelections.getAdapter() == null) {
            setSelectionAdapter(dcSelections);
        }
    }

    /*************************
     * 设置Adapter
     **************************/

    private void setSelectionAdapter(DynamicLayout dcSelections) {
        dcSelections.setAdapter(selectionAdapter);
    }

    /*****************
     * 上面的内容
     **********************/

    private void buildSelections(DynamicLayout dcSelections) {
        selectionsPending = false;
        selections = new ArrayList<>();

        List<Function> existingFunctions = functionConfigManager.getHomeFunctions();
        Function quickFunction = functionConfigManager.getQuickFunction();
        selections.addAll(existingFunctions);
        selections.add(quickFunction);

        // Only the home functions get the receiver; the quick function does not.
        for (Function func : existingFunctions) {
            func.setMsgCountReceiver(msgCountReceiver);
        }

        // Pads to two rows of four. For example, five home functions plus the quick one make six
        // entries, so two nulls are added; with eight or more entries nothing is added.
        while (selections.size() < 8) {
            selections.add(null);
        }

        selectionAdapter = new SelectionDynamicAdapter(activity, selections);
        setSelectionAdapter(dcSelections);
    }

    /*************banner********************/
    private void showBanners() {
        final HeaderViewHolder headerViewHolder = getHeaderViewHolder();

        // Null and empty lists both reset the banner to its empty state.
        if (banners == null || banners.isEmpty()) {
            headerViewHolder.resetBanner(getContext());
            return;
        }

        headerViewHolder.bannerAdapter.clear();
        headerViewHolder.bannerAdapter.setItems(banners);
        headerViewHolder.bannerAdapter.notifyDataSetChanged();
        // INVISIBLE keeps the indicator's space for a single banner, while GONE in resetBanner
        // removes it.
        if (banners.size() > 1) {
            headerViewHolder.mCpiBanner.setVisibility(View.VISIBLE);
        } else {
            headerViewHolder.mCpiBanner.setVisibility(View.INVISIBLE);
        }

        headerViewHolder.mAsvpBanner.startAutoScroll();
        // The listener reads this captured list rather than the field, so a later assignment to
        // banners does not change what an installed listener opens.
        final List<ModuleAd> shownBanners = banners;
        headerViewHolder.bannerAdapter.setOnItemClickListener(new BannerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object data) {
                // position indexes the list that was handed to the adapter, so it always matches
                // what the adapter shows.
                AdNavigator.openAd(getActivity(), shownBanners.get(position));
            }
        });
    }

    /**
     * There is no in-flight check here, so each call sends a request. Because results arrive on
     * the main thread, whichever answers last sets findAds.
     */
    public void loadModuleAds() {
        homeApi.listModuleAds(
                "01",
                userSession.getUnitId(),
                "013"
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<ModuleAd>>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<List<ModuleAd>> result) {
                        findAds = result.getData();
                        // Passing false means the tabs are pushed only if the banner tab was added
                        // or removed.
                        refreshModules(false);
                    }

                    @Override
                    public void onError(BaseResponse<List<ModuleAd>> response) {
                        super.onError(response);

                    }

                    @Override
                    public void onComplete(BaseResponse<List<ModuleAd>> baseResponse) {
                    }
                }, new ErrorSubscriber(activity) {
                    // Prints the stack trace after the base class has handled the error.
                    @Override
                    public void showError(Throwable e) {
                        super.showError(e);
                        e.printStackTrace();
                    }

                });
    }

    private void loadBanners() {
        if (bannerLoading)
            return;
        // Set before subscribing, so calls made while this request runs return early.
        bannerLoading = true;
        homeApi.listModuleAdsPaged(
                "01",
                userSession.getUnitId(),
                "012",
                1,
                3
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<List<ModuleAd>>>(NewHomeFragment.this) {
                    @Override
                    public void onSuccess(BaseResponse<List<ModuleAd>> result) {
                        banners = result.getData();
                        showBanners();
                    }

                    @Override
                    public void onComplete(BaseResponse<List<ModuleAd>> baseResponse) {
                        // onComplete and showError both end the pull refresh and clear
                        // bannerLoading, so a failed load does not block later loads.
                        refreshPullLayout();
                        bannerLoading = false;
                    }
                }, new ErrorSubscriber(NewHomeFragment.this) {
                    @Override
                    public void showError(Throwable e) {
                        super.showError(e);
                        refreshPullLayout();
                        bannerLoading = false;
                    }

                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A request still running when the view goes away would otherwise leave the flag set and
        // block banner loads for the next view.
        bannerLoading = false;
    }


    /********************
     * 切换功能排序
     ******************************/
    private void swapFunctionSort(int from, int to) {
        // The dragged item takes the sort number at to, and each item from the next one through to
        // takes the number of the item before it. With sort numbers 10, 20, 30, 40 at positions
        // 0–3 and a move from 1 to 3, the result is position 1 = 40, 2 = 20, 3 = 30.
        List<FunctionConfig> updatedConfigs = new ArrayList<>();
        // from -> to
        if (from < to) {
            FunctionConfig prev = getFunctionConfig(to);
            FunctionConfig current = getFunctionConfig(from);
            int prevSortNum = current.getSortNum();
            current.setSortNum(prev.getSortNum());
            updatedConfigs.add(current);

            for (int i = from + 1; i <= to; i++) {
                FunctionConfig config = getFunctionConfig(i);
                if (config != null) {
                    int sortNum = config.getSortNum();
                    config.setSortNum(prevSortNum);
                    updatedConfigs.add(config);
                    prevSortNum = sortNum;
                }
            }
        } else {
            // Moving backward, from 3 to 1 with the same numbers: position 3 takes 20, then
            // position 2 takes 40 and position 1 takes 30, so sorting puts 3, 1, 2 in that order.
            FunctionConfig prev = getFunctionConfig(to);
            FunctionConfig current = getFunctionConfig(from);
            int prevSortNum = current.getSortNum();
            current.setSortNum(prev.getSortNum());
            updatedConfigs.add(current);

            for (int i = from - 1; i >= to; i--) {
                FunctionConfig config = getFunctionConfig(i);
                if (config != null) {
                    int sortNum = config.getSortNum();
                    config.setSortNum(prevSortNum);
                    updatedConfigs.add(config);
                    prevSortNum = sortNum;
                }
            }
        }
        // Saves only locally; onStop syncs the changes.
        functionConfigManager.updateFunctionConfigsLocal(updatedConfigs);
    }

    /**
     * The index is a grid position in selections, as reported by DynamicLayout.
     */
    private FunctionConfig getFunctionConfig(int index) {
        return selections.get(index).getNetConfig();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Sort changes from dragging are synced when the fragment stops, not on each swap.
        functionConfigManager.syncFunctionConfigs(getActivity());
    }

}
