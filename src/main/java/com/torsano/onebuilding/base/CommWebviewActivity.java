/*
 * Shows a web page described by the WebviewEntity in the "comm_key" extra, in one of three modes
 * chosen in onCreate: the give-cash page with a record menu, a single page fetched as HTML from
 * the API with a share menu, or a plain URL. For URL modes CommWebViewClient opens tel: links in
 * the dialer and sends other hosts to outside apps. Links on the entry host or the ad-activity
 * host stay in the WebView with xid and unitId appended. JsBridge, exposed to page scripts as
 * "jsObject", lets pages request location, scan a barcode whose result is pushed back through
 * javascript:datelist, go back, or trigger app actions. State shared across methods: mEntryHost,
 * recordPending and the static updateManager.
 */
package com.torsano.onebuilding.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.talleno.cbase.http.BaseResponse;
import com.talleno.cbase.ui.ActionBarActivity;
import com.talleno.config.AppConfig;
import com.talleno.thirdlibs.LocationHelper;
import com.torsano.onebuilding.App;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api.AdvertApi;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.common.ErrorSubscriber;
import com.torsano.onebuilding.common.tools.ProgressDialogHelper;
import com.torsano.onebuilding.common.updateapp.UpdateManager;
import com.torsano.onebuilding.common.widgets.ShareDialog;
import com.torsano.onebuilding.component.account.activity.LogonActivity;
import com.torsano.onebuilding.component.account.activity.RegisterNewActivity;
import com.torsano.onebuilding.component.auth.activity.AuthSelectAddrActivity;
import com.torsano.onebuilding.component.main.activity.BarCodeScannerActivity;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.SinglePageItem;
import com.torsano.onebuilding.models.User;
import com.torsano.onebuilding.models.WebviewEntity;

import javax.inject.Inject;

public class CommWebviewActivity extends CommunityActivity {

    /**
     * Static, so it is shared by every instance and by dispatchCommonAction: set in onCreate,
     * cleared in onDestroy, and created lazily by action "3" when null.
     */
    public static UpdateManager updateManager = null;

    private String userId;

    @Inject
    AppPrefs userSession;

    @Inject
    AdvertApi apiService;

    @BindView(R.id.wv_pager)
    WebView mWvPager;

    @BindView(R.id.btn_reLoad)
    ImageView mBtnReLoad;

    @BindView(R.id.rl_error)
    RelativeLayout mRlError;

    private Handler mainHandler = new Handler();

    /**
     * Pairs of page file name and title; handleKnownUrl takes the first row whose file name occurs
     * anywhere in the finished URL.
     */
    private String[][] webPages = new String[][]{
            {"deliverService.html", "快递服务"},
            {"chooseAddr.html", "选择地址"},
            {"chooseDeliver.html", "选择快递"},
            {"deliverAppoint.html", "预约快递"},
            {"deliverDetail.html", "预约详情"},
            {"deliverSearch.html", "查询快递"},
            {"deliverSearchDetail.html", "查询结果"},
            {"editAddr.html", "编辑地址"},
            {"myDelivery.html", "我的快递"},
            {"newAddr.html", "新建地址"}
    };

