/*
 * Hosts the coupon list screen: it sets the default bar style and puts one MyCouponFragment into
 * the layout's fragmentContainer.
 */
package com.torsano.onebuilding.component.me.activity;

import android.os.Bundle;

import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.component.me.fragment.MyCouponFragment;

/**
 * 我的优惠券, hosting MyCouponFragment.
 */
public class MyCouponActivity extends CommunityActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the fragment itself, and adding another would stack a second list on top.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, new MyCouponFragment()).commit();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_income;
    }
}
