/*
 * Screen that hosts an InterAdvertFragment in fragment_container and acts as its ToolbarCallback.
 * The fragment calls back here to set the title and to add or clear text and icon actions in the
 * bar. Back presses are passed to the fragment first.
 */
package com.torsano.onebuilding.component.lottery.activity;

import android.os.Bundle;
import android.view.View;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.component.main.fragment.InterAdvertFragment;

/**
 * Red packets and lottery: hosts InterAdvertFragment, which takes the intent's extras
 * ("SHOW_RULE", "list_type", "extra_lottery", "URLtype" with "LOTTERY_URL", "URL_TITLE",
 * "URL_ADID") and puts the page's title and actions into this screen's bar.
 */
public class LotteryDetailActivity extends CommunityActivity implements InterAdvertFragment.ToolbarCallback {

    private InterAdvertFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the activity is recreated, the existing fragment is reused so a second copy is not
        // added.
        fragment = (InterAdvertFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (fragment == null) {
            fragment = new InterAdvertFragment();
            // The fragment gets an empty Bundle when the intent has no extras, so its arguments
            // are never null.
            fragment.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
        // Set on every onCreate, because a recreated activity is a new callback instance.
        fragment.setCallback(this);
    }

    @Override
    protected BarStyle getDefaultBarStyle() {
        return BarStyle.DEFAULT;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_lottery_detail;
    }

    @Override
    public void setTextAction(int actionTitle, View.OnClickListener listener) {
        addTextMenu(actionTitle, listener);
    }

    @Override
    public void setIconAction(int iconRes, View.OnClickListener listener) {
        addImageMenu(iconRes, listener);
    }

    @Override
    public void clearActions() {
        actionBar.clearRightLayout();
    }

    @Override
    public void setPage(String url, String title) {
        // Only the title is used; the url is ignored here.
        setTitleText(title);
    }

    /**
     * Back goes back in the page's history first.
     */
    @Override
    public void onBackPressed() {
        // The activity closes only when handleBack returns true; false keeps it open.
        if (fragment.handleBack()) {
            super.onBackPressed();
        }
    }
}
