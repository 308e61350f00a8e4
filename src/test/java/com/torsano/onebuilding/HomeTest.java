/*
 * Checks that hiding a home function on the functions screen reaches the server. Each test gets
 * its own StubServer, which setUp starts and points the app at and tearDown stops. The test signs
 * in, picks a community, and waits for Main's banner to load three pages. It then opens the
 * functions screen from the third page, toggles one tile in edit mode, and asks the server over
 * HTTP for the user's function configuration. The static helpers serverSays, chooseCommunity and
 * tile are shared with other tests, and chooseCommunity returns a Main already idled on its Home
 * tab.
 */
package com.torsano.onebuilding;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talleno.cwidget.BannerView.AutoScrollViewPager;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.component.location.activity.AreaChooseActivity;
import com.torsano.onebuilding.component.main.activity.FunctionActivity;
import com.torsano.onebuilding.component.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

import stubserver.StubServer;

/**
 * The home layout: the community's banners on Main's Home tab, and the user's own choice
 * of home functions, kept on the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartTest.ShadowReactInstanceManager.class, instrumentedPackages = "com.facebook.react.ReactInstanceManager")
public class HomeTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Must follow start, because the app's hosts are aimed at the origin of the server just
        // started.
        StartTest.pointHostsAt(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theAllServicesBannerLetsTheUserHideAFunctionAndTheServerKeepsIt() throws Exception {
        AccountTest.signedIn(server);
        MainActivity main = chooseCommunity();
        AutoScrollViewPager banner = (AutoScrollViewPager) main.findViewById(R.id.asvp_banner);
        // The banner's pages arrive from the server after Main is built, so the count is polled
        // for up to 100 idle rounds; if it never reaches 3, the assertion below fails instead of
        // the loop hanging.
        for (int i = 0; i < 100 && banner.getAdapter().getCount() < 3; i++) {
            StartTest.idle(1);
        }
        assertEquals(3, banner.getAdapter().getCount());

        // The third banner, 全部服务, opens all the functions.
        banner.setCurrentItem(2, false);
        StartTest.idle(2);
        for (int i = 0; i < banner.getChildCount(); i++) {
            // Pager pages sit side by side, so the page in view is the child whose left edge
            // equals the pager's scroll offset; with 480-pixel pages, item 2 is at scrollX 960,
            // and so is that child's left edge.
            if (banner.getChildAt(i).getLeft() == banner.getScrollX()) {
                banner.getChildAt(i).findViewById(R.id.iv_banner).performClick();
            }
        }
        // The functions screen is built from the intent the banner tap started, as StartTest.next
        // hands it over, so it gets the extras it was actually given.
        ActivityController<FunctionActivity> controller = Robolectric.buildActivity(FunctionActivity.class,
                StartTest.next(FunctionActivity.class)).setup();
        FunctionActivity functions = controller.get();
        View root = functions.getWindow().getDecorView();
        StartTest.find(root, "编辑").performClick();
        tile(functions, "健康资讯").performClick();
        StartTest.idle(2);
        StartTest.find(root, "完成").performClick();
        controller.pause().stop().destroy();

        for (int i = 0; i < 100 && AppModule.provideDataStore(functions).isFunctionUploaded(); i++) {
            StartTest.idle(1);
        }
        // What the server now gives this user for the community: 健康资讯 hidden, the rest shown.
        String hidden = "";
        for (JsonElement e : serverSays(server, "butler/getFunctionConfig?areaId=10001&xid="
                + AppModule.provideDataStore(functions).getXid()).getAsJsonArray("data")) {
            // The names of all entries with isShow 0 are joined, so the assertion holds only if
            // 健康资讯 is the one hidden entry; a second hidden function would lengthen the string,
            // and none would leave it empty.
            if (e.getAsJsonObject().get("isShow").getAsInt() == 0) hidden += e.getAsJsonObject().get("functionName").getAsString();
        }
        assertEquals("健康资讯", hidden);
    }

    /** The stand-in's answer to this call, as JSON. */
    static JsonObject serverSays(StubServer server, String path) throws Exception {
        // Reads under the app API of the server's origin as UTF-8 so the Chinese names parse
        // intact; try-with-resources closes the stream even when parsing throws, and a body that
        // is not a JSON object makes getAsJsonObject throw.
        try (Reader in = new InputStreamReader(new URL(server.origin() + "/yihao01-app-api/app/" + path).openStream(), "UTF-8")) {
            return new JsonParser().parse(in).getAsJsonObject();
        }
    }

    /** A signed-in user picks 西溪花园 from Home's location; Main opens on its Home tab. */
    static MainActivity chooseCommunity() throws Exception {
        // The area screen is tapped by row text in turn, city, district, then community; the last
        // choice leads to the MainActivity intent used below.
        Activity choose = Robolectric.buildActivity(AreaChooseActivity.class).setup().get();
        StartTest.tap(choose, "杭州市");
        StartTest.tap(choose, "西湖区");
        StartTest.tap(choose, "西溪花园");
        // Main is built from the intent the choice started, then given ten idle rounds so the Home
        // tab can load from the server before callers inspect it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, StartTest.next(MainActivity.class)).setup().get();
        StartTest.idle(10);
        return main;
    }

    /** The function's tile in the grid: the view around its name that takes taps. */
    static View tile(Activity activity, String name) {
        // The view holding the name may not take taps itself, so the loop climbs parents to the
        // first view with a click listener; that ancestor is what performClick must reach.
        View tile = StartTest.find(activity.findViewById(R.id.dl_functions), name);
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        return tile;
    }
}
