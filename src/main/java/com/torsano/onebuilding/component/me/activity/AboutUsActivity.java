/*
 * About screen. It sets the default bar style and fills the version text from
 * CommonUtils.getVersionName through the me_about_version format string.
 */
package com.torsano.onebuilding.component.me.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.util.CommonUtils;

/**
 * 关于我们: the app's name and version.
 */
public class AboutUsActivity extends CommunityActivity {

    @BindView(R.id.tv_about_version)
    TextView mTvAboutVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bar style is set in code here rather than through a getDefaultBarStyle override.
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        // The version name goes into a format string rather than being set raw.
        mTvAboutVersion.setText(getString(R.string.me_about_version, CommonUtils.getVersionName(this)));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_about_us;
    }
}
