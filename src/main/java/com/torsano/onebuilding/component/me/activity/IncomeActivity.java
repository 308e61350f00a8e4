package com.torsano.onebuilding.component.me.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.component.me.fragment.IncomeFragment;

/**
 * 收益
 */

public class IncomeActivity extends CommunityActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        // On first creation, adds a new IncomeFragment into fragmentContainer, which activity_income must contain.
        // commit is asynchronous, so the fragment attaches after onCreate returns.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.fragmentContainer, new IncomeFragment());
            ft.commit();
        }

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_income;
    }
}
