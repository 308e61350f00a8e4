package com.torsano.onebuilding.component.me.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.component.me.fragment.MyCollectionsFragment;
import com.viewpagerindicator.TabPageIndicator;

/**
 * 我的收藏: a tab of saved goods (collect type 1) and one of saved merchants (collect type 2).
 */
public class MyCollectionActivity extends CommunityActivity {

    @BindView(R.id.pageIndicator)
    TabPageIndicator mPageIndicator;
    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    private final int[] titles = {R.string.me_collect_goods, R.string.me_collect_business};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return MyCollectionsFragment.newInstance(position + 1);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });
        mPageIndicator.setViewPager(mViewPager);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_payment;
    }
}
