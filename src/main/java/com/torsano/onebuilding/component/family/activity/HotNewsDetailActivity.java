/*
 * Shows one headline's detail page by placing a comment fragment for the headline id taken from
 * the launching Intent, with a share menu and special back handling. onCreate injects
 * dependencies, reads headlineId and the isToList flag, wires the back icon and the share button,
 * then commits the fragment. When isToList is set, both the back icon and the hardware back key
 * open the headline list with clear-top and finish, so leaving goes back to the list. Sharing
 * needs a logged-in session; otherwise the user is sent to the logon screen.
 */
package com.torsano.onebuilding.component.family.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.HeadlineApi;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.widgets.ShareDialog;
import com.torsano.onebuilding.component.account.activity.LogonActivity;
import com.torsano.onebuilding.component.family.fragment.NewsCommentFragment;
import com.torsano.onebuilding.data.AppPrefs;

import javax.inject.Inject;

public class HotNewsDetailActivity extends CommunityActivity{

    @Inject
    HeadlineApi dataHelper;
    @Inject
    AppPrefs session;

    private int headlineId;
    private boolean isToList = false;

    public int getHeadlineId() {
        // The launching Intent must carry extras, because getExtras returns null when there are
        // none; if the extras lack the "headlineId" key, getInt returns 0.
        Bundle bundle = this.getIntent().getExtras();
        return bundle.getInt("headlineId");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_news_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before the share handler reads session.
        App.getAppComponent().inject(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        headlineId = getHeadlineId();
        isToList = getIntent().getBooleanExtra("isToList", false);
        // The back icon is overridden only in list mode; otherwise the base class's default back
        // icon behaviour stays.
        if(isToList) {
            getBackIcon().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityClearTop(CommunityHeadLineActivity.class);
                    finish();
                }
            });
        }

        addImageMenu(R.mipmap.ic_share,new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(session.isLoggedIn()) {
                    // The headline id is passed as text, so 42 becomes "42".
                    ShareDialog.create(HotNewsDetailActivity.this, ShareDialog.ShareType.INVITE_CODE, ShareDialog.ShareScene.HOT_NEWS, headlineId + "").show();
                } else {
                    startActivityClearTop(LogonActivity.class);
                }
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace, unlike add, swaps out any fragment already restored into the container, so
        // re-running onCreate does not stack two fragments.
        fragmentTransaction.replace(R.id.fl_news_container, NewsCommentFragment.newInstance(6,headlineId));
        fragmentTransaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(isToList) {
                startActivityClearTop(CommunityHeadLineActivity.class);
                finish();
            }
        }
        // The event still goes to super after the list-mode branch, so the default back handling
        // runs as well.
        return super.onKeyDown(keyCode,event);
    }
}
