/*
 * Drives the house-binding and member screens against a StubServer started for each test. Each
 * test either goes through the application screens or sends the same applycard request directly
 * through apply, then checks both the screens' lists and the server's own JSON. Screens opened for
 * a result are built from the intents StartTest.next hands over, and their results are passed back
 * by hand with receiveResult, innermost screen first. settle is the pump every wait relies on: it
 * runs queued main-thread tasks while advancing Robolectric's clock and sleeping in real time so
 * background HTTP calls can finish. Other test classes build owners and applicants through the
 * static helpers signedInAt10001, ownerAt10001 and apply.
 */
package com.torsano.onebuilding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.talleno.greendao.House;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.common.widgets.wheelview.WheelView;
import com.torsano.onebuilding.component.auth.activity.AddNewHouseFinishActivity;
import com.torsano.onebuilding.component.auth.activity.AuditAccountsActivity;
import com.torsano.onebuilding.component.auth.activity.AuthAccountsActivity;
import com.torsano.onebuilding.component.auth.activity.AuthAddAccountActivity;
import com.torsano.onebuilding.component.auth.activity.AuthHousesActivity;
import com.torsano.onebuilding.component.auth.activity.AuthSelectAddrActivity;
import com.torsano.onebuilding.component.auth.activity.SelectBuildingActivity;
import com.torsano.onebuilding.component.auth.activity.SelectHouseActivity;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.Unit;
import com.torsano.util.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.Scanner;

import stubserver.StubServer;

/**
 * Bind a house and manage its members through their screens against the server
 * stand-in, for the user of AccountTest, who is the owner of record of 西溪花园 1幢1单元 101室.
 */
@RunWith(RobolectricTestRunner.class)
public class HouseTest {

