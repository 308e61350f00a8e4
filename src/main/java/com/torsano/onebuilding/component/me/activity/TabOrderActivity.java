/*
 * Builds a four-page tab screen of order lists, with one OrderListFragment per status, titled by
 * the kind passed in the intent. As each page's fragment is attached, the pager adapter records it
 * by position in the inherited fragments map. reloadCurrent uses that map to refresh the page on
 * screen. It runs after a matching result from the order detail page, which a fragment starts
 * under request code 102, and after each of the three operation callbacks of the base activity.
 */
package com.torsano.onebuilding.component.me.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import butterknife.BindView;

import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.OrderApi;
import com.torsano.onebuilding.component.me.fragment.BaseOrderFragment;
import com.torsano.onebuilding.component.me.fragment.OrderListFragment;
import com.viewpagerindicator.TabPageIndicator;

/**
 * 我的订单: the orders of one kind ("type" 0 shop, 1 around, 2 crowd, for the title), a tab per
 * order status. An order changed on its detail page reloads the tab shown.
 */
public class TabOrderActivity extends BaseOrderActivity {

    @BindView(R.id.pageIndicator)
    TabPageIndicator mPageIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    // set by TabOrderActivityInjector
    public OrderApi orderApi;

    private final int[] titles = {R.string.me_order_title_shop, R.string.me_order_title_around, R.string.me_order_title_crowd};
    /**
     * tabs and statuses are read by the same position, so both must keep the same length; getCount
     * counts tabs.
     */
    private final int[] tabs = {R.string.me_order_all, R.string.me_order_pending, R.string.me_order_paid, R.string.me_order_expired};
    /** MyOrderListRequest's orderStatus of each tab; null asks for all. */
    private final String[] statuses = {null, "pending", "purchased", "expired"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection fills orderApi, which each OrderListFragment reads through this activity, so
        // it must run before the pager is set up.
        App.getAppComponent().inject(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        // type must be 0, 1 or 2; without the extra it is 0, which gives the shop title.
        setTitleResource(titles[getIntent().getIntExtra("type", 0)]);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return OrderListFragment.newInstance(statuses[position]);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Recording here rather than in getItem also catches the fragments that the
                // fragment manager restores after recreation, for which getItem is not called.
                BaseOrderFragment fragment = (BaseOrderFragment) super.instantiateItem(container, position);
                fragments.put(position, fragment);
                return fragment;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(tabs[position]);
            }

            @Override
            public int getCount() {
                return tabs.length;
            }
        });
        mPageIndicator.setViewPager(mViewPager);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_payment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail page answers 330 (received), 331 (cancelled) or 332 (evaluated).
        if (requestCode == 102 && resultCode >= 330 && resultCode <= 332) {
            // Results reach this activity and not the fragment, because the fragment starts the
            // detail page through getActivity().
            reloadCurrent();
        }
    }

    private void reloadCurrent() {
        // A page that is not yet attached has no entry, so the lookup can give null and the
        // refresh is then skipped.
        currentFragment = fragments.get(mViewPager.getCurrentItem());
        if (currentFragment != null) {
            currentFragment.mPrlvOrderList.autoRefresh();
        }
    }

    @Override
    protected void onOperationOne(String orderId) {
        reloadCurrent();
    }

    @Override
    protected void onOperationTwo(String orderId) {
        reloadCurrent();
    }

    @Override
    protected void onOperationThree(String orderId) {
        reloadCurrent();
    }
}
