/*
 * Opens the Intent passed in the "permission" extra and, when the user comes back, starts the
 * service from the "target" extra and closes itself.
 */
package com.torsano.onebuilding.component.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 先打开传入的权限页面，返回后启动目标服务
 */
public class AuthPermissionActivity extends Activity {
    /**
     * Skips the resume that directly follows onCreate, so only a return from the opened page
     * starts the service.
     */
    private boolean firstResume = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent target = getIntent().getParcelableExtra("permission");
        if (target == null) {
            // With no permission Intent there is nothing to wait for, so the activity closes at
            // once.
            finish();
        } else {
            startActivity(target);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!firstResume) {
            Intent target = getIntent().getParcelableExtra("target");
            startService(target);
            finish();
        }
        firstResume = false;
    }
}
