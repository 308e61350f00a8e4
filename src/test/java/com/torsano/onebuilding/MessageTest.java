/*
 * Drives the message centre with Robolectric against a StubServer that is started for each test
 * and stopped after it, with the app's hosts aimed at it. Each test signs in and stores community
 * 10001 as the user's before any activity is built, then reads the list through the static
 * helpers. The helpers all count and address rows past the ListView's header views, so row 0 is
 * the first message and not the pull-refresh header. Server answers come back on background
 * threads, so every check first idles the main looper in short rounds until the expected row count
 * is reached.
 */
package com.torsano.onebuilding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.onebuilding.api.MessageApi;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.component.main.activity.MainActivity;
import com.torsano.onebuilding.component.me.activity.MsgCenterActivity;
import com.torsano.onebuilding.models.Unit;
import com.torsano.util.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The message centre, opened from Home's message button: the user's messages, newest first,
 * all and by type; a tap reads one, on the server too; a long press edits the list, and the
 * checked messages are deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartTest.ShadowReactInstanceManager.class, instrumentedPackages = "com.facebook.react.ReactInstanceManager")
public class MessageTest {

    /**
     * Set in setUp and stopped in tearDown, so each test gets its own server instance.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        // Must follow start(), because pointHostsAt reads the running server's origin.
        StartTest.pointHostsAt(server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theMessageButtonListsTheUsersMessagesAndATapReadsOne() throws Exception {
        AccountTest.signedIn(server);
        inCommunity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Ten rounds of main-looper idling with 50 ms sleeps (about half a second) let Home's
        // start-up requests finish before the message button is clicked.
        StartTest.idle(10);
        main.findViewById(R.id.iv_msg).performClick();

        // openCentre builds the centre from the intent Main just started; with newest first, row 0
        // is the newer of the two messages.
        ListView messages = messages(openCentre(), 2);
        assertEquals("小区停水通知", text(messages, 0, R.id.tvTitle));
        assertEquals("欢迎使用一号楼", text(messages, 1, R.id.tvTitle));
        // The is_read view marks an unread message; after the tap, row 0 must lose the mark while
        // row 1 keeps it.
        assertEquals(View.VISIBLE, row(messages, 0).findViewById(R.id.is_read).getVisibility());
        // Goes through performItemClick at the header-adjusted position, the same path the list's
        // item click listener takes.
        tap(messages, 0);
        // Gives the read request time to reach the server before the centre is opened again.
        StartTest.idle(10);

        // Opened again, the centre lists what the server now holds; the 系统 tab, its system messages.
        main.findViewById(R.id.iv_msg).performClick();
        MsgCenterActivity centre = openCentre();
        messages = messages(centre, 2);
        assertEquals(View.GONE, row(messages, 0).findViewById(R.id.is_read).getVisibility());
        assertEquals(View.VISIBLE, row(messages, 1).findViewById(R.id.is_read).getVisibility());
        // click looks for the tab's text in the page indicator and returns false when no such tab
        // exists, which fails the assertion.
        assertTrue(FeedbackTest.click(centre.findViewById(R.id.pageIndicator), "系统"));
        // Finds the tab by its fragment's typeB argument; a null return means no tab fragment
        // carries that code.
        ListView system = tab(centre, MessageApi.MessageType.SYSTEM.code);
        // Only one of the user's two messages is of the system type.
        waitForRows(system, 1);
        assertEquals("欢迎使用一号楼", text(system, 0, R.id.tvTitle));
    }

    @Test
    public void aLongPressEditsTheListWhoseCheckedMessagesAreDeleted() throws Exception {
        AccountTest.signedIn(server);
        inCommunity();
        MsgCenterActivity centre = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        ListView messages = messages(centre, 2);
        // Calls the long-click listener directly, with the header count as position (the first
        // message) and id 0.
        messages.getOnItemLongClickListener().onItemLongClick(messages, row(messages, 0), messages.getHeaderViewsCount(), 0);
        assertEquals(View.VISIBLE, centre.findViewById(R.id.ll_msg_edit).getVisibility());
        // Row 1 is the older message, so the one that should remain is 小区停水通知, as checked at the
        // end.
        row(messages, 1).findViewById(R.id.cb_msg_item_check).performClick();
        StartTest.idle(1);
        centre.findViewById(R.id.tv_msg_delete).performClick();
        // The edit bar is checked only after the list has shrunk to one row, which shows the
        // delete has completed.
        waitForRows(messages, 1);
        assertEquals(View.GONE, centre.findViewById(R.id.ll_msg_edit).getVisibility());

        // A fresh centre loads from the server again, so the deletion must have reached the server
        // and not only the local list.
        messages = messages(Robolectric.buildActivity(MsgCenterActivity.class).setup().get(), 1);
        assertEquals("小区停水通知", text(messages, 0, R.id.tvTitle));
    }

    /** The community 西溪花园 (10001) stored as the user's, as the community choice stores it. */
    static void inCommunity() {
        // The Unit is parsed from JSON and written through the app's own data store, the same
        // store the screens read.
        AppModule.provideDataStore(RuntimeEnvironment.getApplication()).setUnit(CommonUtils.fromJson(
                "{\"unitId\":\"10001\",\"name\":\"西溪花园\",\"provinceCode\":\"330000\",\"cityCode\":\"330100\",\"cityName\":\"杭州市\"}",
                Unit.class));
    }

