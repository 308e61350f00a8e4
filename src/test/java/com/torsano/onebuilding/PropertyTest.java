/*
 * Exercises the property fee, repair and complaint screens with Robolectric against a per-test
 * StubServer that HouseTest seeds with the owner at community 10001. setUp ends with the app's own
 * house sync, so every screen starts with the user's house already stored. Repair and complaint
 * screens are reached from Home through fromPropertyMenu: Home's property button opens a popup,
 * the popup button starts a screen, and the started intent is captured and built. After filing,
 * each test builds a fresh list screen and reads the first item with firstRow, while info screens
 * are destroyed before the test ends.
 */
package com.torsano.onebuilding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.onebuilding.common.tools.AppUtils;
import com.torsano.onebuilding.common.tools.AuthManager;
import com.torsano.onebuilding.component.family.activity.ComplaintActivity;
import com.torsano.onebuilding.component.family.activity.ComplaintInfoActivity;
import com.torsano.onebuilding.component.family.activity.PropertyFeeMainActivity;
import com.torsano.onebuilding.component.family.activity.RepairActivity;
import com.torsano.onebuilding.component.family.activity.RepairInfoActivity;
import com.torsano.onebuilding.component.family.activity.ReturnActivity;
import com.torsano.onebuilding.component.main.activity.MainActivity;
import com.torsano.onebuilding.models.ComplaintListResponse;
import com.torsano.onebuilding.models.PropertyFeeResponse;
import com.torsano.onebuilding.models.RepairsListResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Property fees, repairs and complaints for the owner of 西溪花园 1幢1单元 101室,
 * through their screens against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartTest.ShadowReactInstanceManager.class, instrumentedPackages = "com.facebook.react.ReactInstanceManager")
public class PropertyTest {

