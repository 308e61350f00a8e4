/*
 * Shows the detail of one notice by placing a CommentFragment for the id taken from the launching
 * Intent, with back handling that reports RESULT_OK. onCreate reads the id, the isToList flag and
 * noticeType, wires the back icon and commits the fragment. Both the back icon and the back key
 * set RESULT_OK and finish; in list mode they first open the headline list with clear-top.
 */
package com.torsano.onebuilding.component.family.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.component.family.fragment.CommentFragment;

public class NewsInfoActivity extends CommunityActivity{

    private String newsId;
    private boolean isToList = false;
    private String noticeType;

    public String getNewsId() {
        // The id arrives as text under the "data" extra and is parsed only when the fragment is
        // created.
        return getIntent().getStringExtra("data");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_news_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        newsId = getNewsId();
        isToList = getIntent().getBooleanExtra("isToList", false);
        noticeType = getIntent().getStringExtra("noticeType");
        getBackIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In list mode execution does not stop after opening the list; it goes on to set
                // the result and finish as well.
                if(isToList) {
                    startActivityClearTop(CommunityHeadLineActivity.class);
                    finish();
                }
                NewsInfoActivity.this.setResult(RESULT_OK);
                finish();
            }
        });
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Integer.parseInt throws NumberFormatException when the id is null or not numeric, so the
        // Intent must carry a numeric string; "12" becomes 12.
        fragmentTransaction.replace(R.id.fl_news_container, CommentFragment.newInstance(5,Integer.parseInt(newsId),noticeType));
        fragmentTransaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(isToList) {
                startActivityClearTop(CommunityHeadLineActivity.class);
                finish();
            }
            NewsInfoActivity.this.setResult(RESULT_OK);
            finish();
        }
        // super still receives the key after the result is set, so the default back handling runs
        // too.
        return super.onKeyDown(keyCode,event);
    }
}
