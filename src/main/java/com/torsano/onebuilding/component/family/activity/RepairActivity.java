/*
 * Sets up a record tab and an apply tab for logged-in users and sends everyone else to logon. A
 * static flag lets the next onStart switch to the record tab and reload it.
 */
package com.torsano.onebuilding.component.family.activity;

import android.os.Bundle;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.component.family.fragment.RepairApplyFragment;
import com.torsano.onebuilding.component.family.fragment.RepairListFragment;

import java.util.ArrayList;

/**
 * 物业报修：报修记录和我要报修两个标签页。
 */
public class RepairActivity extends TabBaseActivity {

    /**
     * Both fragments are created along with the activity and passed to setupTabs in this order, so
     * the record list is tab 0.
     */
    RepairListFragment recordFragment = new RepairListFragment();
    RepairApplyFragment applyFragment = new RepairApplyFragment();
    /**
     * Set after a repair is filed; onStart then shows and reloads the record list once.
     */
    public static boolean needRefresh = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When not logged in, the page opens logon and closes itself, and no tabs are set up.
        if (!dataManager.isLoggedIn()) {
            navigateToLogon();
            finish();
        } else {
            ArrayList<TabItem> tabs = new ArrayList<>();
            tabs.add(new TabItem(getString(R.string.family_repair_recode), recordFragment));
            tabs.add(new TabItem(getString(R.string.family_repair_want), applyFragment, R.string.family_not_repair));
            setupTabs(tabs);
        }
    }

    public void onStart() {
        super.onStart();
        // The flag is static, so it is shared by every instance and is still set when this page
        // starts again.
        if (needRefresh) {
            // It is reset before the reload, so each time it is set the list reloads only once.
            needRefresh = false;
            // Index 0 is the record tab, because it was added first in onCreate.
            setCurrentTab(0, false);
            recordFragment.refreshList();
        }
    }
}
