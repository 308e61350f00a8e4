/*
 * Base activity that adds navigateToLogon, which opens the logon screen through
 * startActivityClearTop; its lifecycle overrides only call the superclass.
 */
package com.torsano.onebuilding.base;

import android.os.Bundle;

import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.onebuilding.component.account.activity.LogonActivity;

public abstract class CommunityActivity extends ActionBarActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void navigateToLogon() {
        startActivityClearTop(LogonActivity.class);
    }


}
