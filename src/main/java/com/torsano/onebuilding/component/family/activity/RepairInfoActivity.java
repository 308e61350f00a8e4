/*
 * Shows one repair in two tabs, details with comments first and handling progress second, and adds
 * bar actions once the progress tab reports the repair's status. The repair id read at creation
 * feeds the comment fragment and both action intents. The status last reported is kept in a field,
 * so the edit action always sends the newest one. Results from the edit and withdraw screens set
 * the shared RepairActivity.needRefresh flag; an edit reloads the details in place, while a
 * withdrawal closes this page.
 */
package com.torsano.onebuilding.component.family.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.component.family.fragment.CommentFragment;
import com.torsano.onebuilding.component.family.fragment.ProgressFragment;

import java.util.ArrayList;

/**
 * 报修详情：详情与评论、处理进度两个标签页。未受理（状态 1）的报修可编辑，未完成的可撤回。
 */
public class RepairInfoActivity extends TabBaseActivity {

    /**
     * Built in onCreate rather than here because it needs the repair id from the intent.
     */
    CommentFragment detailFragment;
    ProgressFragment progressFragment = new ProgressFragment();
    private int repairId;
    private int status;
    private boolean editButtonAdded;
    private boolean returnButtonAdded;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<TabItem> tabs = new ArrayList<>();
        // Repair id from the "data" extra; 0 when absent.
        repairId = getIntent().getIntExtra("data", 0);
        // 2 is the comment type of repair details.
        detailFragment = CommentFragment.newInstance(2, repairId);
        tabs.add(new TabItem(getString(R.string.family_repair_info), detailFragment));
        tabs.add(new TabItem(getString(R.string.family_repair_process), progressFragment));
        setupTabs(tabs);
    }

    /**
     * Called by ProgressFragment with the loaded repair's status; adds the edit and return
     * actions the status allows, each once.
     */
    public void setSelectedTab(int index) {
        // Stored on every call, not only the first, so an edit launched later carries the current
        // status.
        status = index;
        // The flags keep a repeated status report, such as one after a reload, from adding the
        // same action twice; once added, an action stays even if a later status would not allow
        // it.
        if (status == 1 && !editButtonAdded) {
            editButtonAdded = true;
            addTextMenu(R.string.repair_text_edit, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(RepairInfoActivity.this, EditRepairActivity.class);
                    in.putExtra("id", repairId);
                    in.putExtra("status", status);
                    startActivityForResult(in, 1001);
                }
            });
        }
        // Every status except 3 allows withdrawing; e.g. status 1 gets both actions, status 2 only
        // the withdraw action, status 3 neither.
        if (status != 3 && !returnButtonAdded) {
            returnButtonAdded = true;
            addTextMenu(R.string.repair_text_return, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent in = new Intent(RepairInfoActivity.this, ReturnActivity.class);
                    in.putExtra("return_title", getString(R.string.return_repair));
                    in.putExtra("return_id", repairId);
                    // Type 5 tells ReturnActivity that the id is a repair.
                    in.putExtra("return_type", 5);
                    startActivityForResult(in, 1002);
                }
            });
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the code the edit screen returns after a saved edit; any other result leaves the
        // page as it is.
        if (requestCode == 1001 && resultCode == 1000) {
            // The repair was edited: the list reloads when shown and the details reload now.
            RepairActivity.needRefresh = true;
            detailFragment.setUserVisibleHint(true);
        } else if (requestCode == 1002 && resultCode != RESULT_CANCELED) {
            RepairActivity.needRefresh = true;
            finish();
        }
    }
}
