/*
 * Robolectric tests of the community shop: product and merchant tabs, coupon details, orders,
 * evaluations and a seller taking coupon codes, each against a fresh StubServer. setUp points
 * hosts and uploads at that server, signs in and enters the community, in that order, before every
 * test. Orders are placed on the server with placeOrder, which returns the order's coupon code.
 * Some tests first mark that code used through the validateCoupon request with operate_type=2,
 * which changes the order's state and the buttons its detail shows. lifeList and orders poll until
 * the fragment lists they return exist and hold rows.
 */
package com.torsano.onebuilding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.base.BaseStickListFragment;
import com.torsano.onebuilding.base.BaseTabStickyFragment;
import com.torsano.onebuilding.base.CommWebviewActivity;
import com.torsano.onebuilding.common.tools.AppUtils;
import com.torsano.onebuilding.component.life.goods.LocalShoppingTabFragment;
import com.torsano.onebuilding.component.life.goods.ShoppingTabFragment;
import com.torsano.onebuilding.component.life.activity.GoodSaleDetailActivity;
import com.torsano.onebuilding.component.life.activity.GoodStoreDetailActivity;
import com.torsano.onebuilding.component.me.activity.EvaluateListActivity;
import com.torsano.onebuilding.component.me.activity.MyEvaluateActivity;
import com.torsano.onebuilding.component.me.activity.MyAroundOrderDetailActivity;
import com.torsano.onebuilding.component.me.activity.SellerInputActivity;
import com.torsano.onebuilding.component.me.activity.TabOrderActivity;
import com.torsano.onebuilding.models.WebviewEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import stubserver.StubServer;

