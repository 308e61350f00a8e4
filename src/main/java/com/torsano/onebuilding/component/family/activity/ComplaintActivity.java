/*
 * Complaint screen with a record tab and an apply tab, requiring login like the headline screen.
 * ComplaintInfoActivity sets needRefresh after a completed return, and the next onStart switches
 * to the record tab and reloads its list.
 */
package com.torsano.onebuilding.component.family.activity;

import android.os.Bundle;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.component.family.fragment.ComplaintApplyFragment;
import com.torsano.onebuilding.component.family.fragment.ComplaintListFragment;

import java.util.ArrayList;

public class ComplaintActivity extends TabBaseActivity {

    ComplaintListFragment recordFragment = new ComplaintListFragment();
    ComplaintApplyFragment applyFragment = new ComplaintApplyFragment();
    public static boolean needRefresh = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!dataManager.isLoggedIn()) {
            navigateToLogon();
            finish();
        } else {
            // Set before setupTabs; index 1 is the apply tab in the list built below.
            defaultTab = 1;
            ArrayList<TabItem> tabs = new ArrayList<>();
            tabs.add(new TabItem(getString(R.string.family_complaint_recode), recordFragment));
            tabs.add(new TabItem(getString(R.string.family_complaint_want), applyFragment, R.string
                    .family_not_complaint));
            setupTabs(tabs);
        }
    }

    public void onStart() {
        super.onStart();
        if (needRefresh) {
            // The flag is reset first so the reload happens once per request.
            this.needRefresh = false;
            setCurrentTab(0, false);
            recordFragment.refreshList();
        }
    }

}