    /**
     * A new server per test, started in setUp and stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        StartTest.pointHostsAt(server);
        // The owner is seeded before the sync, because the sync asks the server for the user's
        // houses.
        HouseTest.ownerAt10001(server);
        // The app's own sync of the user's houses, as after a sign-in.
        new AuthManager().authorizeHouse(RuntimeEnvironment.getApplication(), null);
        // Lets the sync's requests complete before any test builds a screen.
        StartTest.idle(10);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theOwnerSeesTheBillsOfHisRoom() throws Exception {
        // Function 1006 (物业缴费) starts this screen; FunctionManager needs a login and a house for it.
        PropertyFeeMainActivity fees = Robolectric.buildActivity(PropertyFeeMainActivity.class).setup().get();
        // The bills come from the server, so the list is read only after settling.
        HouseTest.settle(10);
        ListView list = ((PullRefreshListView) fees.findViewById(R.id.lv_property_main)).getListView();
        // Two unpaid months and one paid; the header sums what is due.
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        // Everything except digits and dots is stripped, so a label or currency sign around the
        // sum does not matter; for example, "合计641.00元" becomes "641.00".
        assertEquals("641.00", ((TextView) fees.findViewById(R.id.tv_property_price)).getText().toString().replaceAll("[^0-9.]", ""));
        // The bill under the 待缴账单 heading is an unpaid one.
        String unpaidTitle = fees.getString(R.string.family_bill_nopay);
        // The search starts at the first row past the header views.
        int row = list.getHeaderViewsCount();
        while (!unpaidTitle.equals(((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.tv_bill_title)).getText().toString())) row++;
        // The item on that heading's row must have pay status 0.
        assertEquals(0, ((PropertyFeeResponse.PaymentInfo) list.getAdapter().getItem(row)).getPayStatus());
    }

    @Test
    public void theOwnerFilesARepairAndSeesItListedAsAccepted() throws Exception {
        Activity repairs = fromPropertyMenu(R.id.btn_repair, RepairActivity.class);
        // find searches the whole window for a TextView whose text equals the string exactly.
        StartTest.find(repairs.getWindow().getDecorView(), repairs.getString(R.string.family_repair_want)).performClick();
        HouseTest.settle(5);
        // Without storage permission the picker's gallery choice asks for it, with the picker's own request code.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(AppUtils.getStoragePermissions());
        ((GridView) repairs.findViewById(R.id.gv_pick_images)).performItemClick(null, 0, 0);
        StartTest.idle(1);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvSelections)).performItemClick(null, 1, 1);
        // The request code is compared exactly as the picker sends it.
        assertEquals(948192, shadowOf(repairs).getLastRequestedPermission().requestCode);
        AccountTest.type(repairs, R.id.et_subject_content, "厨房水龙头漏水");
        repairs.findViewById(R.id.bt_submit).performClick();
        // Submitting starts RepairInfoActivity, whose captured intent builds the info screen.
        ActivityController<RepairInfoActivity> info = Robolectric.buildActivity(RepairInfoActivity.class,
                StartTest.next(RepairInfoActivity.class)).setup();
        // The info screen must show the filed text within waitFor's 50 rounds.
        assertNotNull(waitFor(info.get(), "厨房水龙头漏水"));
        // Closed, so that its progress receiver (LocalBroadcastManager's, kept across tests) goes.
        info.pause().stop().destroy();

        // A new list screen loads from the server, so the repair must have been stored there.
        RepairActivity again = Robolectric.buildActivity(RepairActivity.class).setup().get();
        RepairsListResponse repair = (RepairsListResponse) firstRow(again);
        assertEquals("厨房水龙头漏水", repair.getDetail());
        // Status 1 is the state the test name calls accepted.
        assertEquals(1, repair.getStatus());
    }

    @Test
    public void theOwnerFilesAComplaintAndSeesItListed() throws Exception {
        Activity complaints = fromPropertyMenu(R.id.btn_complaint, ComplaintActivity.class);
        HouseTest.settle(5);
        AccountTest.type(complaints, R.id.et_where, "3幢楼下");
        AccountTest.type(complaints, R.id.et_subject_content, "夜里装修噪音");
        complaints.findViewById(R.id.bt_submit).performClick();
        // Submitting the complaint starts its info screen; next() fails if it does not.
        Intent shown = StartTest.next(ComplaintInfoActivity.class);
        ActivityController<ComplaintInfoActivity> shownInfo = Robolectric.buildActivity(ComplaintInfoActivity.class, shown).setup();
        ComplaintInfoActivity info = shownInfo.get();
        // The return action on the info screen starts ReturnActivity.
        waitFor(info, info.getString(R.string.repair_text_return)).performClick();
        Intent withdrawing = StartTest.next(ReturnActivity.class);
        ReturnActivity withdraw = Robolectric.buildActivity(ReturnActivity.class, withdrawing).setup().get();
        AccountTest.type(withdraw, R.id.et_return_reason, "已和邻居协商解决");
        withdraw.findViewById(R.id.btn_return_submit).performClick();
        // Waits until the withdrawal screen finishes after the server answers.
        AccountTest.waitUntilFinishing(withdraw);
        // Robolectric does not pass results between activities built separately, so the
        // withdrawal's result code is handed to the info screen by hand, together with the intent
        // that started it.
        shadowOf(info).receiveResult(withdrawing, shadowOf(withdraw).getResultCode(), null);
        // The info screen must close itself on that result.
        assertEquals(true, info.isFinishing());
        shownInfo.pause().stop().destroy();

        ComplaintActivity again = Robolectric.buildActivity(ComplaintActivity.class).setup().get();
        // Switches to the records tab before reading, so the filed complaint is listed.
        StartTest.find(again.getWindow().getDecorView(), again.getString(R.string.family_complaint_recode)).performClick();
        ComplaintListResponse complaint = (ComplaintListResponse) firstRow(again);
        assertEquals("夜里装修噪音", complaint.getDetail());
        assertEquals("3幢楼下", complaint.getAddress());
        // Withdrawn: closed.
        assertEquals(3, complaint.getStatus());
        // Both status fields are checked as the server returns them after the withdrawal.
        assertEquals(7, complaint.getNewStatus());
    }

    /** Home's 物业 opens its menu; the button opens the screen. */
    private static Activity fromPropertyMenu(int button, Class<? extends Activity> screen) throws Exception {
        // chooseCommunity returns Main once a community is stored, so the property menu has a
        // community to act on.
        MainActivity main = HomeTest.chooseCommunity();
        main.findViewById(R.id.tv_property).performClick();
        StartTest.idle(1);
        // The popup is taken as the latest one the application shadow recorded after the click.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(button).performClick();
        // Fails the test if the button does not start the expected screen within next()'s 200
        // rounds.
        Intent opened = StartTest.next(screen);
        Activity activity = Robolectric.buildActivity(screen, opened).setup().get();
        // Lets the new screen's first requests come back before the caller acts on it.
        HouseTest.settle(5);
        return activity;
    }

    private static View waitFor(Activity activity, String text) throws InterruptedException {
        // At most 50 settle rounds, each followed by a new search of the whole window.
        for (int i = 0; i < 50; i++) {
            View found = StartTest.find(activity.getWindow().getDecorView(), text);
            if (found != null) return found;
            HouseTest.settle(1);
        }
        fail("not shown: " + text);
        // Never reached, because fail() throws.
        return null;
    }

    private static Object firstRow(Activity activity) throws Exception {
        ListView list = ((PullRefreshListView) activity.findViewById(R.id.prLv_complaint_list)).getListView();
        // At most 50 rounds; the loop ends as soon as one row exists past the headers.
        for (int i = 0; i < 50 && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() < 1; i++) {
            HouseTest.settle(1);
        }
        // Returns the adapter's model object, not the row view, so callers cast it to the response
        // type.
        return list.getAdapter().getItem(list.getHeaderViewsCount());
    }
}