    private String singlePageTitle;
    /**
     * Set by showSendRecord; while true, each back press restores the give-cash title and record
     * menu.
     */
    boolean recordPending;
    /**
     * Host of the first http(s) URL loaded by loadEntity; later loads leave it unchanged. Together
     * with the ad-activity host, it is the only host isTrustedUrl accepts.
     */
    private String mEntryHost;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_logistic;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before userSession is read on the next line.
        App.getAppComponent().inject(this);
        userId = userSession.getXid();
        updateManager = new UpdateManager(this);
        setBarStyle(ActionBarActivity.BarStyle.DEFAULT);
        // The loading dialog is dismissed in onPageFinished for URL modes, or in the API callbacks
        // for single-page mode.
        ProgressDialogHelper.showLoading(this);
        // The extra is required: a missing entity or a null title or URL makes the checks below
        // throw.
        WebviewEntity webviewEntity = (WebviewEntity) getIntent().getSerializableExtra("comm_key");
        if (webviewEntity.getTitle().equals(getString(R.string.give_cash))) {
            clearActions();
            addTextMenu(R.string.seller_record, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSendRecord();
                }
            });
            // The client and bridge are set before the first load, so the first page already gets
            // link rewriting and the jsObject bridge.
            configureWebView();
            loadEntity(webviewEntity);
        } else if (webviewEntity.getUrl().equals("type_single_page")) {
            //加载单页面
            WebSettings webSettings = mWvPager.getSettings();
            webSettings.setBlockNetworkImage(false);// 允许加载网络图片
            webSettings.setSupportZoom(false);// 禁止缩放
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setDefaultTextEncodingName("UTF-8");
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setTextSize(WebSettings.TextSize.NORMAL);
            webSettings.setDefaultFontSize(16);

            // This mode sets no CommWebViewClient, so links are not rewritten and loading ends in
            // loadSinglePage's callbacks rather than onPageFinished.
            mWvPager.addJavascriptInterface(new JsBridge(), "jsObject");
            mWvPager.setWebChromeClient(new WebChromeClient());
            singlePageTitle = webviewEntity.getTitle();
            // Must run after singlePageTitle is set, because the request is keyed by it.
            loadSinglePage();
            addImageMenu(R.mipmap.share_around_detail, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sharing needs a logged-in user; otherwise the logon screen is opened on a
                    // cleared top.
                    if (!userSession.isLoggedIn()) {
                        startActivityClearTop(LogonActivity.class);
                        return;
                    }
                    ShareDialog dialog = ShareDialog.create(CommWebviewActivity.this,
                            ShareDialog.ShareType.INVITE_CODE, ShareDialog.ShareScene.SINGLE_PAGE, singlePageTitle);
                    dialog.show();
                }
            });
        } else {
            configureWebView();
            loadEntity(webviewEntity);
        }
    }

    private void loadSinglePage() {
        // The request runs on the io scheduler and delivers on the main thread; the first
        // subscriber handles server responses and the second thrown errors, and each path
        // dismisses the loading dialog.
        apiService.getSinglePageDetail(singlePageTitle)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AuthErrorSubscriber<BaseResponse<SinglePageItem>>(this) {
                    @Override
                    public void onSuccess(BaseResponse<SinglePageItem> baseResponse) {
                        ProgressDialogHelper.dismissLoading();
                        SinglePageItem data = baseResponse.getData();
                        setTitleText(data.getSinglePageName());
                        // With a null base URL, relative links in the returned HTML have no host
                        // to resolve against.
                        mWvPager.loadDataWithBaseURL(null, data.getSinglePageContent(), "text/html", "UTF-8", "");
                    }

                    @Override
                    public void onError(BaseResponse<SinglePageItem> error) {
                        super.onError(error);
                        ProgressDialogHelper.dismissLoading();
                    }
                }, new ErrorSubscriber(this) {
                    @Override
                    public void showError(Throwable e) {
                        super.showError(e);
                        ProgressDialogHelper.dismissLoading();
                        e.printStackTrace();
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    private void configureWebView() {
        WebSettings webSettings = mWvPager.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setDomStorageEnabled(true);

        mWvPager.addJavascriptInterface(new JsBridge(), "jsObject");
        mWvPager.setWebViewClient(new CommWebViewClient());
        mWvPager.setWebChromeClient(new WebChromeClient());
    }

    private class CommWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Called for every finished page, including later navigations, so dismissing again
            // after the first time must be harmless.
            ProgressDialogHelper.dismissLoading();
            handleKnownUrl(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("CommWebviewActivity", "url== " + url);
            // tel: links go to the dialer; the WebView itself does not navigate.
            if (url.toLowerCase().startsWith("tel:")) {
                Uri dialUri = Uri.parse(url);
                Intent dialAction = new Intent(Intent.ACTION_DIAL, dialUri);
                startActivity(dialAction);
            } else if (!isTrustedUrl(url)) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    Log.w("CommWebviewActivity", "no handler for url");
                }
            } else {
                String fixedXId = "xid=" + getUserXid();
                String finalUrl;
                if (url.endsWith("xid=") || url.contains("xid=&")) {
                    finalUrl = url.replace("xid=", fixedXId);
                } else if (!url.contains("?")) {
                    finalUrl = url + "?" + fixedXId;
                } else {
                    finalUrl = url + "&" + fixedXId;
                }
                // Appending with "&" is valid because the step above always leaves a query in the
                // URL.
                finalUrl = finalUrl + "&unitId=" + userSession.getUnitId();
                Log.i("TEST", "shouldOverrideUrlLoading url = " + url);
                view.loadUrl(finalUrl);
            }
            // True on every branch, so the WebView never loads the original URL by itself; trusted
            // pages are loaded only through the rewritten URL.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (mRlError != null) {
                // mRlError is null once the bindings are cleared, hence the check.
                mRlError.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadEntity(WebviewEntity entity) {
        setTitleText(entity.getTitle());
        String url = entity.getUrl();
        if (url.startsWith("www")) {
            url = "http://" + url;
        }
        if (url.startsWith("http:") || url.startsWith("https:")) {
            if (mEntryHost == null) {
                mEntryHost = Uri.parse(url).getHost();
            }
            mWvPager.loadUrl(url);
        } else {
            // Anything not starting with http: or https: is treated as HTML markup and rendered
            // directly.
            mWvPager.loadData(url, "text/html; charset=utf-8", "UTF-8");
        }
    }

    @OnClick(R.id.btn_reLoad)
    public void reloadUrl() {
        // The error panel is hidden first, then the current page is requested again.
        mRlError.setVisibility(View.GONE);
        mWvPager.reload();
    }

    /**
     * Returns true and schedules a title when a table row matches; an empty or null URL returns
     * false.
     */
    private boolean handleKnownUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            String title = null;
            for (String[] webpage : webPages) {
                if (url.contains(webpage[0])) {
                    title = webpage[1];
                    break;
                }
            }
            if (title != null) {
                Log.i("TEST", "hasPostUrl title = " + title);
                // The title is applied 50 ms later on the main thread rather than right away.
                showTitleDelayed(title);
                return true;
            }
        }
        return false;
    }

    private String getUserXid() {
        // The xid is read from the data store on each call, not from the userId cached in
        // onCreate.
        return AppModule.provideDataStore(CommWebviewActivity.this).getXid();
    }

    private boolean isTrustedUrl(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        // Only http and https URLs with a host can qualify; every other case is sent to an outside
        // app.
        if (host == null || !("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            return false;
        }
        // The host is compared case-insensitively with the ad-activity host or mEntryHost; while
        // mEntryHost is null, only the ad-activity host matches.
        return host.equalsIgnoreCase(Uri.parse(String.valueOf(AppConfig.getAdActivityUrl())).getHost())
                || host.equalsIgnoreCase(mEntryHost);
    }


    @Override
    public void onBackPressed() {
        Log.d("CommWebviewActivity", "onBackPressed ");
        if (recordPending) {
            setTitleResource(R.string.give_cash);
            addTextMenu(R.string.seller_record, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSendRecord();
                }
            });
        }
        // Back steps through the WebView's history first and closes the screen only when no
        // history is left.
        if (mWvPager.canGoBack()) {
            mWvPager.goBack();
        } else {
            finish();
        }

    }

    private void showSendRecord() {
        // The record page is loaded into the same WebView, and its host is the ad-activity host,
        // so its links stay trusted.
        WebviewEntity entity = new WebviewEntity();
        entity.setTitle(getString(R.string.give_cash_record));
        entity.setUrl(AppConfig.getAdActivityUrl() + "sendPacketDetail.html?xid=" + userSession.getXid());
        loadEntity(entity);
        // The record menu is removed while the record page is shown; onBackPressed puts it back
        // because of recordPending.
        clearActions();
        recordPending = true;
    }

    private void showTitleDelayed(final String title) {
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setTitleText(title);
            }
        }, 50);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 matches the request code used by JsBridge.getNumber, so only scanner results reach
        // the page.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            String orderCode = data.getStringExtra("comm_key");
            mWvPager.loadUrl("javascript:datelist('" + escapeJsString(orderCode) + "')");
        }
    }

    // escapes a value for a single-quoted JavaScript string inside a javascript: URL
    private static String escapeJsString(String value) {
        // % is escaped first so the later steps add no % of their own and loadUrl's URL decoding
        // cannot turn "%27" back into a quote; backslash comes before quote so the added
        // backslashes are not doubled. Example: a'b becomes a\'b, and a null value becomes the
        // text null.
        return String.valueOf(value).replace("%", "%25").replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * WebView calls these methods on a background thread, so any method that touches views posts
     * its work to the main thread.
     */
    public class JsBridge {

        @JavascriptInterface
        public void getPoint() {
            Log.i("TEST", " == getPoint == ");
            // Despite its name, getPoint leads to a location request whose result is pushed back
            // to the page through getLocationPoint.
            CommWebviewActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    applyBarStyle();
                }
            });
        }

        @JavascriptInterface
        public void getNumber() {
            // The scan result comes back in onActivityResult with request code 101.
            startActivityWithRequest(BarCodeScannerActivity.class, 101);
        }


        @JavascriptInterface
        public void datelist(String string) {

        }

        @JavascriptInterface
        public void getLocationPoint(String string) {

        }

        // 返回上一界面
        @JavascriptInterface
        public void goBack() {
            // Posted through mainHandler because WebView history may only be used on the main
            // thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mWvPager.canGoBack()) {
                        mWvPager.goBack();
                    }
                }
            });
        }

        /**
         * 根据预定的action进行相应的页面跳转
         *
         * @param action
         */
        @JavascriptInterface
        public void handleCommonAction(String action) {
            // Uses the same action codes as dispatchCommonAction.
            CommWebviewActivity.dispatchCommonAction(CommWebviewActivity.this, action);
        }

        @JavascriptInterface
        public String getStatisticInfo() {
            return "";
        }
    }

    public void applyBarStyle() {
        Log.i("TEST", " == requestLocation == ");
        // The Handler is created on the thread that calls applyBarStyle, the main thread when
        // reached through getPoint, so location results are handled there.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Results that arrive after the activity is destroyed are dropped, so the
                // destroyed WebView is not used.
                if (isActivityDestroyed()) {
                    return;
                }
                if (msg.what == 1) {
                    AMapLocation amapLocation = (AMapLocation) msg.obj;
                    // A fix without a city name is ignored. Example: longitude 120.1 and latitude
                    // 30.2 are stored in prefs and sent as
                    // javascript:getLocationPoint('120.1,30.2').
                    if (amapLocation != null && !TextUtils.isEmpty(amapLocation.getCity())) {
                        double longitude = amapLocation.getLongitude();
                        double latitude = amapLocation.getLatitude();
                        userSession.setLongitude(amapLocation.getLongitude() + "");
                        userSession.setLatitude(amapLocation.getLatitude() + "");
                        String point = Double.toString(longitude) + "," + Double.toString(latitude);
                        mWvPager.loadUrl("javascript:getLocationPoint('" + point + "')");
                    }
                }
            }
        };
        LocationHelper mLocationHelper = new LocationHelper(this, handler);
        mLocationHelper.requestLocation(10);

    }

    public static void dispatchCommonAction(final Activity activity, String action) {
        // A null action or activity does nothing; codes other than "1" to "4" also fall through
        // with no effect.
        if (action == null || activity == null) {
            return;
        }
        switch (action) {
            case "1":
                activity.startActivity(new Intent(activity, RegisterNewActivity.class));
                break;
            case "2":
                // Action "2" clears the stored user data before opening the logon screen.
                User.clearUserMsg(activity, false);
                activity.startActivity(new Intent(activity, LogonActivity.class));
                break;
            case "3":
                if (updateManager == null) {
                    updateManager = new UpdateManager(activity);
                }
                // Only result code 2 shows the update_empty toast; the other results show nothing
                // here.
                updateManager.setShowPrompt(false);
                updateManager.checkUpdate(activity, new UpdateManager.UpdateCallback() {
                    @Override
                    public void onResult(int result) {
                        if (result == 2) {
                            Toast.makeText(activity, activity.getString(R.string.update_empty), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                break;
            case "4":
                activity.startActivity(new Intent(activity, AuthSelectAddrActivity.class));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The static manager is released here so it does not outlive the activity; the WebView is
        // destroyed before super.onDestroy.
        updateManager = null;
        mWvPager.destroy();
        super.onDestroy();
    }
}
