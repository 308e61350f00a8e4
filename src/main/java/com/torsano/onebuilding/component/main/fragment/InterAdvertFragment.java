/*
 * Shows lottery and red-packet activity pages in a WebView and keeps a host toolbar in step with
 * them through a ToolbarCallback. onViewCreated configures the WebView and calls refreshPage,
 * which loads only when the session token differs from loadedToken; applyArguments then copies the
 * fragment arguments into fields, and loadPage builds and loads the URL. Every page start reported
 * by InterWebViewClient runs updateActions again, which picks the title and toolbar actions from
 * urlType and the URL's path. A JsBridge object exposed to page script stores share text, plays
 * sounds and opens native screens on the UI thread, and handleBack decides whether back moves
 * through WebView history.
 */
package com.torsano.onebuilding.component.main.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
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

import com.talleno.cbase.ui.BaseFragment;
import com.talleno.config.AppConfig;
import com.talleno.config.prefs.HostConfig;
import com.talleno.cwidget.view.helper.ViewHelper;
import com.torsano.onebuilding.R;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.base.CommWebviewActivity;
import com.torsano.onebuilding.base.ViewHelperHolder;
import com.torsano.onebuilding.common.tools.AppUtils;
import com.torsano.onebuilding.common.widgets.ShareDialog;
import com.torsano.onebuilding.component.account.activity.LogonActivity;
import com.torsano.onebuilding.component.lottery.activity.DepositActivity;
import com.torsano.onebuilding.component.lottery.activity.TransferWalletActivity;
import com.torsano.onebuilding.data.AdNavigator;
import com.torsano.onebuilding.models.LotteryNotify;
import com.torsano.util.SoundQueuePlayer;

import java.net.URLEncoder;

public class InterAdvertFragment extends BaseFragment implements ViewHelperHolder {

    /**
     * Session token the page was last loaded for.
     */
    public String loadedToken = null;

    private Context context;
    private String adId;
    /**
     * 1 means the URL is built from the app host and the path constants below; 2 means lotteryUrl
     * is loaded exactly as given.
     */
    private int urlType;
    private String lotteryUrl;
    private boolean showRule = false;
    /**
     * Only read by getLayoutId, where it chooses between the shake-tree layout and the regular
     * layout.
     */
    private boolean shakeTreeMode = false;
    /**
     * Set by loadPage and again when a page finishes, so after redirects it holds the final URL;
     * onStart tests it to decide whether to reload the wallet page.
     */
    private String currentUrl;
    /**
     * Filled in by page script through JsBridge.setSharedContent; when it is non-empty,
     * showShareDialog shares it instead of the default red-packet content.
     */
    private String sharedContent;
    private boolean firstStart = true;

    /**
     * These paths are matched against URLs with contains, not equality, so query strings and the
     * host prefix do not affect the checks in updateActions and handleBack.
     */
    private final String walletUrl = "/" + HostConfig.getAppApiModulePath() + "/adActivity/index_mywallet.html";
    private final String homeUrl = "/" + HostConfig.getAppApiModulePath() + "/adActivity/index.html";
    private final String redHomeUrl = "/" + HostConfig.getAppApiModulePath() + "/adActivity/redHome.html";
    private final String treeUrl = "/" + HostConfig.getAppApiModulePath() + "/adActivity/tree_index.html";
    private final String packetDetailUrl = "/" + HostConfig.getAppApiModulePath() + "/adActivity/packetDetail.html";
    private final String redType2Param = "redType=2";
    private final String redType1Param = "redType=1";
    private LotteryNotify lotteryNotify;
    private String pageTitle;

    @BindView(R.id.nsv_scroll_container)
    View mNsvScrollContainer;

    private ViewHelper scrollHelper = new ViewHelper();




