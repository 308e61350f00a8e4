/*
 * Lists help topics and opens HelpInfoActivity with the type number for the tapped item.
 */
package com.torsano.onebuilding.component.family.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.base.CommunityActivity;

public class HelpListActivity extends CommunityActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_help_list;
    }


    /**
     * ci_question sends 2, ci_house 3 and ci_door 1. ci_video matches no case and keeps the
     * initial 0, which HelpInfoActivity shows as the video help page. Type 4, the lift page, is
     * never sent from these four items.
     */
    @OnClick({R.id.ci_question, R.id.ci_house, R.id.ci_door, R.id.ci_video})
    void onItemClick(View view){
        int type = 0;
        switch (view.getId()) {
            case R.id.ci_question:
                type = 2;
                break;
            case R.id.ci_house:
                type = 3;
                break;
            case R.id.ci_door:
                type = 1;
                break;
        }
        startActivity(new Intent(this, HelpInfoActivity.class)
                .putExtra(HelpInfoActivity.EXTRA_TYPE, type));
    }
}