    /**
     * Phone numbers for the two extra accounts the approval test registers; SECOND_APPLICANT has
     * the same value the 102室 application screen shows for its owner.
     */
    private static final String APPLICANT = "13800000001";
    private static final String SECOND_APPLICANT = "13800000002";
    private StubServer server;
    /**
     * The app's data store, taken from the application context; it is read for the signed-in
     * user's xid in server queries.
     */
    private AppPrefs prefs;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        StartTest.pointHostsAt(server);
        prefs = AppModule.provideDataStore(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theOwnerBindsHisRoomAndSeesItAuthenticated() throws Exception {
        signedInAt10001(server);
        AuthHousesActivity houses = Robolectric.buildActivity(AuthHousesActivity.class).setup().get();
        // Ten settle rounds let the list's first load return before the apply button is found by
        // its string.
        settle(10);
        StartTest.find(houses.getWindow().getDecorView(), houses.getString(R.string.auth_btn_to_auth)).performClick();
        // This intent is kept because receiveResult later matches it when the application's result
        // is handed back to the list.
        Intent applying = StartTest.next(AuthSelectAddrActivity.class);
        AuthSelectAddrActivity apply = Robolectric.buildActivity(AuthSelectAddrActivity.class, applying).setup().get();
        settle(5);

        chooseRoom(apply, "101室");

        apply.findViewById(R.id.rl_auth_role).performClick();
        pick(apply, 1); // 业主
        AccountTest.type(apply, R.id.et_username, "王业主");
        apply.findViewById(R.id.save_confirm).performClick();
        // Waits until the application screen finishes before its result code is read.
        AccountTest.waitUntilFinishing(apply);
        // The save must have started the finish screen; that screen is not built further.
        StartTest.next(AddNewHouseFinishActivity.class);
        // Hands the application's result code to the list with no data, as if the screen had
        // returned; the settle rounds after it let the list show the new house.
        shadowOf(houses).receiveResult(applying, shadowOf(apply).getResultCode(), null);
        settle(10);

        ListView list = listOf(houses);
        assertEquals(1, rows(list));
        House house = (House) list.getAdapter().getItem(0);
        // The same code as the room parameter that apply sends for 101室.
        assertEquals("010101", house.getRid());
        assertEquals(5, house.getStatus().intValue());
        // A house with status 5 shows no status label on its row.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.tv_house_status).getVisibility());
    }

    @Test
    public void aFamilyMemberIsPassedAtOnceByTheCodeSentToTheOwnersPhone() throws Exception {
        signedInAt10001(server);
        AuthSelectAddrActivity apply = Robolectric.buildActivity(AuthSelectAddrActivity.class).setup().get();
        settle(5);
        // 102室 has a different owner of record, whose phone the SMS panel shows.
        chooseRoom(apply, "102室");
        // As 家属 of 102室: the property's review, the SMS code to its owner of record, the police check.
        apply.findViewById(R.id.rl_auth_type).performClick();
        pick(apply, 1);
        View sms = apply.findViewById(R.id.ll_authtype_container);
        // The phone shown comes from the server's record of 102室.
        assertEquals("13800000002", ((TextView) sms.findViewById(R.id.tv_owner_phonenumber)).getText().toString());
        AccountTest.type(apply, R.id.et_username, "王小明");
        ((TextView) sms.findViewById(R.id.et_username)).setText("王小明");
        sms.findViewById(R.id.btn_get_verify_code).performClick();
        // Lets the code request reach the server before the code is read back through
        // server.smsCode for that phone.
        settle(5);
        ((TextView) sms.findViewById(R.id.et_verify_code)).setText(server.smsCode("13800000002"));
        apply.findViewById(R.id.save_confirm).performClick();
        AccountTest.waitUntilFinishing(apply);

        // Checked on the server, not on screen: the user's first room and its status after the
        // application.
        JsonObject house = prop("door/getUserCardWithRight?xid=" + prefs.getXid())
                .getAsJsonObject("data").getAsJsonArray("rooms").get(0).getAsJsonObject();
        assertEquals("010102", house.get("rid").getAsString());
        // Status 5, the same value the bound owner's house has, is reached with no approval step
        // anywhere in this test.
        assertEquals(5, house.get("status").getAsInt());
    }

    @Test
    public void theOwnerApprovesAFamilyApplicationFromTheMemberList() throws Exception {
        // The signed-in user is made owner of 101室 first, so the two type-3 applications for that
        // room land in his pending list.
        ownerAt10001(server);
        // account registers and logs in another user by direct HTTP and returns only that user's
        // xid; the app's own data store is left with the owner.
        String applicant = account(APPLICANT);
        apply(server, applicant, APPLICANT, "王小明", 3);
        String secondApplicant = account(SECOND_APPLICANT);
        apply(server, secondApplicant, SECOND_APPLICANT, "王小红", 3);

        AuthHousesActivity houses = Robolectric.buildActivity(AuthHousesActivity.class).setup().get();
        settle(10);
        tapRow(listOf(houses), "101室");
        Intent membersShown = StartTest.next(AuthAccountsActivity.class);
        AuthAccountsActivity members = Robolectric.buildActivity(AuthAccountsActivity.class, membersShown).setup().get();
        settle(10);
        // tv_flag counts the two pending applications, while the list holds only the owner, who is
        // the one member so far.
        assertEquals("2", ((TextView) members.findViewById(R.id.tv_flag)).getText().toString());
        assertEquals(1, rows(listOf(members)));

        // The more menu opens as a popup window, so its audit entry is reached through
        // Robolectric's latest popup.
        members.findViewById(R.id.iv_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_pop_audit).performClick();
        Intent auditShown = StartTest.next(AuditAccountsActivity.class);
        AuditAccountsActivity audit = Robolectric.buildActivity(AuditAccountsActivity.class, auditShown).setup().get();
        settle(2);
        ListView pending = listOf(audit);
        // The pending list must show at least the first applicant before the rows are checked.
        assertNotNull(StartTest.find(pending, "王小明"));
        // Both applications are checked: the list takes several at once.
        pending.getChildAt(0).findViewById(R.id.iv_checked).performClick();
        pending.getChildAt(1).findViewById(R.id.iv_checked).performClick();
        audit.findViewById(R.id.tv_pass).performClick();
        AccountTest.waitUntilFinishing(audit);
        // Returns the audit result to the members screen with the intent that opened the audit
        // screen; afterwards the owner and both applicants make 3 rows, and the pending flag is
        // hidden.
        shadowOf(members).receiveResult(auditShown, shadowOf(audit).getResultCode(), null);
        settle(10);

        assertEquals(3, rows(listOf(members)));
        assertEquals(View.GONE, members.findViewById(R.id.tv_flag).getVisibility());
        // Each applicant's own first room on the server must now have status 5.
        for (String xid : new String[]{applicant, secondApplicant}) {
            JsonObject applicantsHouse = prop("door/getUserCardWithRight?xid=" + xid)
                    .getAsJsonObject("data").getAsJsonArray("rooms").get(0).getAsJsonObject();
            assertEquals(5, applicantsHouse.get("status").getAsInt());
        }
    }

    /** The user of AccountTest signed in, with 西溪花园 as his community. */
    static void signedInAt10001(StubServer server) throws Exception {
        // Looks up 西溪花园 on the base-data API, URL-encoded because it is Chinese, and stores the
        // first match as the current unit; an empty data array makes get(0) throw.
        AccountTest.signedIn(server);
        JsonObject units = get(server.origin() + "/yihao01-app-api/app/basedata/queryUnitList?keyword=" + URLEncoder.encode("西溪花园", "UTF-8"));
        AppModule.provideDataStore(RuntimeEnvironment.getApplication())
                .setUnit(new Gson().fromJson(units.getAsJsonArray("data").get(0), Unit.class));
    }

    /**
     * The user of AccountTest signed in at 西溪花园, the owner of its 1幢1单元 101室: where the door
     * and property jobs begin.
     */
    static void ownerAt10001(StubServer server) throws Exception {
        signedInAt10001(server);
        // Type 2, with AccountTest's phone and the owner's name, sent for the signed-in user's own
        // xid.
        apply(server, AppModule.provideDataStore(RuntimeEnvironment.getApplication()).getXid(), AccountTest.PHONE, "王业主", 2);
    }

    /** An account made on this phone, signed in; its xid. */
    private String account(String phone) throws Exception {
        get(server.origin() + "/yihao01-app-api/app/sms/getPhoneVerifyCode?phone=" + phone);
        // Encrypted once and sent in both register and login so the two requests carry the same
        // value; register's captcha is the code the preceding getPhoneVerifyCode request had the
        // server send to this phone.
        String password = CommonUtils.encrypt("abc123");
        get(server.origin() + "/yihao01-app-api/app/main/register?name=" + phone + "&password=" + password
                + "&captcha=" + server.smsCode(phone));
        // Login answers with the new user's xid, which apply and the server queries need.
        return get(server.origin() + "/yihao01-app-api/app/main/login?name=" + phone + "&password=" + password)
                .getAsJsonObject("data").get("xid").getAsString();
    }

    /** An application for 1幢1单元 101室, as the application screen sends it. */
    static void apply(StubServer server, String xid, String phone, String name, int type) throws Exception {
        // Always targets unit 10001, building 0101 and room 010101; only the name is URL-encoded,
        // since the other values are digits. Any code other than "200" fails the calling test at
        // once.
        JsonObject answer = get(server.origin() + "/yihao01-switch-api/app/wygl/applycard?xid=" + xid + "&unit=10001&building=0101&room=010101"
                + "&telephone=" + phone + "&name=" + URLEncoder.encode(name, "UTF-8") + "&type=" + type);
        assertEquals("200", answer.get("code").getAsString());
    }

    private JsonObject prop(String path) throws Exception {
        // Door and property calls live under the switch API base, not the app API that
        // HomeTest.serverSays reads.
        return get(server.origin() + "/yihao01-switch-api/app/" + path);
    }

    private static JsonObject get(String url) throws Exception {
        // The \A delimiter makes the whole body a single token, so next() returns it entire; an
        // empty body has no token, and next() throws NoSuchElementException.
        try (InputStream in = new URL(url).openStream(); Scanner body = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JsonParser().parse(body.next()).getAsJsonObject();
        }
    }

    private static ListView listOf(Activity activity) {
        // Screens use different ids for their list, so the first id present wins; each is a
        // PullRefreshListView whose inner ListView is returned.
        for (int id : new int[]{R.id.lv_houses, R.id.prlv_select_list, R.id.prlv_accounts}) {
            View list = activity.findViewById(id);
            if (list != null) {
                return ((PullRefreshListView) list).getListView();
            }
        }
        // fail throws, so the return below is never reached.
        fail("no list");
        return null;
    }

    private static int rows(ListView list) {
        // Counts data rows only: an adapter count of 3 with 1 header and 1 footer gives 1.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /**
     * Runs the main thread's work task by task while the clock goes on, so that the pull-refresh's
     * scroll, which posts itself until its time is up, ends; and the background requests come back.
     */
    static void settle(int times) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < times; i++) {
            // Runs up to 1000 tasks per round, each followed by 5 ms of shadow clock so delayed
            // posts fall due; the cap stops a self-reposting task from looping forever.
            for (int task = 0; task < 1000 && !main.isIdle(); task++) {
                main.runOneTask();
                ShadowSystemClock.advanceBy(Duration.ofMillis(5));
            }
            // Then the clock gets 50 ms more and the thread sleeps 50 ms in real time so
            // background threads can post their answers; settle(10) therefore waits at least half
            // a second in real time.
            ShadowSystemClock.advanceBy(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** Picks the room of 1幢1单元 on the application's building and room screens. */
    private static void chooseRoom(AuthSelectAddrActivity apply, String room) throws InterruptedException {
        // The building and room screens are each built from the intent the previous tap started.
        apply.findViewById(R.id.rl_auth_room).performClick();
        Intent buildingsShown = StartTest.next(SelectBuildingActivity.class);
        SelectBuildingActivity buildings = Robolectric.buildActivity(SelectBuildingActivity.class, buildingsShown).setup().get();
        tapRow(listOf(buildings), "1幢1单元");
        Intent roomsShown = StartTest.next(SelectHouseActivity.class);
        SelectHouseActivity rooms = Robolectric.buildActivity(SelectHouseActivity.class, roomsShown).setup().get();
        tapRow(listOf(rooms), room);
        // Results go back innermost first: the rooms' result reaches the building screen, and only
        // then is the building screen's result read and given to the application screen, so it is
        // read after the room choice has arrived.
        shadowOf(buildings).receiveResult(roomsShown, shadowOf(rooms).getResultCode(), shadowOf(rooms).getResultIntent());
        shadowOf(apply).receiveResult(buildingsShown, shadowOf(buildings).getResultCode(), shadowOf(buildings).getResultIntent());
        settle(5);
    }

    /** Taps the list's row that shows this text, once it shows. */
    private static void tapRow(ListView list, String text) throws InterruptedException {
        // Rows may arrive after a load, so up to 200 settle rounds are tried before the test
        // fails.
        for (int i = 0; i < 200; i++) {
            for (int row = 0; row < list.getChildCount(); row++) {
                if (StartTest.find(list.getChildAt(row), text) != null) {
                    // Child indexes count from the first visible row, so the adapter position adds
                    // getFirstVisiblePosition; with the list scrolled to 2, child 1 is position 3.
                    int position = list.getFirstVisiblePosition() + row;
                    list.performItemClick(list.getChildAt(row), position, list.getItemIdAtPosition(position));
                    // One settle round after the click lets the screen act on it before the caller
                    // continues.
                    settle(1);
                    return;
                }
            }
            settle(1);
        }
        fail("no row " + text);
    }

    /** Turns the open wheel picker to this row and confirms it. */
    private static void pick(FragmentActivity activity, int row) throws InterruptedException {
        settle(2);
        // The picker is looked up by the tag of AuthAddAccountActivity's class name; if none is
        // open, assertNotNull fails.
        DialogFragment picker = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AuthAddAccountActivity.class.getName());
        assertNotNull(picker);
        ((WheelView) picker.getView().findViewById(R.id.wv_picker)).setCurrentItem(row);
        // Submitting confirms the row set on the wheel; the settle rounds before and after let the
        // dialog show and then close.
        picker.getView().findViewById(R.id.tv_wheel_submit).performClick();
        settle(2);
    }
}