    /** The message centre, once the app has started it. */
    static MsgCenterActivity openCentre() throws InterruptedException {
        // next() polls up to 200 rounds for the started intent and fails the test if
        // MsgCenterActivity never starts.
        return Robolectric.buildActivity(MsgCenterActivity.class, StartTest.next(MsgCenterActivity.class)).setup().get();
    }

    /** The list of the message type's tab. */
    static ListView tab(MsgCenterActivity centre, String typeB) {
        for (Fragment fragment : centre.getSupportFragmentManager().getFragments()) {
            // Entries in getFragments() may be null and are skipped; any non-null fragment is
            // expected to carry arguments.
            if (fragment != null && typeB.equals(fragment.getArguments().getString("typeB"))) {
                return ((PullRefreshListView) fragment.getView().findViewById(R.id.prlv_select_list)).getListView();
            }
        }
        // Returned when no tab fragment with that type code has been added yet.
        return null;
    }

    /** The list of the shown tab (全部 first), once it holds this many messages. */
    static ListView messages(Activity centre, int count) throws InterruptedException {
        // findViewById returns the first prlv_select_list in the hierarchy, which is taken to be
        // the shown tab's list.
        ListView list = ((PullRefreshListView) centre.findViewById(R.id.prlv_select_list)).getListView();
        waitForRows(list, count);
        return list;
    }

    static void waitForRows(ListView list, int count) throws InterruptedException {
        // At most 200 rounds of about 50 ms each, so roughly ten seconds; the loop stops as soon
        // as the count is exactly right.
        for (int i = 0; i < 200 && rows(list) != count; i++) {
            StartTest.idle(1);
        }
        // Asserted after the loop, so a timeout reports the expected count against the actual one.
        assertEquals(count, rows(list));
    }

    private static int rows(ListView list) {
        // A null adapter counts as 0 rows before the first load; for example, an adapter count of
        // 4 with 1 header and 1 footer gives 2 messages.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The row as the list shows it. */
    static View row(ListView list, int row) {
        // A null convertView makes the adapter build a new row, so checks read the bound data
        // without needing a layout pass.
        return list.getAdapter().getView(list.getHeaderViewsCount() + row, null, list);
    }

    /** The row as the list shows it on the screen, once it has laid it out. */
    static View shownRow(ListView list, int row) throws InterruptedException {
        StartTest.idle(1);
        // Children are indexed from the first visible position; for example, 1 header, row 2 and
        // first visible position 1 give child 2. The result is null when the row is off screen.
        return list.getChildAt(list.getHeaderViewsCount() + row - list.getFirstVisiblePosition());
    }

    static void tap(ListView list, int row) {
        list.performItemClick(row(list, row), list.getHeaderViewsCount() + row, 0);
    }

    static String text(ListView list, int row, int id) {
        // The view with this id must be a TextView, otherwise the cast throws.
        return ((TextView) row(list, row).findViewById(id)).getText().toString();
    }
}
