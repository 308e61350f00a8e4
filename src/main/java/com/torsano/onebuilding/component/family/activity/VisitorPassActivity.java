/*
 * Shows a two-tab visitor pass screen built on TabBaseActivity, with the door pass first and the
 * car pass second; neither tab requires ownership. After setupTabs it reads the "type" intent
 * extra, defaulting to 0, and switches to that tab without animation. So 0 keeps the door tab and
 * 1 opens the car tab.
 */
package com.torsano.onebuilding.component.family.activity;

import android.os.Bundle;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.component.family.fragment.CarVisitorPassFragment;
import com.torsano.onebuilding.component.family.fragment.DoorVisitorPassFragment;

import java.util.ArrayList;
import java.util.List;

public class VisitorPassActivity extends TabBaseActivity {
    private int passType = 0;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        List<TabItem> tabList = new ArrayList<>();
        CarVisitorPassFragment carVisitorPassFragment = new CarVisitorPassFragment();
        DoorVisitorPassFragment doorVisitorPassFragment = new DoorVisitorPassFragment();
        // The order of these adds fixes the tab indexes that the "type" extra refers to: door is 0
        // and car is 1.
        tabList.add(new TabItem(getString(R.string.visitor_tab_door), doorVisitorPassFragment));
        tabList.add(new TabItem(getString(R.string.visitor_tab_car), carVisitorPassFragment));
        setupTabs(tabList);

        passType = getIntent().getIntExtra("type", 0);
        // setupTabs has already selected tab 0, so a type of 0 changes nothing, while 1 moves the
        // pager and the page listener then highlights the car head.
        setCurrentTab(passType, false);
    }
}
