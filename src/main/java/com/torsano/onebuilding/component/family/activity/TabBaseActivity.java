/*
 * Hosts a row of tab heads above a ViewPager whose pages are fragments supplied by subclasses. A
 * subclass calls setupTabs from its own onCreate after super.onCreate, as VisitorPassActivity
 * does. setupTabs builds one head per TabItem, installs the pager adapter and a page listener, and
 * selects tab 0. Head clicks and pager swipes both go through selectTab, which can refuse a tab
 * that needs house ownership and move the pager back. setSelectedTab keeps the head highlight, the
 * pager page and selectedPosition in step, and tabs and tabHolders are parallel lists indexed by
 * tab position.
 */
package com.torsano.onebuilding.component.family.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.AppConfig;
import com.torsano.onebuilding.common.tools.AppUtils;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.house.HouseStore;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * @desc 带有TabBar的功能界面
 */

public class TabBaseActivity extends CommunityActivity {

    @BindView(R.id.ll_tab_container)
    LinearLayout mLlTabContainer;
    @BindView(R.id.vp_tab_content)
    ViewPager mVpPagers;

    @Inject
    HouseStore repository;
    @Inject
    AppPrefs dataManager;

    private TabPagerAdapter pagerAdapter;
    private TabViewHolder currentHolder;

