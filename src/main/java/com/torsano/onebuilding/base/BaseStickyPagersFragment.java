/*
 * Base fragment for a collapsing header above tabs and a ViewPager of module pages, wrapped in a
 * pull-to-refresh layout. setupViews asks subclasses for optional home, header, tabs and
 * collapsing views and inserts the non-null ones. It then builds the pager adapter over
 * pagerModules, installs the refresh handler and calls initPagers. Subclasses supply pages through
 * setModules, which refreshes the adapter and rebinds tab clicks. A pull is allowed only when the
 * header is fully expanded and the current page's ViewHelper reports its content at the top. A
 * refresh calls onRefresh and makes that page release its resources; subclasses end the animation
 * with refreshPullLayout.
 */
package com.torsano.onebuilding.base;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.talleno.cbase.ui.BaseFragment;
import com.talleno.cbase.ui.pullrefresh.DefaultPtrlFrameLayout;
import com.talleno.cwidget.ultra_ptr.PtrDefaultHandler;
import com.talleno.cwidget.ultra_ptr.PtrFrameLayout;
import com.talleno.cwidget.ultra_ptr.PtrHandler;
import com.talleno.cwidget.view.helper.ViewHelper;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.component.main.adapter.LifePagerAdapter;
import com.torsano.onebuilding.models.MainModule;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 吸顶带ViewPager的基类视图
 */
public abstract class BaseStickyPagersFragment extends BaseFragment {

    @BindView(R.id.abl_header_container)
    AppBarLayout mAblHeaderContainer;
    @BindView(R.id.vp_pagers)
    ViewPager mVpPagers;
    @BindView(R.id.cl_scroll_container)
    CoordinatorLayout mClScrollContainer;
    @BindView(R.id.dpfl_contiainer)
    DefaultPtrlFrameLayout mDpflContiainer;
    @BindView(R.id.ll_home_container)
    LinearLayout mLlHomeContainer;
    @BindView(R.id.ctl_collapsing_container)
    CollapsingToolbarLayout mCtlCollapsingContainer;

    /**
     * Same list instance is handed to the pager adapter; setModules refills it in place rather
     * than replacing it.
     */
    private List<MainModule> pagerModules = new ArrayList<>();
    private LifePagerAdapter pagerAdapter = null;

    public void setupViews() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View home = createHomeView(inflater, mLlHomeContainer);
        View header = createHeader(inflater, mAblHeaderContainer);
        View tabs = createTabsView(inflater, mAblHeaderContainer);
        View collapsing = createCollapsingView(inflater, mCtlCollapsingContainer);
        mClScrollContainer.setStatusBarBackground(null);
        mCtlCollapsingContainer.setExpandedTitleColor(Color.TRANSPARENT);
        mCtlCollapsingContainer.setStatusBarScrimColor(Color.TRANSPARENT);
        if (home != null) {
            // Index 0 puts the home view first, which is also the child getHomeView reads back.
            mLlHomeContainer.addView(home, 0);
        }
        if (header != null) {
            mCtlCollapsingContainer.addView(header);
        }
        if (tabs != null) {
            mAblHeaderContainer.addView(tabs);
        }
        if (collapsing != null) {
            mCtlCollapsingContainer.addView(collapsing);
        }

