/*
 * Abstract fragment that hosts a ViewPager of tab fragments under a collapsing app bar. setTabs
 * copies the tab list into a list the pager adapter shares by reference, collects each tab's
 * ViewHelper into tabController, and reselects the tab whose title was last selected.
 * onViewCreated builds the pager, the optional collapsing content and the tab header, then calls
 * onTabsReady. Whether the header was expanded is saved in onDestroyView and applied again the
 * next time the pager is set up.
 */
package com.torsano.onebuilding.base;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.talleno.cbase.ui.BaseFragment;
import com.talleno.cwidget.view.helper.ViewHelper;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.models.StickyTab;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseTabStickyFragment extends BaseFragment implements ViewHelperHolder {
    @BindView(R.id.abl_header_container)
    AppBarLayout mAblHeaderContainer;
    @BindView(R.id.ctl_collapsing_container)
    CollapsingToolbarLayout mCtlCollapsingContainer;

    /**
     * The list object is never replaced, because TabPagerAdapter keeps this same reference; it
     * must be changed in place (clear/addAll) for the adapter to see new tabs.
     */
    private List<StickyTab> tabs = new ArrayList<>();

    @BindView(R.id.vp_pagers)
    ViewPager mVpPagers;
    private TabPagerAdapter pagerAdapter;
    /**
     * Survives view destruction: captured in onDestroyView and applied without animation in
     * setupPager.
     */
    private boolean headerExpanded = true;

    /**
     * Title of the page last selected by the user, so setTabs can reselect it by title even if its
     * position changes in a new list.
     */
    private String selectedTitle;

    private ViewHelper tabController = new ViewHelper();

    public void setTabs(List<StickyTab> tabList) {
        tabs.clear();
        tabs.addAll(tabList);
        List<ViewHelper> viewHelpers = new ArrayList<>();
        for (StickyTab st : tabList) {
            // Each tab fragment must be non-null; it is used here as a ViewHelperHolder and cast
            // to Fragment in the adapter, so it has to be both.
            viewHelpers.add(st.fragment.getViewHelper());
        }
        tabController.setHelpers(viewHelpers);
        // Before setupPager runs the adapter is null; since it later receives the same list, tabs
        // set early still show once the pager is built.
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
        // Skipped while the view is not bound. Example with titles A, B, C: selectedTitle "B"
        // selects index 1 and returns; a null or unmatched title reaches i == 2 and selects index
        // 0.
        if (tabs != null && tabs.size() > 0 && mVpPagers != null) {
            int count = tabs.size();
            for (int i = 0; i < count; i++) {
                StickyTab tab = tabs.get(i);
                if (selectedTitle != null && selectedTitle.equals(tab.title)) {
                    mVpPagers.setCurrentItem(i);
                    return;
                }

                if (i == count - 1 && count > 0) {
                    mVpPagers.setCurrentItem(0);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_around;
    }

    @Override
    public ViewHelper getViewHelper() {
        return tabController;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setup runs before onTabsReady so subclasses find the pager and header already in place.
        setup();
        onTabsReady();
    }

    @Override
    public void onDestroyView() {
        if (mAblHeaderContainer != null) {
            // A y of 0 is treated as fully expanded; any offset from scrolling the bar up counts
            // as collapsed.
            if (mAblHeaderContainer.getY() == 0) {
                headerExpanded = true;
            } else {
                headerExpanded = false;
            }
        }
        super.onDestroyView();
    }

    public View getCollapsingChildView() {
        if (mCtlCollapsingContainer != null) {
            return mCtlCollapsingContainer.getChildAt(0);
        }
        return null;
    }

    // 设置子Fragment
    public void setup() {
        setupPager();
    }

    /**
     * 分页设置viewpager
     */
    protected void setupPager() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The adapter gets the field's list itself, not a copy.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabs);

        mVpPagers.setAdapter(pagerAdapter);
        mVpPagers.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabController.setCurrentIndex(position);
                // Kept in sync with the pager so setTabs can restore the selection later.
                selectedTitle = tabs.get(position).title;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Inserted at index 0 so it sits below the other children of the collapsing container; a
        // null result adds nothing.
        View collapsingView = createCollapsingContent(inflater, mCtlCollapsingContainer);
        if (collapsingView != null) {
            mCtlCollapsingContainer.addView(collapsingView, 0);
        }
        View headerView = createTabHeader(mAblHeaderContainer, mVpPagers);
        // Appended after the app bar's existing children; getTabsView depends on where it lands.
        mAblHeaderContainer.addView(headerView);
        // the header counts as at the top while the app bar sits at y == 0
        tabController.setTopChecker(new ViewHelper.TopChecker() {
            @Override
            public boolean isAtTop() {
                return mAblHeaderContainer.getY() == 0;
            }
        });

        // Restores the state saved in onDestroyView; the false argument skips the animation.
        mAblHeaderContainer.setExpanded(headerExpanded, false);
    }

    /**
     * Hook for subclasses; the default null means no collapsing content is added.
     */
    public View createCollapsingContent(LayoutInflater inflater, ViewGroup parent) {
        return null;
    }



    /**
     * Returns the app bar's second child, which is the header from createTabHeader only if the
     * layout gives the app bar exactly one child before setupPager appends it.
     */
    public final View getTabsView() {
        return mAblHeaderContainer.getChildAt(1);
    }

    /**
     * Hook called once per view creation, after setup has built the pager and header.
     */
    public void onTabsReady() {

    }


    /**
     * Default header: the TabLayout is linked to the pager, so tab labels come from getPageTitle
     * and tapping a tab changes the page.
     */
    public View createTabHeader(ViewGroup parent, ViewPager vPager) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View tabView = inflater.inflate(R.layout.view_default_child_tabs, parent, false);
        TabLayout tlTabs = (TabLayout) tabView.findViewById(R.id.tl_tabs);
        tlTabs.setupWithViewPager(vPager);
        return tabView;
    }


    /**
     * Returns null when the pager is not bound or no tabs are set; otherwise the fragment at the
     * pager's current index.
     */
    private ViewHelperHolder getCurrentTabFragment() {
        ViewHelperHolder tabFragment = null;
        if (mVpPagers != null && tabs.size() > 0) {
            int currentIndex = mVpPagers.getCurrentItem();
            tabFragment = tabs.get(currentIndex).fragment;
        }
        return tabFragment;
    }

    @Override
    public void releaseResources() {
        ViewHelperHolder tabFragment = getCurrentTabFragment();
        if (tabFragment != null) {
            tabFragment.releaseResources();
        }
    }

    public class TabPagerAdapter extends FragmentStatePagerAdapter {

        private List<StickyTab> tabs;

        public TabPagerAdapter(FragmentManager fm, List<StickyTab> tabs) {
            super(fm);
            this.tabs = tabs;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page, so a new tab list
            // replaces the existing fragments instead of keeping them.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {

            // Hands out the StickyTab's own fragment instance rather than creating one, so each
            // instance must belong to only one tab.
            return (Fragment) tabs.get(position).fragment;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }

        @Override
        public Parcelable saveState() {
            // Returning null gives the ViewPager no saved page state, so fragment state is not
            // restored from an earlier instance state.
            return null;
        }
    }

}