    /**
     * setupWebView must run before refreshPage, so the settings, the bridge and the client are in
     * place before the first loadUrl.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        scrollHelper.attachContentView(mNsvScrollContainer);
        setupWebView();
        refreshPage();
    }


    /**
     * Rebuilds the toolbar from nothing on each call: it clears the actions, adds them again and
     * sends the title last, and later steps overwrite the title chosen by earlier ones. For
     * example, with urlType 1 and a URL containing homeUrl and redType=1, the switch first sets
     * pageTitle, and the path check below then replaces it with the open-door title.
     */
    private void updateActions(final String url) {
        if (callback == null) {
            return;
        }
        callback.clearActions();
        boolean needShare = false;
        String title = null;
        switch (urlType) {
            case 1:

                if (showRule) {
                    callback.setIconAction(R.mipmap.ic_info, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new AlertDialog.Builder(getActivity())
                                    .setMessage(Html.fromHtml(getString(R.string.lottery_dialog_warm_tip)))
                                    .setPositiveButton(R.string.name_close, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    }).create().show();
                        }
                    });
                }
                // falls through
            case 2:
                // The tree detail action and the tree title apply only when both the configured
                // lotteryUrl and the page being loaded are on the tree path.
                if (!TextUtils.isEmpty(lotteryUrl) && lotteryUrl.contains(treeUrl) && url.contains(treeUrl)) {
                    needShare = true;

                    callback.setTextAction(R.string.lottery_btn_lottery_detail, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("list_type", 3);
                            bundle.putString("URL_TITLE", getString(R.string.red_list));
                            // Loads the wallet list in place: this bundle has no URLtype, so
                            // loadPage treats it as type 1 with list_type 3 and adds redType=2.
                            loadPage(bundle);
                        }
                    });
                    title = getString(R.string.lottery_title_tree);
                } else {
                    title = pageTitle;
                }
                break;
        }

        // For every type except 2, the title is recomputed from the page path, overriding the
        // choice made in the switch.
        if (urlType != 2 && url != null) {
            if (url.contains(homeUrl) && url.contains(redType1Param)) {
                title = getString(R.string.lottery_tittle_open_door);
            } else if (url.contains(walletUrl)) {
                title = getString(R.string.red_list);
            } else if (!TextUtils.isEmpty(lotteryUrl) && url.contains(lotteryUrl)) {
                title = pageTitle;
            } else if (!url.contains(packetDetailUrl) && !url.contains(redHomeUrl)) {
                title = getString(R.string.red_list);
            } else {
                title = getString(R.string.red_detail);
            }
        }
        // The red-home share icon and detail title apply whatever urlType is, because this check
        // runs after the others.
        if (url != null && url.contains(redHomeUrl)) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showShareDialog(ShareDialog.ShareScene.LOTTERY_RESULT, url);
                }
            };
            callback.setIconAction(R.mipmap.ic_share, listener);

            title = getString(R.string.red_detail);
        }

        // The invite share is offered only for type 2 pages outside all the known activity paths;
        // the last condition leaves out the tree page when both lotteryUrl and the URL are on the
        // tree path.
        if (urlType == 2 && url != null
                && !url.contains(homeUrl) && !url.contains(walletUrl) && !url.contains(packetDetailUrl) && !url.contains(redHomeUrl)
                && (!lotteryUrl.contains(treeUrl) || !url.contains(treeUrl))) {
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A logged-in user shares the URL-encoded lotteryUrl as an invite link;
                    // otherwise the login screen opens.
                    if (AppModule.provideDataStore(getActivity()).isLoggedIn()) {
                        try {
                            String urlLottery = URLEncoder.encode(lotteryUrl, "utf-8");
                            ShareDialog.create(getActivity(), ShareDialog.ShareType.INVITE_CODE, ShareDialog.ShareScene.OUT_LINK, urlLottery).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        startActivityClearTop(LogonActivity.class);
                    }

                }
            };
            callback.setIconAction(R.mipmap.ic_share, listener);
        }


        callback.setPage(url, title);
        // hasShareAction is updated only when needShare differs from it, so repeated page starts
        // on the same kind of page do not change it.
        if (needShare != hasShareAction) {
            hasShareAction = needShare;
            if (hasShareAction) {

            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * On every start after the first, a wallet page is reloaded so that it shows fresh balances;
     * refreshPage then reloads from scratch if the session token changed, for example after a
     * login. On the first start, onViewCreated has already set loadedToken, so the refreshPage
     * call returns early.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!firstStart) {
            if (currentUrl != null && currentUrl.contains(walletUrl)) {
                if (mWvContent != null) {
                    mWvContent.reload();
                }
            }
        }
        refreshPage();
        firstStart = false;
    }

    private boolean hasShareAction = false;

    @Override
    public void onResume() {
        super.onResume();
        if (mWvContent != null) {
            mWvContent.onResume();
        }
        if (hasShareAction) {
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mWvContent != null) {
            mWvContent.onPause();
        }
        if (hasShareAction) {
        }
    }


    /**
     * Set when a load error arrives while the error layout is not bound; refreshPage shows that
     * layout later if the token has not changed.
     */
    private boolean errorPending = false;

    private void refreshPage() {

        String token = getSessionToken();
        if (loadedToken != null && loadedToken.equals(token)) {
            if (errorPending) {
                errorPending = false;
                mRlError.setVisibility(View.VISIBLE);
            }
            return;
        } else {
            if (mWvContent != null) {
                loadedToken = token;
                applyArguments(getArguments());
            }
        }
    }

    private String getSessionToken() {
        return AppModule.provideDataStore(getActivity()).getXid();
    }

    private String getUserId() {
        return AppModule.provideDataStore(getActivity()).getUnitId();
    }


    private void applyArguments(Bundle bundle) {
        // getArguments must be non-null here. The cache is cleared so that pages for a new session
        // token are fetched again rather than served from storage.
        if (mWvContent != null) {
            urlType = bundle.getInt("URLtype", 1);
            lotteryUrl = bundle.getString("LOTTERY_URL");
            pageTitle = bundle.getString("URL_TITLE");
            adId = bundle.getString("URL_ADID");
            showRule = bundle.getBoolean("SHOW_RULE", false);
            mWvContent.clearCache(true); //清除缓存
            mWvContent.setNetworkAvailable(AppUtils.isNetworkAvailable(getContext()));//是否有可用网络
            loadPage(bundle);
        }

    }

    //加载前的Web配置
    private void setupWebView() {
        WebSettings settings = mWvContent.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        mWvContent.addJavascriptInterface(new JsBridge(), "jsObject");
        mWvContent.setWebViewClient(
                new InterWebViewClient());
        mWvContent.setWebChromeClient(new WebChromeClient() {
        });
    }

    @BindView(R.id.wv_content)
    WebView mWvContent;

    @BindView(R.id.btn_reLoad)
    ImageView mBtnReLoad;

    @BindView(R.id.rl_error)
    RelativeLayout mRlError;

    @OnClick(R.id.btn_reLoad)
    void reloadUrl() {
        // Hides the error layout before reloading; if the reload fails again, onReceivedError
        // shows it once more.
        mRlError.setVisibility(View.GONE);
        mWvContent.reload();
    }

    /**
     * Builds the page URL from the bundle. For type 1, a serialized LotteryNotify takes priority
     * and opens red home for that activity and red id. Otherwise list_type chooses the page: 2 is
     * home with redType=1, 3 is home with redType=2, 1 is the wallet, and 4 is the tree followed
     * by "&unitId=" and the user id. Any other list_type leaves only the host. For type 2 the URL
     * is lotteryUrl, and any other type gives an empty string.
     */
    private void loadPage(Bundle bundle) {
        StringBuilder builder = new StringBuilder();
        int type = bundle.getInt("URLtype", 1);
        pageTitle = bundle.getString("URL_TITLE");
        switch (type) {
            case 1:
                builder.append(AppConfig.getAppApiHost());
                lotteryNotify = (LotteryNotify) bundle.getSerializable("extra_lottery");
                int ltype = bundle.getInt("list_type", 2);

                if (lotteryNotify != null) {
                    builder.append(redHomeUrl + "?activityId=").append(lotteryNotify.getLotteryId())
                            .append("&redId=").append(lotteryNotify.getLotteryResultId()).append("")
                            .append(getSessionToken());
                } else {
                    if (ltype == 2) {
                        builder.append(homeUrl + "").append(getSessionToken());
                        builder.append("&").append(redType1Param);
                    } else if (ltype == 3) {
                        builder.append(homeUrl + "").append(getSessionToken());
                        String redType2 = redType2Param;
                        builder.append("&").append(redType2);
                    } else if (ltype == 1) {
                        builder.append(walletUrl + "").append(getSessionToken());
                    } else if (ltype == 4) {
                        builder.append(treeUrl + "").append(getSessionToken()).append("&unitId=").append(getUserId());
                    }
                }
                break;
            case 2:
                builder.append(lotteryUrl);
                break;
        }

        // Stored before loading so that onStart can inspect it even before onPageFinished runs.
        currentUrl = builder.toString();
        mWvContent.loadUrl(currentUrl);
        // The toolbar is updated at once for the requested URL, and onPageStarted updates it again
        // with the URL that the WebView reports.
        updateActions(currentUrl);

    }


    private class InterWebViewClient extends WebViewClient {

        /**
         * Records the final URL after redirects, which is what onStart checks.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            currentUrl = url;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            updateActions(url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (mRlError != null) {
                mRlError.setVisibility(View.VISIBLE);
            } else {
                errorPending = true;
            }
        }
    }


    /**
     * The WebView calls these methods on a background thread, which is why screen navigation is
     * wrapped in runOnUi.
     */
    public class JsBridge {

        @JavascriptInterface
        public void setSharedContent(String content) {
            // Stored for the next share from the red-home icon; see showShareDialog.
            sharedContent = content;
        }

        @JavascriptInterface
        public void notifyLottery(String lotteryId, String isMy) {
        }


        @JavascriptInterface
        public void gotoProductDetail(String productId, String isSet) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @JavascriptInterface
        public void gotoMerchantDetail(final String merchantType, final String merchantId, final String type) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    if (merchantType.equals("5")) {

                    } else if (merchantType.equals("6")) {

                    }

                }
            });
        }

        @JavascriptInterface
        public void playAudio(String audioIds) {
            String audioArray[] = audioIds.split("\\|");
            SoundQueuePlayer player = new SoundQueuePlayer(getActivity());
            for (String id : audioArray) {
                switch (id) {
                    case "1":
                        player.playResource(R.raw.shake_01);
                        break;
                    case "2":
                        player.playResource(R.raw.shake_02);
                        break;
                }
            }
        }

        @JavascriptInterface
        public void gotoWithdrawCash() {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    startActivityClearTop(DepositActivity.class);
                }
            });
        }

        @JavascriptInterface
        public void gotoRedDetail(final String activityId, final String redId) {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    // The fragment may be detached by the time the runnable runs, so the activity
                    // is checked first.
                    if (getActivity() != null) {
                        AdNavigator.openLotteryPage(getActivity(), activityId, redId, null);
                    }
                }
            });
        }

        @JavascriptInterface
        public void handleCommonAction(String commonAction) {
            CommWebviewActivity.dispatchCommonAction(getActivity(), commonAction);
        }

        @JavascriptInterface
        public void gotoWallet() {
            runOnUi(new Runnable() {
                @Override
                public void run() {
                    startActivityClearTop(TransferWalletActivity.class);
                }
            });
        }

        @JavascriptInterface
        public void gotoItemDetail(final String type, final String id) {
            if (type != null) {
                runOnUi(new Runnable() {
                    @Override
                    public void run() {
                        switch (type) {
                            case "1":
                                if (context != null) {
                                }
                                break;
                        }
                    }

                });

            }
        }

        @JavascriptInterface
        public String getStatisticInfo() {
            String params = "";
            return params;
        }
    }

    @Override
    public ViewHelper getViewHelper() {
        return scrollHelper;
    }

    @Override
    protected int getLayoutId() {
        return shakeTreeMode ?
                R.layout.fragment_shake_tree : R.layout.fragment_inter_advertment;
    }

    /**
     * The fragment must be attached, because getActivity is used without a null check.
     */
    public void runOnUi(Runnable runnable) {
        getActivity().runOnUiThread(runnable);
    }

    /**
     * Returns true when the caller should handle back itself, and false when the WebView went back
     * a page. Wallet, home and, when lotteryUrl is set, tree pages always return true, so back
     * leaves the screen instead of stepping through their history. A null URL is treated as "" and
     * so matches none of the paths.
     */
    public boolean handleBack() {
        if (mWvContent == null) {
            return true;
        }

        String currentUrl = mWvContent.getUrl();
        if (currentUrl == null) {
            currentUrl = "";
        }
        if (currentUrl.contains(walletUrl) || currentUrl.contains(homeUrl)
                || (!TextUtils.isEmpty(lotteryUrl) && currentUrl.contains(treeUrl))) {
            return true;
        }

        if (mWvContent.canGoBack()) {
            mWvContent.goBack();
            return false;
        } else {
            return true;
        }

    }

    @Override
    public void releaseResources() {
        // Reloads the current page if the WebView is still bound.
        if (mWvContent != null) {
            mWvContent.reload();
        }

    }

    /**
     * Null until setCallback is called; until then updateActions returns without changing
     * anything.
     */
    private ToolbarCallback callback;

    public void setCallback(ToolbarCallback callback) {
        this.callback = callback;
    }

    /**
     * updateActions calls clearActions first, then sets actions, and calls setPage last with the
     * final title, which may be null.
     */
    public interface ToolbarCallback {
        void setTextAction(int actionTitle, View.OnClickListener listener);

        void setIconAction(int iconRes, View.OnClickListener listener);

        void clearActions();

        void setPage(String url, String title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mWvContent != null) {
            mWvContent.removeAllViews();
            mWvContent.destroy();
        }
        loadedToken = null;
        if (CommWebviewActivity.updateManager != null) {
            CommWebviewActivity.updateManager = null;
        }
        if (context != null) {
            context = null;
        }
    }


    /**
     * 显示分享
     */
    private void showShareDialog(ShareDialog.ShareScene shareScene, String url) {
        String activityId = extractParam(url, "activityId=");
        if (TextUtils.isEmpty(activityId)) {
            activityId = "";
        }
        if (TextUtils.isEmpty(sharedContent)) {
            ShareDialog.create(getActivity(), ShareDialog.ShareType.RED_PACKET,
                    shareScene, activityId).show();
        } else {
            ShareDialog.createCustom(getActivity(), sharedContent,
                    null, shareScene, activityId).show();
        }

    }

    /**
     * Returns the value after the first occurrence of beginTag, up to the next '&' or the end of
     * the URL. For example, "x?activityId=12&redId=3" with "activityId=" gives paramRemain
     * "activityId=12&redId=3", end 13, and the substring from 11 to 13, which is "12". It returns
     * "" when the tag is absent.
     */
    private String extractParam(String url, String beginTag) {
        String result = "";
        if (url.contains(beginTag)) {
            String paramRemain = url.substring(url.indexOf(beginTag));
            // the parameter may be the last one in the url
            int end = paramRemain.indexOf("&");
            if (end < 0) {
                end = paramRemain.length();
            }
            String param = paramRemain.substring(beginTag.length(), end);
            result = param;
        }
        return result;
    }
}