/**
 * Shopping, orders and the seller's coupon verification against the stand-in,
 * whose seed has the community's merchants and coupons; an order is placed on the stand-in, to be
 * paid at the shop, as nothing in the app orders or pays.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * One server per test, started in setUp and stopped in tearDown; placeOrder and direct queries
     * go to it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        StartTest.pointHostsAt(server);
        IdentityTest.uploadsGoTo(server);
        AccountTest.signedIn(server);
        // Entering the community needs the signed-in account from the line before.
        MessageTest.inCommunity();
    }

    @After
    public void tearDown() {
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    /**
     * The life page's tabs (nothing in the app hosts them: NewLifeFragment is unused and Main's 生活
     * tab has no page) are hosted directly: local shopping lists the first category's products, the
     * around coupons and the merchants the community's; a merchant opens its page, whose coupon opens its detail.
     */
    @Test
    public void aMerchantsCouponOpensItsDetail() throws Exception {
        // A bare FragmentActivity hosts the tab fragments; commitNow attaches each synchronously,
        // so its view exists before lifeList reads it.
        FragmentActivity life = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LocalShoppingTabFragment local = new LocalShoppingTabFragment();
        life.getSupportFragmentManager().beginTransaction().add(android.R.id.content, local).commitNow();
        // Page 0 of local shopping holds two products; lifeList also counts the load-more footer.
        assertNotNull(StartTest.find(lifeList(local, 0, 2), "赣南脐橙 10斤装"));

        ShoppingTabFragment shopping = new ShoppingTabFragment();
        // replace, not add, so only one tab fragment sits in the content container at a time.
        life.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, shopping).commitNow();
        assertNotNull(StartTest.find(lifeList(shopping, 0, 3), "羽绒服干洗"));
        // Page 1 holds two merchants; the view holder at adapter position 0 is the first
        // merchant's row.
        View store0 = lifeList(shopping, 1, 2).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("西溪鲜果铺", ((TextView) store0.findViewById(R.id.item_goodstore_name)).getText().toString());
        store0.performClick();
        GoodStoreDetailActivity store = Robolectric.buildActivity(GoodStoreDetailActivity.class,
                StartTest.next(GoodStoreDetailActivity.class)).setup().get();
        ListView coupons = (ListView) store.findViewById(R.id.lv_store_coupons);
        // Two coupons load; row 1 is the second one, whose detail is opened next.
        MessageTest.waitForRows(coupons, 2);
        assertEquals("西溪鲜果铺", ((TextView) store.findViewById(R.id.tv_store_name)).getText().toString());
        assertEquals("时令果切拼盘", MessageTest.text(coupons, 1, R.id.item_goodsale_name));

        MessageTest.tap(coupons, 1);
        GoodSaleDetailActivity sale = Robolectric.buildActivity(GoodSaleDetailActivity.class,
                StartTest.next(GoodSaleDetailActivity.class)).setup().get();
        TextView price = (TextView) sale.findViewById(R.id.tv_sale_price);
        // Polls at most 200 idle rounds until the price text is non-empty, then expects it with
        // one decimal, "¥19.9".
        for (int i = 0; i < 200 && price.getText().length() == 0; i++) {
            StartTest.idle(1);
        }
        assertEquals("¥19.9", price.getText().toString());
        assertEquals("西溪鲜果铺", ((TextView) sale.findViewById(R.id.tv_sale_merchant)).getText().toString());
    }

    /** 我的订单 (nothing in the app opens it: ProfileItemAdapter is used nowhere): an order not yet used is cancelled from its detail. */
    @Test
    public void anOrderIsCancelledFromItsDetail() throws Exception {
        // The code returned is the order's coupon code, which the detail screen must later show as
        // its number.
        String code = server.placeOrder(AccountTest.PHONE, 602);
        // The "type" extra of 1 opens the order tabs; orders() then picks the tab with no status
        // filter.
        TabOrderActivity tabs = Robolectric.buildActivity(TabOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TabOrderActivity.class).putExtra("type", 1)).setup().get();
        ListView all = orders(tabs);
        MessageTest.waitForRows(all, 1);
        assertEquals("西溪鲜果铺", MessageTest.text(all, 0, R.id.tv_order_merchant));

        MessageTest.tap(all, 0);
        MyAroundOrderDetailActivity detail = Robolectric.buildActivity(MyAroundOrderDetailActivity.class,
                StartTest.next(MyAroundOrderDetailActivity.class)).setup().get();
        TextView number = (TextView) detail.findViewById(R.id.PayNo);
        // Waits until the detail shows the placed order's code, so the following asserts run on
        // loaded data.
        for (int i = 0; i < 200 && !code.equals(number.getText().toString()); i++) {
            StartTest.idle(1);
        }
        assertEquals(code, number.getText().toString());
        TextView cancel = (TextView) detail.findViewById(R.id.cancel);
        // The cancel label shows the order has not been used yet.
        assertEquals("取消订单", cancel.getText().toString());
        cancel.performClick();
        // The cancel click only asks; the positive button of the latest alert confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AccountTest.waitUntilFinishing(detail);
        // The detail finishes with result code 331 after a successful cancel.
        assertEquals(331, shadowOf(detail).getResultCode());

        // The same row is opened again, from a new detail, to see the order's new state.
        MessageTest.tap(all, 0);
        detail = Robolectric.buildActivity(MyAroundOrderDetailActivity.class,
                StartTest.next(MyAroundOrderDetailActivity.class)).setup().get();
        TextView state = (TextView) detail.findViewById(R.id.tv_title_orderDetail);
        String closed = detail.getString(R.string.me_order_trade_closed);
        // Polls until the title reads the closed-trade text, since the detail fills it only after
        // its request returns.
        for (int i = 0; i < 200 && !closed.equals(state.getText().toString()); i++) {
            StartTest.idle(1);
        }
        assertEquals(closed, state.getText().toString());
    }

    /** An order whose code the shop took is a successful trade: so listed, and evaluated from its detail. */
    @Test
    public void aUsedOrderIsEvaluatedFromItsDetail() throws Exception {
        String code = server.placeOrder(AccountTest.PHONE, 602);
        // This user sells at 西溪鲜果铺 too: his shop takes the code.
        AccountTest.get(server, "activity/validateCoupon?operate_type=2&coupon=" + code + "&xid="
                + AppModule.provideDataStore(RuntimeEnvironment.getApplication()).getXid());
        TabOrderActivity tabs = Robolectric.buildActivity(TabOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TabOrderActivity.class).putExtra("type", 1)).setup().get();
        ListView all = orders(tabs);
        MessageTest.waitForRows(all, 1);
        // A taken code lists the order as a successful trade.
        assertEquals("交易成功", MessageTest.text(all, 0, R.id.tv_order_status));

        MessageTest.tap(all, 0);
        MyAroundOrderDetailActivity detail = Robolectric.buildActivity(MyAroundOrderDetailActivity.class,
                StartTest.next(MyAroundOrderDetailActivity.class)).setup().get();
        // The same button that reads cancel on an unused order reads evaluate on a used one; the
        // loop waits for that label.
        TextView evaluate = (TextView) detail.findViewById(R.id.cancel);
        for (int i = 0; i < 200 && !"评价".equals(evaluate.getText().toString()); i++) {
            StartTest.idle(1);
        }
        evaluate.performClick();
        // The intent is kept because its orderId extra is used later to fetch the order from the
        // server.
        Intent evaluating = StartTest.next(EvaluateListActivity.class);
        EvaluateListActivity evaluation = Robolectric.buildActivity(EvaluateListActivity.class, evaluating).setup().get();
        ListView items = ((PullRefreshListView) evaluation.findViewById(R.id.prlvListEvaluate)).getListView();
        MessageTest.waitForRows(items, 1);
        // A while passes as the user writes: the list's refresh ends after its shortest loading time.
        HouseTest.settle(15);
        View item = items.getChildAt(0);
        // Submitting with empty content only raises a toast asking for text.
        StartTest.tapShown(item.findViewById(R.id.evaluate_submit));
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) item.findViewById(R.id.good_evaluate_txt)).setText("果切新鲜，分量足");
        // With a photo from the gallery, which goes to the storage stand-in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppUtils.getStoragePermissions());
        ((GridView) item.findViewById(R.id.evaluate_image_item)).performItemClick(null, 0, 0);
        StartTest.idle(1);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvSelections)).performItemClick(null, 1, 1);
        // A 64 by 64 PNG stands as the gallery pick.
        File photo = File.createTempFile("fruit", ".png", evaluation.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(new int[64 * 64], 64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(evaluation).receiveResult(StartTest.next(MultiImageSelectorActivity.class), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<String>(Collections.singletonList(photo.getPath()))));
        HouseTest.settle(5);
        StartTest.tapShown(item.findViewById(R.id.evaluate_submit));
        // The list pulls its header down to load again (a scroll the clock must run), finds nothing left to evaluate and closes.
        for (int i = 0; i < 100 && !evaluation.isFinishing(); i++) {
            HouseTest.settle(1);
        }
        assertTrue(evaluation.isFinishing());
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // The order's item holds the evaluation with its photo, served from the stand-in.
        String order = server.origin() + "/yihao01-app-api/app/order/getOrderDetail?orderId="
                + evaluating.getStringExtra("orderId") + "&xid=" + AppModule.provideDataStore(evaluation).getXid();
        String photos;
        try (Reader in = new InputStreamReader(new URL(order).openStream(), "UTF-8")) {
            // The evaluation photo sits in the imgs field of the first item of data.orderItemList.
            photos = new JsonParser().parse(in).getAsJsonObject().getAsJsonObject("data").getAsJsonArray("orderItemList")
                    .get(0).getAsJsonObject().get("imgs").getAsString();
        }
        // The photo URL starts at the server's origin, and at least one byte can be read from it,
        // so the upload stored real content.
        assertTrue(photos.startsWith(server.origin()));
        assertTrue(new URL(photos).openStream().read() != -1);
    }

    /** The used order's item waits for its evaluation at its own price (nothing opens that list: it is started directly). */
    @Test
    public void aUsedOrdersItemWaitsForEvaluationAtItsPrice() throws Exception {
        String code = server.placeOrder(AccountTest.PHONE, 602);
        // The code is taken before the list opens, so the item is waiting for evaluation.
        AccountTest.get(server, "activity/validateCoupon?operate_type=2&coupon=" + code + "&xid="
                + AppModule.provideDataStore(RuntimeEnvironment.getApplication()).getXid());
        MyEvaluateActivity waiting = Robolectric.buildActivity(MyEvaluateActivity.class).setup().get();
        ListView items = ((PullRefreshListView) waiting.findViewById(R.id.prlvList)).getListView();
        MessageTest.waitForRows(items, 1);
        // This list shows the price with two decimals, "¥19.90", against "¥19.9" on the sale
        // detail.
        assertEquals("¥19.90", MessageTest.text(items, 0, R.id.tvGoodsPrivce));
    }

    /** The seller (nothing in the app opens his screens) types a resident's coupon code: it is taken once. */
    @Test
    public void theSellerTakesACouponCodeOnce() throws Exception {
        // A second account, the buyer: a verification code is requested, then read back from the
        // server to register.
        String buyer = "13900000001";
        AccountTest.get(server, "sms/getPhoneVerifyCode?phone=" + buyer);
        AccountTest.get(server, "main/register?name=" + buyer + "&password=x&captcha=" + server.smsCode(buyer));
        String code = server.placeOrder(buyer, 602);

        SellerInputActivity seller = Robolectric.buildActivity(SellerInputActivity.class).setup().get();
        // The signed-in user acts as the seller and types the buyer's code.
        AccountTest.type(seller, R.id.seller_et, code);
        StartTest.tapShown(seller.findViewById(R.id.seller_yes));
        // A taken code opens a web page whose URL contains the scan record page.
        Intent record = StartTest.next(CommWebviewActivity.class);
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(((WebviewEntity) record.getSerializableExtra("comm_key")).getUrl().contains("scanCodeList.html"));

        StartTest.tapShown(seller.findViewById(R.id.seller_yes));
        // The same code is submitted again; polls while the toast still reads success, until the
        // second reply arrives.
        for (int i = 0; i < 200 && "验证成功".equals(ShadowToast.getTextOfLatestToast()); i++) {
            StartTest.idle(1);
        }
        // The second attempt is refused as already used or invalid, so a code is taken only once.
        assertEquals("券码已使用或已失效", ShadowToast.getTextOfLatestToast());
    }

    /** The list of a life tab's page, once it shows the given rows (and the load-more footer). */
    private static RecyclerView lifeList(BaseTabStickyFragment tabs, int page, int rows) throws InterruptedException {
        // Settles the pager on the given page and polls at most 200 rounds. instantiateItem
        // returns the page's fragment, and mLmvContainer is checked first, as the recycler view is
        // read only once it exists. The wait ends when the adapter holds rows plus the footer, for
        // example 2 rows giving 3 items. If no list ever appears, the assert after the loop
        // throws.
        ViewPager pager = (ViewPager) tabs.getView().findViewById(R.id.vp_pagers);
        pager.setCurrentItem(page);
        RecyclerView list = null;
        for (int i = 0; i < 200 && (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() != rows + 1); i++) {
            HouseTest.settle(1);
            BaseStickListFragment shown = (BaseStickListFragment) ((FragmentStatePagerAdapter) pager.getAdapter()).instantiateItem(pager, page);
            list = shown.mLmvContainer == null ? null : shown.getRecyclerView();
        }
        assertEquals(rows + 1, list.getAdapter().getItemCount());
        return list;
    }

    /** The list of the order tab of all statuses. */
    private static ListView orders(TabOrderActivity tabs) throws InterruptedException {
        // Polls up to 200 idle rounds for an attached fragment with a view whose "orderStatus"
        // argument is null, which is the tab listing every status. It skips null fragments and
        // ones without views, and throws AssertionError once the rounds run out.
        for (int i = 0; i < 200; i++) {
            for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
                if (fragment != null && fragment.getView() != null && fragment.getArguments().getString("orderStatus") == null) {
                    return ((PullRefreshListView) fragment.getView().findViewById(R.id.prlvOrderList)).getListView();
                }
            }
            StartTest.idle(1);
        }
        throw new AssertionError("no order tab");
    }
}
