/*
 * Shows one help page in a WebView, chosen by an integer type extra that sets both the title and
 * the page path under the app module URL. onCreate requests the window progress feature, maps the
 * type, and hands the URL to loadUrl. loadUrl configures the WebView, forwards load progress to
 * the window, and shows a retry layout on load errors. The back button steps back through the
 * WebView's history before leaving the screen.
 */
package com.torsano.onebuilding.component.family.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.talleno.cbase.ui.ActionBarActivity;
import com.talleno.config.AppConfig;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.base.CommunityActivity;

public class HelpInfoActivity extends CommunityActivity {

    /**
     * Extra key shared with HelpListActivity, which puts the type under it.
     */
    public static String EXTRA_TYPE = "type";

    @BindView(R.id.wb_help_info)
    WebView mWbPager;
    @BindView(R.id.rl_error)
    RelativeLayout mRetryLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this call stays ahead
        // of super.onCreate.
        getWindow().requestFeature(Window.FEATURE_PROGRESS);
        super.onCreate(savedInstanceState);
        App.getAppComponent().inject(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        // A missing extra falls back to 2, the common questions page.
        int type = getIntent().getIntExtra(EXTRA_TYPE, 2);
        String url = null;
        int titleId = -1;
        // Types 0 to 4 map to the video, door, common question, family approval and lift pages;
        // each case sets a title string and a page path on the same base URL.
        switch (type) {
            case 0:
                titleId = R.string.help_about_video;
                url = AppConfig.getAppModuleUrl() + "/help/home/viewTalk.html";
                break;
            case 1:
                titleId = R.string.help_about_door;
                url = AppConfig.getAppModuleUrl() + "/help/home/andoridDoor.html";
                break;
            case 2:
                titleId = R.string.help_common_question;
                url = AppConfig.getAppModuleUrl() + "/help/home/question.html";
                break;
            case 3:
                titleId = R.string.help_family_auth;
                url = AppConfig.getAppModuleUrl() + "/help/home/houseApprove.html";
                break;
            case 4:
                titleId = R.string.help_lift;
                url = AppConfig.getAppModuleUrl() + "/help/home/ladderControl.html";
                break;
        }
        titleView.setText(titleId);
        loadUrl(url);
    }

    private void loadUrl(String url) {
        WebSettings settings = mWbPager.getSettings();
        settings.setUseWideViewPort(true);
        // Wide viewport together with overview mode lays the page out to fit the screen width.
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        // Pinch zoom stays on while the on-screen zoom buttons stay hidden.
        settings.setSupportZoom(true);
        settings.setJavaScriptEnabled(true);
        mWbPager.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // WebView reports progress from 0 to 100; it is scaled by 1000 before going to the
                // window progress bar requested in onCreate.
                HelpInfoActivity.this.setProgress(progress * 1000);
            }
        });
        mWbPager.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (mRetryLayout != null) {
                    // The retry layout is made visible and raised over the WebView when a page
                    // fails to load.
                    mRetryLayout.setVisibility(View.VISIBLE);
                    mRetryLayout.bringToFront();
                }
            }
        });
        mWbPager.loadUrl(url);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_help_info;
    }

    @Override
    public void onBackPressed() {
        // Back moves through the page history first and leaves the activity only when there is no
        // page left to go back to.
        if (mWbPager.canGoBack()) {
            mWbPager.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
