/*
 * Shows payment records in swipeable tabs, one PaymentFragment per category code, with a
 * TabPageIndicator tied to the ViewPager. The tabs list supplies each page's fragment, title and
 * the page count. It must be filled before the adapter is set, since getCount reads tabs.size().
 */
package com.torsano.onebuilding.component.me.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.component.me.fragment.PaymentFragment;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

public class PaymentActivity extends CommunityActivity {

    @BindView(R.id.pageIndicator)
    TabPageIndicator mPageIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    List<PaymentTab> tabs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getAppComponent().inject(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        // Fills tabs; it must run before setAdapter so that the adapter sees five pages.
        applyBarStyle();
        mViewPager.setAdapter(new PaymentPagerAdapter(getSupportFragmentManager()));
        mPageIndicator.setViewPager(mViewPager);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_payment;
    }

    private void applyBarStyle() {
        // Tab order fixes position-to-category mapping: positions 0 to 4 pass codes 0, 10, 40, 30
        // and 11, so position 2 creates PaymentFragment.newInstance(40).
        tabs.add(new PaymentTab(R.string.me_payment_business_all,0));
        tabs.add(new PaymentTab(R.string.me_payment_business_shop,10));
        tabs.add(new PaymentTab(R.string.me_payment_business_family,40));
        tabs.add(new PaymentTab(R.string.me_payment_business_car,30));
        tabs.add(new PaymentTab(R.string.me_payment_business_service,11));
    }

    /**
     * FragmentPagerAdapter keeps created fragments in the fragment manager and calls getItem only
     * when a position has no fragment yet.
     */
    private class PaymentPagerAdapter extends FragmentPagerAdapter {

        public PaymentPagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @Override
        public Fragment getItem(int position) {
            return PaymentFragment.newInstance(tabs.get(position).category);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title is resolved from the tab's string resource on each call.
            return getString(tabs.get(position).titleRes);
        }

        @Override
        public int getCount() {
            return tabs.size();
        }
    }

    /**
     * Pairs a tab title resource with the category code passed to its fragment.
     */
    private class PaymentTab {
        private int titleRes;
        private int category;

        public PaymentTab(int titleRes, int category) {
            this.titleRes = titleRes;
            this.category = category;
        }
    }
}
