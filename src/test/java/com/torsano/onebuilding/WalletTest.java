/*
 * Drives the wallet and assets screens against a StubServer that each test starts, points the
 * app's hosts at and signs in to, with a community chosen, all before any screen is built. A
 * screen that a tap opens is built from StartTest.next, the intent the previous screen started, so
 * its extras arrive as the tap set them. Values that come over the network are awaited with
 * waitForText, which idles in bounded steps and then asserts. The second test keeps one assets
 * controller and cycles its lifecycle so it shows the balances after each transfer and withdrawal.
 */
package com.torsano.onebuilding;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.onebuilding.component.lottery.activity.DepositActivity;
import com.torsano.onebuilding.component.lottery.activity.DepositListActivity;
import com.torsano.onebuilding.component.lottery.activity.LotteryDetailActivity;
import com.torsano.onebuilding.component.lottery.activity.TransferWalletActivity;
import com.torsano.onebuilding.component.me.activity.IncomeActivity;
import com.torsano.onebuilding.component.me.activity.MyAsertsActivity;
import com.torsano.onebuilding.component.me.activity.MyCouponActivity;
import com.torsano.onebuilding.component.me.activity.MyWalletActivity;
import com.torsano.onebuilding.component.me.activity.PaymentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The wallet: balance and points, the coupons, payments and income it leads to; the assets
 * screen's red packets and coupon cards, its red-packet money moved into the wallet and
 * withdrawn to an Alipay account.
 * Nothing in the app opens MyWalletActivity (only the unused ProfileItemAdapter) or
 * MyAsertsActivity, so each test starts its screen directly.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        StartTest.pointHostsAt(server);
        // signedIn is handed the running server, so it must follow start and pointHostsAt.
        AccountTest.signedIn(server);
        MessageTest.inCommunity();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theWalletShowsTheBalanceAndLeadsToCouponsPaymentsAndIncome() throws Exception {
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        waitForText(wallet, R.id.tvMoney, "¥36.50");
        assertEquals("120", text(wallet, R.id.tvCredict));

        StartTest.tapShown(wallet.findViewById(R.id.llCouponContainer));
        // Builds the screen the coupon tap started and waits until its list holds 4 rows before
        // reading any of them.
        ListView coupons = list(MyCouponActivity.class, R.id.prlv_select_list, 4);
        assertEquals("美的电饭锅", MessageTest.text(coupons, 2, R.id.tv_coupon_name));
        assertEquals("已使用", MessageTest.text(coupons, 1, R.id.tv_coupon_state));

        StartTest.tapShown(wallet.findViewById(R.id.llPaymentsContainer));
        ListView payments = list(PaymentActivity.class, R.id.prlv_select_list, 3);
        assertEquals("物业费 2026年11月", MessageTest.text(payments, 0, R.id.payTitle));

        StartTest.tapShown(wallet.findViewById(R.id.llIncomeContainer));
        ListView incomes = list(IncomeActivity.class, R.id.prlv_select_list, 1);
        assertEquals("邀请好友奖励", MessageTest.text(incomes, 0, R.id.payTitle));
    }

    @Test
    public void redPacketMoneyGoesIntoTheWalletAndIsWithdrawn() throws Exception {
        ActivityController<MyAsertsActivity> assets = Robolectric.buildActivity(MyAsertsActivity.class).setup();
        waitForText(assets.get(), R.id.my_cash_tip, "¥12.0");
        waitForText(assets.get(), R.id.asert_less, "¥36.50");
        waitForText(assets.get(), R.id.rest_count, "2");
        GridView cashCards = (GridView) assets.get().findViewById(R.id.cash_card_av).findViewById(R.id.asert_grid);
        // Index 1 is read below, so this waits until the grid's adapter holds at least two cards,
        // bounded by 200 single idle steps.
        for (int i = 0; i < 200 && cashCards.getAdapter().getCount() < 2; i++) {
            StartTest.idle(1);
        }
        // getView with no recycled view builds the second card on its own, without the grid being
        // laid out.
        assertEquals("可使用1个", ((TextView) cashCards.getAdapter().getView(1, null, cashCards)).getText().toString());

        StartTest.tapShown(assets.get().findViewById(R.id.in_cash_container));
        Activity transfer = Robolectric.buildActivity(TransferWalletActivity.class,
                StartTest.next(TransferWalletActivity.class)).setup().get();
        waitForText(transfer, R.id.tv_lottery_remain, "可用余额：¥12.00");
        // An amount of just a dot is refused with the invalid-amount toast and moves nothing, so
        // the remaining 12.00 drops to 7.00 only after the valid 5 is submitted.
        AccountTest.type(transfer, R.id.et_lottery_amount, ".");
        transfer.findViewById(R.id.btn_lottery_submit).performClick();
        assertEquals(transfer.getString(R.string.lottery_msg_amount_invalid), ShadowToast.getTextOfLatestToast());
        AccountTest.type(transfer, R.id.et_lottery_amount, "5");
        transfer.findViewById(R.id.btn_lottery_submit).performClick();
        waitForText(transfer, R.id.tv_lottery_remain, "可用余额：¥7.00");

        // Takes the assets screen through the stop and restart it would see on coming back from
        // the transfer screen. The wallet line must then read 36.50 + 5 = 41.50.
        assets.pause().stop().restart().start().resume();
        waitForText(assets.get(), R.id.asert_less, "¥41.50");

        StartTest.tapShown(assets.get().findViewById(R.id.get_cash_container));
        Activity deposit = Robolectric.buildActivity(DepositActivity.class,
                StartTest.next(DepositActivity.class)).setup().get();
        // The withdrawal screen starts from what the transfer left, 12.00 - 5 = 7.00. Withdrawing
        // 6 leaves the 1.0 that is checked after the next lifecycle cycle.
        waitForText(deposit, R.id.tv_lottery_remain, "可用余额：¥7.00");
        AccountTest.type(deposit, R.id.et_lottery_amount, "6");
        AccountTest.type(deposit, R.id.et_deposit_account, "zhang@example.com");
        AccountTest.type(deposit, R.id.et_deposit_name, "张三");
        deposit.findViewById(R.id.btn_lottery_submit).performClick();
        Activity applied = Robolectric.buildActivity(DepositListActivity.class,
                StartTest.next(DepositListActivity.class)).setup().get();
        ListView list = (ListView) applied.findViewById(R.id.lv_deposit);
        MessageTest.waitForRows(list, 1);
        assertEquals("提现 ¥6.00 至 zhang@example.com", MessageTest.text(list, 0, R.id.tv_deposit_amount));
        assertEquals("审核中", MessageTest.text(list, 0, R.id.tv_deposit_status));

        assets.pause().stop().restart().start().resume();
        waitForText(assets.get(), R.id.my_cash_tip, "¥1.0");
        StartTest.tapShown(assets.get().findViewById(R.id.wallet_container));
        // The tap must pass list_type 1, and reading it with a default of 0 makes a missing extra
        // fail too.
        assertEquals(1, StartTest.next(LotteryDetailActivity.class).getIntExtra("list_type", 0));
    }

    /**
     * Builds the screen from the intent the last tap started and idles five steps so its first
     * load can begin. It then waits for the rows on the ListView inside the PullRefreshListView,
     * since that inner ListView is the one whose adapter holds them.
     */
    private static ListView list(Class<? extends Activity> screen, int id, int rows) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(screen, StartTest.next(screen)).setup().get();
        StartTest.idle(5);
        ListView list = ((PullRefreshListView) activity.findViewById(id)).getListView();
        MessageTest.waitForRows(list, rows);
        return list;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Polls the view's text for up to 200 idle steps and then asserts, so a timeout reports the
     * expected and the actual text instead of hanging.
     */
    private static void waitForText(Activity activity, int id, String text) throws InterruptedException {
        for (int i = 0; i < 200 && !text.equals(text(activity, id)); i++) {
            StartTest.idle(1);
        }
        assertEquals(text, text(activity, id));
    }
}
