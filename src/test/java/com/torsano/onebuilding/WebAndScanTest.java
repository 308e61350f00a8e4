package com.torsano.onebuilding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.talleno.cwidget.BannerView.AutoScrollViewPager;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.base.CommWebviewActivity;
import com.torsano.onebuilding.component.family.activity.HelpInfoActivity;
import com.torsano.onebuilding.component.family.activity.HelpListActivity;
import com.torsano.onebuilding.component.lottery.activity.LotteryDetailActivity;
import com.torsano.onebuilding.component.main.activity.BarCodeScannerActivity;
import com.torsano.onebuilding.component.main.activity.FunctionActivity;
import com.torsano.onebuilding.component.main.activity.MainActivity;
import com.torsano.onebuilding.component.main.activity.MainCodeScannerActivity;
import com.torsano.onebuilding.component.test.TestActivity;
import com.torsano.onebuilding.receivers.SecretReceiver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import stubserver.StubServer;

/**
 * Web pages with the JS bridge, the help centre, the invite share, a scanned
 * code's routing and the dialer's test screen, against the server stand-in. Robolectric's
 * WebView loads nothing and runs no JavaScript: a test checks the URL the screen loads, reads that
 * page off the stand-in, and calls the bridge's methods as the page's script would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartTest.ShadowReactInstanceManager.class, instrumentedPackages = "com.facebook.react.ReactInstanceManager")
public class WebAndScanTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        StartTest.pointHostsAt(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theExpressServiceLoadsItsPageWhoseScanButtonFillsInTheScannedNumber() throws Exception {
        AccountTest.signedIn(server);
        FunctionActivity functions = allServices(HomeTest.chooseCommunity());
        View tile = StartTest.find(functions.findViewById(R.id.dl_functions), "快递服务");
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        CommWebviewActivity web = Robolectric.buildActivity(CommWebviewActivity.class,
                StartTest.next(CommWebviewActivity.class)).setup().get();
        WebView view = (WebView) web.findViewById(R.id.wv_pager);
        String url = server.origin() + "/yihao01-app-api/externalPage/expressPage/html/deliverService.html";
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        assertTrue(page(url).contains("jsObject.getNumber()"));

        // The page's 扫描单号 button calls the bridge; the scanner's express number goes back to the page.
        ((CommWebviewActivity.JsBridge) shadowOf(view).getJavascriptInterface("jsObject")).getNumber();
        Intent scan = StartTest.next(BarCodeScannerActivity.class);
        shadowOf(web).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("comm_key", "SF1234567890"));
        assertEquals("javascript:datelist('SF1234567890')", shadowOf(view).getLastLoadedUrl());
    }

    /** 开门红包 (function 1007) loads the red packets' home page from the app's host. */
    @Test
    public void theOpenDoorRedPacketTileLoadsItsPageFromTheAppsHost() throws Exception {
        AccountTest.signedIn(server);
        HomeTest.tile(allServices(HomeTest.chooseCommunity()), "开门红包").performClick();
        LotteryDetailActivity page = Robolectric.buildActivity(LotteryDetailActivity.class,
                StartTest.next(LotteryDetailActivity.class)).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.origin() + "/yihao01-app-api/adActivity/index.html"));
    }

    /** Nothing in the app opens the help list (only the unused NewHomeFragment): it is started directly. */
    @Test
    public void aHelpTopicOpensItsPageFromTheAppsHost() throws Exception {
        HelpListActivity help = Robolectric.buildActivity(HelpListActivity.class).setup().get();
        help.findViewById(R.id.ci_question).performClick();
        HelpInfoActivity info = Robolectric.buildActivity(HelpInfoActivity.class,
                StartTest.next(HelpInfoActivity.class)).setup().get();
        String url = server.origin() + "/yihao01-app-api/help/home/question.html";
        assertEquals(url, shadowOf((WebView) info.findViewById(R.id.wb_help_info)).getLastLoadedUrl());
        assertTrue(page(url).contains("常见问题"));
    }

    @Test
    public void theMeTabSharesTheInviteCodeToWechatAndReportsTheShare() throws Exception {
        AccountTest.signedIn(server);
        MainActivity main = HomeTest.chooseCommunity();
        View tab = StartTest.find(main.getWindow().getDecorView(), main.getString(R.string.main_name_usercenter));
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        StartTest.idle(5);
        main.findViewById(R.id.ll_app_share).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView platforms = (GridView) dialog.findViewById(R.id.gvShareSelection);
        View wechatChat = platforms.getAdapter().getView(0, null, platforms);
        assertTrue(StartTest.find(wechatChat, "微信好友") != null);
        platforms.performItemClick(wechatChat, 0, 0);

        JsonArray shares = server.shares(AccountTest.PHONE);
        for (int i = 0; i < 200 && (shares.size() == 0 || !shares.get(0).getAsJsonObject().has("flag")); i++) {
            StartTest.idle(1);
            shares = server.shares(AccountTest.PHONE);
        }
        JsonObject share = shares.get(0).getAsJsonObject();
        assertEquals("1", share.get("platformId").getAsString());   // WeChat, from the person centre (scene 1)
        assertEquals("1", share.get("sceneId").getAsString());
        assertEquals("0", share.get("flag").getAsString());         // shared
        assertEquals(main.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());

        // With the server gone, a second share closes its loading again.
        server.stop();
        main.findViewById(R.id.ll_app_share).performClick();
        platforms = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gvShareSelection);
        platforms.performItemClick(platforms.getAdapter().getView(0, null, platforms), 0, 0);
        StartTest.idle(10);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Nothing in the app opens the code scanner (only the unused NewHomeFragment): it is started
     * directly, and the camera can't run here, so the scanned QR code's text is handed over as the
     * camera's decoder hands it.
     */
    @Test
    public void aScannedCouponCodeIsValidatedAndItsScanRecordPageOpens() throws Exception {
        AccountTest.signedIn(server);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainCodeScannerActivity scanner = Robolectric.buildActivity(MainCodeScannerActivity.class).setup().get();
        scanner.handleResult(new Result("20170901", null, null, BarcodeFormat.QR_CODE));

        CommWebviewActivity record = Robolectric.buildActivity(CommWebviewActivity.class,
                StartTest.next(CommWebviewActivity.class)).setup().get();
        String url = server.origin() + "/yihao01-app-api/adActivity/scanCodeList.html?xid="
                + AppModule.provideDataStore(record).getXid();
        assertEquals(url, shadowOf((WebView) record.findViewById(R.id.wv_pager)).getLastLoadedUrl());
        assertTrue(page(url).contains("20170901 西溪花园超市 10 元券"));
        assertTrue(scanner.isFinishing());
    }

    /** The dialer's secret code *#*#01201#*#* opens the test screen, which lists what it is sent. */
    @Test
    public void theDialersSecretCodeOpensTheTestScreen() throws Exception {
        // Robolectric's broadcasts match a manifest receiver's actions but not its data: the receiver
        // the manifest gives the dialer's broadcast gets it as Android hands it over.
        Intent code = new Intent("android.provider.Telephony.SECRET_CODE", Uri.parse("android_secret_code://01201"));
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo receiver = app.getPackageManager().queryBroadcastReceivers(code, 0).get(0);
        assertEquals(SecretReceiver.class.getName(), receiver.activityInfo.name);
        ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).newInstance()).onReceive(app, code);
        TestActivity test = Robolectric.buildActivity(TestActivity.class, StartTest.next(TestActivity.class)).setup().get();
        LocalBroadcastManager.getInstance(test).sendBroadcast(new Intent("Talleno.Community.DOOR.TEST").putExtra("data", "开门成功"));
        StartTest.idle(1);
        assertEquals("开门成功", ((ListView) test.findViewById(R.id.listView)).getAdapter().getItem(0));
    }

    /** Home's 全部服务 banner opens all the functions. */
    static FunctionActivity allServices(MainActivity main) throws Exception {
        AutoScrollViewPager banner = (AutoScrollViewPager) main.findViewById(R.id.asvp_banner);
        for (int i = 0; i < 100 && banner.getAdapter().getCount() < 3; i++) {
            StartTest.idle(1);
        }
        banner.setCurrentItem(2, false);
        StartTest.idle(2);
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                banner.getChildAt(i).findViewById(R.id.iv_banner).performClick();
            }
        }
        return Robolectric.buildActivity(FunctionActivity.class, StartTest.next(FunctionActivity.class)).setup().get();
    }

    /** The page as the stand-in serves it. */
    private String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }
}
