/*
 * Two-tab headline screen for notices and hot news, shown only to logged-in users; anyone else is
 * sent to logon and the screen closes. A static flag lets onStart jump back to the notice tab and
 * reload it.
 */
package com.torsano.onebuilding.component.family.activity;

import android.os.Bundle;

import com.torsano.onebuilding.R;
import com.torsano.onebuilding.component.family.fragment.CommunityNoticeFragment;
import com.torsano.onebuilding.component.family.fragment.HotNewsFragment;

import java.util.ArrayList;

/**
 * 小区头条，包含小区公告和热门资讯两个标签页
 */
public class CommunityHeadLineActivity extends TabBaseActivity {

    /**
     * The fragments are created with the activity, so onStart refreshes the same instance that is
     * shown in the tab.
     */
    CommunityNoticeFragment noticeFragment = new CommunityNoticeFragment();
    HotNewsFragment hotNewsFragment = new HotNewsFragment();
    public static boolean needRefresh = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!dataManager.isLoggedIn()) {
            navigateToLogon();
            finish();
        } else {
            ArrayList<TabItem> tabs = new ArrayList<>();
            tabs.add(new TabItem(getString(R.string.family_news_list), noticeFragment));
            tabs.add(new TabItem(getString(R.string.family_hot_news), hotNewsFragment));
            setupTabs(tabs);
        }
    }

    public void onStart() {
        super.onStart();
        if (needRefresh) {
            // The flag is cleared before refreshing, so each request triggers one reload.
            this.needRefresh = false;
            setCurrentTab(0, false);
            noticeFragment.refreshNews();
        }
    }


}