    /**
     * Null until setupTabs stores the list; the adapter and page listener both read it, and holder
     * i in tabHolders matches tabs entry i because addTab runs in list order.
     */
    List<TabItem> tabs = null;
    List<TabViewHolder> tabHolders = new ArrayList<>();
    /**
     * -1 marks "nothing selected", so the first setSelectedTab skips resetting a previous head and
     * always proceeds, since no tab index equals -1.
     */
    private int selectedPosition = -1;
    /**
     * One shared weight-1 params object gives every tab head an equal share of the container;
     * divider views get their own params instead.
     */
    private final LinearLayout.LayoutParams tabLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F);
    public int defaultTab = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Inject fields repository and dataManager through the app component.
        App.getAppComponent().inject(this);

        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_tabbase;
    }

    /**
     * Call once, with a non-empty list: each call appends heads and holders without removing
     * earlier ones, and the closing setSelectedTab(0) indexes tabHolders, so an empty list throws
     * IndexOutOfBoundsException.
     */
    protected void setupTabs(List<TabBaseActivity.TabItem> tabs) {
        this.tabs = tabs;
        for (int i = 0; i < this.tabs.size(); i++) {
            addTab(i, this.tabs.get(i));
        }

        pagerAdapter = new TabBaseActivity.TabPagerAdapter(getSupportFragmentManager());
        mVpPagers.setAdapter(pagerAdapter);
        // Swipes reach selectTab through this listener, so the ownership check applies to swiping
        // as well as to head clicks.
        mVpPagers.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                final TabBaseActivity.TabItem tabItem = TabBaseActivity.this.tabs.get(position);
                selectTab(tabItem, position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        pagerAdapter.notifyDataSetChanged();
        // Selects the first tab directly through setSelectedTab, highlighting head 0 and setting
        // selectedPosition to 0.
        setSelectedTab(0);
    }

    /**
     * 点击Tab时的响应事件
     */
    protected void selectTab(final TabItem tabItem, final int position) {
        // 判断是否需要验证身份
        if (tabItem.requiresOwnership) {
            // checkHouseAuth is given the tab's own communityId, and only an OWN result lets the
            // tab become selected.
            if (AppUtils.checkHouseAuth(this, tabItem.communityId) == AppConfig.OwnershipStatus.OWN) {
                setSelectedTab(position);
            } else {
                // On refusal the pager returns to the last accepted page. After a swipe the pager
                // has already moved, so this undoes the swipe; after a click the pager has not
                // moved, so the current page stays.
                mVpPagers.setCurrentItem(selectedPosition, true);
            }
        } else {
            setSelectedTab(position);
        }
    }

    /**
     * 设置当前显示的Tab页面
     *
     * @param index     Tab页面索引
     * @param autoScoll 是否有切换页面效果
     */
    public void setCurrentTab(int index, boolean autoScoll) {
        // Only moves the pager; the head highlight follows through the page listener and
        // selectTab, so a tab that needs ownership can still be refused here.
        mVpPagers.setCurrentItem(index, autoScoll);
    }

    private void addTab(final int index, final TabBaseActivity.TabItem tabItem) {
        // A divider goes before every head except the first, so 3 tabs give 2 dividers and 5
        // container children. Container child indexes are therefore not tab indexes, and heads are
        // looked up through tabHolders instead.
        if (index > 0) {
            //生成竖线作为分割线
            applyBarStyle();
        }
        // Inflating with a null parent drops the head's root layout params, so tabLayoutParams
        // alone sizes it when it is added.
        View tabHeadView = LayoutInflater.from(this).inflate(R.layout.view_tabbase_head, null);

        // currentHolder is overwritten for each tab and ends as the last tab's holder; the
        // per-index holder lives in tabHolders.
        currentHolder = new TabViewHolder(tabHeadView);
        currentHolder.mTitle.setText(tabItem.title);
        tabHolders.add(currentHolder);
        mLlTabContainer.addView(tabHeadView, tabLayoutParams);
        // The listener captures this tab's index and TabItem, so a click re-runs the ownership
        // check for exactly the item that was registered.
        tabHeadView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectTab(tabItem, index);
            }
        });
    }

    private void applyBarStyle() {
        View line = new View(this);

        // The divider is div_line_height wide and full height, inset by space10 at the top and
        // bottom.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelSize(R.dimen.div_line_height), LinearLayout.LayoutParams.MATCH_PARENT);
        int margin = getResources().getDimensionPixelOffset(R.dimen.space10);
        params.setMargins(0, margin, 0, margin);

        line.setBackgroundColor(getResources().getColor(R.color.divider_gray_dark));

        line.setLayoutParams(params);
        mLlTabContainer.addView(line);
    }

    private void setSelectedTab(int index) {

        // Re-selecting the current index does nothing, so repeated calls for the same tab are
        // harmless.
        if (index != selectedPosition) {

            // Skipped on the first selection, when selectedPosition is -1. Example: setupTabs with
            // two tabs selects 0 from -1 and only highlights head 0. A later setSelectedTab(1)
            // greys head 0, highlights head 1 and stores 1.
            if (selectedPosition >= 0) {
                TabBaseActivity.TabViewHolder viewHolder = tabHolders.get(selectedPosition);
                viewHolder.mBottomLine.setVisibility(View.INVISIBLE);
                viewHolder.mTitle.setTextColor(getResources().getColor(R.color.font_secondary));
            }

            TabBaseActivity.TabViewHolder viewHolder = tabHolders.get(index);
            viewHolder.mBottomLine.setVisibility(View.VISIBLE);
            // selectedPosition is updated only after this call, so if moving the pager reports a
            // page change back through the page listener into selectTab, that nested call still
            // sees a different index and repeats the highlight before this call finishes.
            mVpPagers.setCurrentItem(index, true);
            viewHolder.mTitle.setTextColor(getResources().getColor(R.color.font_special));

            selectedPosition = index;
        }
    }

    /**
     * Its three view fields are filled by ButterKnife.bind from the inflated tab head view; the
     * holder keeps no reference to that view itself.
     */
    static class TabViewHolder {
        @BindView(R.id.tv_title)
        TextView mTitle;
        @BindView(R.id.iv_msg_hint)
        ImageView mDot;
        @BindView(R.id.iv_line)
        ImageView mBottomLine;

        TabViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Pages come straight from the TabItems, so page i is tabs[i].fragment and the count always
     * equals tabs.size(); the adapter is only created after tabs has been stored.
     */
    private class TabPagerAdapter extends FragmentPagerAdapter {
        private TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tabs.get(position).fragment;
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).title;
        }
    }

    /**
     * The constructor that is used decides whether selectTab checks house ownership before showing
     * the tab.
     */
    protected static class TabItem {
        public String title;
        public Fragment fragment;

        /**
         * Only the three-argument constructor sets this to true, and communityId is read only when
         * it is true.
         */
        boolean requiresOwnership;
        private int communityId;

        public TabItem(String title, Fragment fragment) {
            this.title = title;
            this.fragment = fragment;
            requiresOwnership = false;
        }

        /**
         * 需要验证身份的模块
         */
        public TabItem(String title, Fragment fragment, int communityId) {
            this.title = title;
            this.fragment = fragment;
            this.requiresOwnership = true;
            this.communityId = communityId;
        }
    }
}
