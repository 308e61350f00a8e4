/*
 * Shows the activity_identity_scan layout through the CommunityActivity base and adds no behaviour
 * of its own.
 */
package com.torsano.onebuilding.component.me.activity;

import android.os.Bundle;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.base.CommunityActivity;

/**
 * 身份证上传识别
 */

public class IdentityScanActivity extends CommunityActivity {


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_identity_scan;
    }

    /**
     * onCreate only passes through to the base class.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
