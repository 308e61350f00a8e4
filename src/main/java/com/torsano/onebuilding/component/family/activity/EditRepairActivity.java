/*
 * Reads the repair status from the intent and, on first creation only, adds a RepairApplyFragment
 * carrying the repair id to fl_edit_repair.
 */
package com.torsano.onebuilding.component.family.activity;

import android.os.Bundle;

import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.component.family.fragment.RepairApplyFragment;

/**
 * 编辑报修：以报修表单（RepairApplyFragment）编辑 extra "id" 的报修；保存后表单以结果码 1000
 * 关闭本页。
 */
public class EditRepairActivity extends CommunityActivity {

    private int repairStatus;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_edit_repair;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        // A missing extra gives status 0; the value is read before the fragment is added, so it is
        // ready when the fragment asks for it.
        repairStatus = getIntent().getIntExtra("status", 0);
        // After a recreation the fragment manager restores the existing fragment, so adding
        // another one here would show a second form.
        if (savedInstanceState == null) {
            RepairApplyFragment fragment = new RepairApplyFragment();
            Bundle args = new Bundle();
            // A missing id is passed on as 0.
            args.putInt("id", getIntent().getIntExtra("id", 0));
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_edit_repair, fragment).commit();
        }
    }

    /**
     * Status of the repair being edited; above 1 the expected time can no longer change.
     */
    public int getRepairStatus() {
        return repairStatus;
    }
}
