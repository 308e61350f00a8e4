/*
 * Shows a web page described by the WebviewEntity in the comm_key extra. The entry's title is
 * shown at once. Its url is loaded as an address if it has an http or https prefix; otherwise it
 * is rendered as inline HTML. A load error shows an error panel, and the reload button hides the
 * panel and reloads. Back steps through page history before closing.
 */
package com.torsano.onebuilding.component.main.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talleno.cbase.ui.ActionBarActivity;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.base.CommWebviewActivity;
import com.torsano.onebuilding.base.CommunityActivity;
import com.torsano.onebuilding.common.updateapp.UpdateManager;
import com.torsano.onebuilding.models.WebviewEntity;

public class ScanUrlActivity extends CommunityActivity {
    @BindView(R.id.wv_pager)
    WebView mWvPager;
    @BindView(R.id.btn_reLoad)
    ImageView mBtnReLoad;
    @BindView(R.id.rl_error)
    RelativeLayout mRlError;
    public static UpdateManager updateChecker = null;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getAppComponent().inject(this);
        // updateChecker is static, so each new screen's manager replaces any earlier one, and
        // onDestroy clears it.
        updateChecker = new UpdateManager(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        WebviewEntity webviewEntity = (WebviewEntity) getIntent().getSerializableExtra("comm_key");
        Log.d("CommWebviewActivity", "request== " + webviewEntity.getUrl());
        applyBarStyle();
        loadEntity(webviewEntity);
        // backIcon comes from the base class. Tapping it closes the screen outright instead of
        // stepping back through page history.
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    private void applyBarStyle() {
        WebSettings settings = mWvPager.getSettings();
        // JavaScript and DOM storage are on so scripted pages work, while file access is off.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setDomStorageEnabled(true);
        mWvPager.setWebViewClient(new ScanWebViewClient());
        mWvPager.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Each title the page reports replaces the entry's title, applied 50 ms later
                // through setTitleDelayed.
                setTitleDelayed(title);
            }

        });
    }

    private void loadEntity(WebviewEntity entity) {
        setTitleText(entity.getTitle());
        String url = entity.getUrl();
        if (url.startsWith("www")) {
            url = "http://" + url;
        }
        if (url.startsWith("http:") || url.startsWith("https:")) {
            mWvPager.loadUrl(url);
        } else {
            mWvPager.loadData(url, "text/html; charset=utf-8", "UTF-8");
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_logistic;
    }

    @OnClick(R.id.btn_reLoad)
    public void reloadUrl() {
        // The error panel is hidden before the retry. onReceivedError shows it again if the reload
        // fails too.
        mRlError.setVisibility(View.GONE);
        mWvPager.reload();
    }

    @Override
    public void onBackPressed() {
        if (mWvPager.canGoBack()) {
            mWvPager.goBack();
        } else {
            finish();
        }
    }

    private void setTitleDelayed(final String title) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setTitleText(title);
            }
        }, 50);
    }

    private class ScanWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // mRlError is checked for null because the view binding's unbind clears it.
            if (mRlError != null) {
                mRlError.setVisibility(View.VISIBLE);
            }
        }
    }

    public class JsInterface {
        @JavascriptInterface
        public void goBack() {
            // JavaScript interface methods run on a WebView background thread. The handler was
            // created with the activity on the main thread, so the history step is posted there.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mWvPager.canGoBack()) {
                        mWvPager.goBack();
                    }
                }
            });
        }

        @JavascriptInterface
        public void handleCommonAction(String data) {
            // The raw string from the page is handed on unchanged to
            // CommWebviewActivity.dispatchCommonAction.
            CommWebviewActivity.dispatchCommonAction(ScanUrlActivity.this, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing the static field drops its reference to this activity, which was passed to the
        // manager's constructor.
        updateChecker = null;
        mWvPager.destroy();
        super.onDestroy();
    }

}