        pagerAdapter = new LifePagerAdapter(getActivity(), getChildFragmentManager(), pagerModules);
        mVpPagers.setAdapter(pagerAdapter);
        // Keeps one page on each side of the current page alive.
        mVpPagers.setOffscreenPageLimit(1);
        setupPullRefresh();
        initPagers();
    }

    protected View createHomeView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    protected ViewPager getViewPager() {
        return mVpPagers;
    }

    protected CollapsingToolbarLayout getCollapsingToolbar() {
        return mCtlCollapsingContainer;
    }

    protected View createCollapsingView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    public View getHomeView() {
        return mLlHomeContainer != null ? mLlHomeContainer.getChildAt(0) : null;
    }

    public View getCollapsingChild() {
        return mCtlCollapsingContainer != null ? mCtlCollapsingContainer.getChildAt(0) : null;
    }

    public View getTabContainer() {
        // Depends on the tabs view being the app bar's second child; null before binding.
        return mAblHeaderContainer != null ? mAblHeaderContainer.getChildAt(1) : null;
    }

    protected abstract void initPagers();

    /**
     * Requires setupViews to have run, since pagerAdapter is created there and would otherwise be
     * null.
     */
    protected void setModules(List<MainModule> modules) {
        pagerModules.clear();
        pagerModules.addAll(modules);
        pagerAdapter.notifyDataSetChanged();
        bindTabClicks(mVpPagers, getTabContainer(), modules);
    }

    protected void bindTabClicks(ViewPager pager, View tabs, List<MainModule> modules) {
        if (tabs != null) {
            TabLayout tbTabs = (TabLayout) tabs.findViewById(R.id.tl_tabs);
            if (tbTabs != null) {
                // Existing tabs are dropped, then setupWithViewPager rebuilds one tab per adapter
                // page. Child 0 of the TabLayout holds the tab views, and a module's listener,
                // when present, replaces the default tab click. modules needs at least as many
                // entries as there are tabs, or get(i) throws.
                tbTabs.removeAllTabs();
                tbTabs.setupWithViewPager(mVpPagers);
                ViewGroup tabStrip = (ViewGroup) tbTabs.getChildAt(0);
                for (int i = 0; i < tabStrip.getChildCount(); i++) {
                    View tabView = tabStrip.getChildAt(i);
                    View.OnClickListener clickListener = modules.get(i).getListener();
                    if (clickListener != null) {
                        tabView.setOnClickListener(clickListener);
                    }
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are built before the onViewsReady hook, so subclasses can rely on them there.
        setupViews();
        onViewsReady();
    }

    public void onViewsReady() {

    }

    private void setupPullRefresh() {
        mDpflContiainer.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Any nonzero y means the app bar has been scrolled; for example, a header moved
                // up 120 px gives -120 and the pull is refused.
                float headerY = mAblHeaderContainer.getY();
                if (headerY != 0) {
                    return false;
                }
                int currentIndex = mVpPagers.getCurrentItem();
                // Guards against a current page index with no module yet, such as before
                // setModules has filled the list.
                if (currentIndex >= pagerModules.size()) {
                    return false;
                }
                BaseFragment fragment = pagerModules.get(currentIndex).getFragment();
                View contentView = null;
                if (fragment instanceof ViewHelperHolder) {
                    ViewHelper helper = ((ViewHelperHolder) fragment).getViewHelper();
                    // An inactive helper on the page, or on its child helper, blocks the pull.
                    if (!helper.isActive()) {
                        return false;
                    }
                    contentView = helper.getScrollableView();
                    if (contentView == null) {
                        ViewHelper subHelper = helper.getChildHelper();
                        if (subHelper != null) {
                            if (!subHelper.isActive()) {
                                return false;
                            }
                            contentView = subHelper.getScrollableView();
                        }
                    }
                }
                // With no scrollable view known, the pull is allowed; otherwise only when
                // PtrDefaultHandler finds that view scrolled to its top.
                if (contentView == null || PtrDefaultHandler.checkContentCanBePulledDown(frame, contentView, header)) {
                    return true;
                }
                return false;
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The subclass refresh starts first, then the visible page is asked to reload
                // through releaseResources.
                onRefresh();
                int currentIndex = mVpPagers.getCurrentItem();
                if (currentIndex < pagerModules.size()) {
                    // Only page fragments that are ViewHelperHolders release their resources.
                    BaseFragment fragment = pagerModules.get(currentIndex).getFragment();
                    if (fragment instanceof ViewHelperHolder) {
                        ((ViewHelperHolder) fragment).releaseResources();
                    }
                }
            }
        });
    }

    public View createTabsView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.view_default_tabs, container, false);
        TabLayout tbTabs = (TabLayout) view.findViewById(R.id.tl_tabs);
        // Starts hidden, so tabs stay invisible unless a subclass shows this view or overrides the
        // method.
        view.setVisibility(View.GONE);
        return view;
    }

    public abstract View createHeader(LayoutInflater inflater, ViewGroup container);

    public abstract void onRefresh();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_sticky_pagers;
    }

    protected void refreshPullLayout() {
        // Safe to call after the view is gone, because the unbind step nulls the layout.
        if (mDpflContiainer != null) {
            mDpflContiainer.refreshComplete();
        }
    }
}
