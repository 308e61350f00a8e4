/*
 * Robolectric tests of visitor passes, visitor cars and parking functions for a house owner, each
 * run against a fresh StubServer. setUp only starts the server and points hosts at it; every test
 * signs in and becomes owner through owner(), which chooses the community, applies the house on
 * the server and authorizes it in the app. Screens opened by a click are built from the started
 * intent; the others are built directly. carTab finds the car page among the pass tabs, and tap
 * clicks the nearest clickable ancestor of a text.
 */
package com.torsano.onebuilding;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.talleno.greendao.VisitorInfo;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.common.tools.AuthManager;
import com.torsano.onebuilding.component.family.activity.VisitorPassActivity;
import com.torsano.onebuilding.component.family.fragment.CarVisitorPassFragment;
import com.torsano.onebuilding.component.main.activity.FunctionActivity;
import com.torsano.onebuilding.component.main.activity.MainActivity;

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

import stubserver.StubServer;

/**
 * Visitor passes, visitor cars and parking for the owner of 西溪花园 1幢1单元
 * 101室, against the server stand-in, which gives him a password a day for each door of his house
 * and knows the community's park, its spaces and his plate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartTest.ShadowReactInstanceManager.class, instrumentedPackages = "com.facebook.react.ReactInstanceManager")
public class VisitorTest {

    /**
     * Started in setUp and stopped in tearDown; owner() and the direct car queries use it.
     */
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
    public void theOwnerSharesTodaysVisitorPassToWechatAsAQrImage() throws Exception {
        MainActivity main = owner();
        main.findViewById(R.id.tv_visitor).performClick();
        // Two VisitorPassActivity classes exist in different packages; the import names the family
        // one, so this package's class is written in full.
        com.torsano.onebuilding.component.vistorpass.view.activity.VisitorPassActivity passes = Robolectric.buildActivity(
                com.torsano.onebuilding.component.vistorpass.view.activity.VisitorPassActivity.class,
                StartTest.next(com.torsano.onebuilding.component.vistorpass.view.activity.VisitorPassActivity.class)).setup().get();
        ListView list = ((PullRefreshListView) passes.findViewById(R.id.prlvListVisitor)).getListView();
        MessageTest.waitForRows(list, 1);
        // Row 0's adapter item is a VisitorInfo whose address is the unit door, valid all day.
        assertEquals("西溪花园1幢1单元单元门", ((VisitorInfo) list.getAdapter().getItem(0)).getAddress());
        assertEquals("0:00-24:00", MessageTest.text(list, 0, R.id.tv_visitor_time));

        MessageTest.tap(list, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView platforms = (GridView) dialog.findViewById(R.id.gvShareSelection);
        // Item 0 of the share grid is clicked with a real view built from the grid's adapter, not
        // null, as the click handler may read it.
        platforms.performItemClick(platforms.getAdapter().getView(0, null, platforms), 0, 0);   // 微信好友
        // Polls until the share dialog closes, then idles once more so the success toast is shown
        // before it is read.
        for (int i = 0; i < 200 && dialog.isShowing(); i++) {
            StartTest.idle(1);
        }
        StartTest.idle(1);
        assertEquals(passes.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
    }

    /** Nothing in the app opens the visitor pass tabs but the door notice, which nothing starts: it is started directly. */
    @Test
    public void theOwnerRegistersAVisitorCarForToday() throws Exception {
        owner();
        VisitorPassActivity tabs = Robolectric.buildActivity(VisitorPassActivity.class).setup().get();
        // Switches to the car tab by clicking the view that carries its label.
        tap(tabs.getWindow().getDecorView(), tabs.getString(R.string.visitor_tab_car));
        HouseTest.settle(10);
        View car = carTab(tabs).getView();
        ((TextView) car.findViewById(R.id.tv_plates_number)).setText("b12345");
        car.findViewById(R.id.btn_submit).performClick();
        HouseTest.settle(10);

        assertEquals(tabs.getString(R.string.visitor_toast_submit_successful), ShadowToast.getTextOfLatestToast());
        ListView list = ((PullRefreshListView) car.findViewById(R.id.prlvListVisitor)).getListView();
        MessageTest.waitForRows(list, 1);
        assertEquals("粤A  B12345", MessageTest.text(list, 0, R.id.tv_plate_carState));
        JsonObject cars = HomeTest.serverSays(server, "visitor/getVisitorCarList?unitId=10001&xid="
                + AppModule.provideDataStore(tabs).getXid());
        assertEquals("粤AB12345", cars.getAsJsonArray("data").get(0).getAsJsonObject().get("plate").getAsString());
    }

    /** Ten visitor cars fill the first page: loading the next one adds none of them twice. */
    @Test
    public void theNextPageOfVisitorCarsRepeatsNoneOfTheFirst() throws Exception {
        owner();
        String xid = AppModule.provideDataStore(RuntimeEnvironment.getApplication()).getXid();
        // Ten cars are saved on the server with plates B12340 to B12349, enough to fill the first
        // page.
        for (int i = 0; i < 10; i++) {
            HomeTest.serverSays(server, "visitor/saveVisitorCar?unitId=10001&plate=B1234" + i
                    + "&visitorTime=" + System.currentTimeMillis() + "&xid=" + xid);
        }
        VisitorPassActivity tabs = Robolectric.buildActivity(VisitorPassActivity.class).setup().get();
        tap(tabs.getWindow().getDecorView(), tabs.getString(R.string.visitor_tab_car));
        HouseTest.settle(10);
        PullRefreshListView cars = (PullRefreshListView) carTab(tabs).getView().findViewById(R.id.prlvListVisitor);
        MessageTest.waitForRows(cars.getListView(), 10);
        // The next page is requested through the list's own listener, with the current page index
        // plus one and the list's page size.
        cars.getPullRefreshListener().onLoadPage(cars.getPageIndex() + 1, cars.getPageSize());
        HouseTest.settle(10);
        // Still ten rows after loading the next page, so none of the first page's cars were added
        // again.
        MessageTest.waitForRows(cars.getListView(), 10);
    }

    @Test
    public void theCarLockReservesASpaceWhichTheFreeSpacesThenLeaveOut() throws Exception {
        FunctionActivity functions = WebAndScanTest.allServices(owner());
        // Tapping the car lock function sends a reservation, confirmed by the send-success toast.
        tap(functions.findViewById(R.id.dl_functions), "车位锁");
        StartTest.idle(10);
        assertEquals(functions.getString(R.string.car_send_success), ShadowToast.getTextOfLatestToast());

        tap(functions.findViewById(R.id.dl_functions), "剩余车位");
        StartTest.idle(10);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The free spaces dialog shows 29, one fewer once the reserved space is left out.
        assertEquals("29", ((TextView) dialog.findViewById(R.id.tv_car_rest)).getText().toString());
    }

    /**
     * The user of HouseTest.ownerAt10001, who chose 西溪花园 on the community choice (which stores its
     * functions), on Home; his house and the community's park known to the app.
     */
    private MainActivity owner() throws Exception {
        // Sign-in must come first, the community choice needs it, and the house is applied with
        // the session that choice leaves; authorizeHouse then loads the house into the app.
        AccountTest.signedIn(server);
        MainActivity main = HomeTest.chooseCommunity();
        HouseTest.apply(server, AppModule.provideDataStore(main).getXid(), AccountTest.PHONE, "王业主", 2);
        new AuthManager().authorizeHouse(RuntimeEnvironment.getApplication(), null);
        HouseTest.settle(10);
        return main;
    }

    private static Fragment carTab(VisitorPassActivity tabs) {
        // Returns null when no CarVisitorPassFragment is attached, so callers must switch to the
        // car tab first.
        for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CarVisitorPassFragment) return fragment;
        }
        return null;
    }

    /** Taps the view around this text that takes taps. */
    private static void tap(View root, String text) throws InterruptedException {
        // Climbs from the text's view through its parents until one has a click listener. If none
        // does, the walk reaches a parent that is not a View and the cast fails.
        View view = StartTest.find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        StartTest.idle(1);
    }
}
