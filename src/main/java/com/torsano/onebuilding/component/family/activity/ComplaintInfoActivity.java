/*
 * Complaint detail with a detail tab and a progress tab for the complaint whose id arrives in the
 * "data" extra. setSelectedTab may add a return menu item that opens ReturnActivity, and a
 * non-cancelled result flags the complaint list for refresh and closes this screen.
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
 * 投诉详情
 */
public class ComplaintInfoActivity extends TabBaseActivity {

    CommentFragment detailFragment;
    ProgressFragment progressFragment = new ProgressFragment();
    private int complaintId;
    private boolean returnButtonAdded;
    int status;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<TabItem> tabs = new ArrayList<>();
        // A missing extra gives id 0, which is still passed to the detail fragment and to the
        // return request.
        complaintId = getIntent().getIntExtra("data", 0);
        detailFragment = CommentFragment.newInstance(3, complaintId);
        tabs.add(new TabItem(getString(R.string.family_complaint_info), detailFragment));
        tabs.add(new TabItem(getString(R.string.family_repair_process), progressFragment));
        setupTabs(tabs);
    }



    private void applyBarStyle() {
        Intent in = new Intent(this, ReturnActivity.class);
        in.putExtra("return_title", getResources().getString(R.string.return_complaint));
        in.putExtra("return_id", complaintId);
        in.putExtra("return_type", 6);
        startActivityForResult(in, 1002);
    }

    public void setSelectedTab(int index) {
        status = index;
        // Any index other than 3 adds the return menu; returnButtonAdded keeps repeated calls from
        // adding it more than once.
        if (status != 3 && !returnButtonAdded) {
            returnButtonAdded = true;
            addTextMenu(R.string.repair_text_return, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyBarStyle();
                }
            });
        }
    }


    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CANCELED is 0, so any other result from request 1002, as started in
        // applyBarStyle, counts as done.
        if (resultCode != 0 && requestCode == 1002) {
            ComplaintActivity.needRefresh = true;
            finish();
        }
    }
}
