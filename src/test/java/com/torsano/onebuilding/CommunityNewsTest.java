/*
 * Drives the headline, health and phone-book screens as a signed-in user of community 10001. A tap
 * starts an intent, which StartTest.next returns; Robolectric.buildActivity then creates the next
 * screen from it. Server data arrives asynchronously, so waitFor polls the view tree for the
 * expected text, advancing the main looper by 20 ms and calling StartTest.idle each round. It
 * returns null after 200 rounds, and the assertNotNull around each call reports the timeout. rowOf
 * and tapRow turn a found text into the list row that holds it, and the click it would receive.
 */
package com.torsano.onebuilding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.common.widgets.CustomExpandableListView;
import com.torsano.onebuilding.component.family.activity.CommunityHeadLineActivity;
import com.torsano.onebuilding.component.family.activity.HealthActivity;
import com.torsano.onebuilding.component.family.activity.HealthDetailActivity;
import com.torsano.onebuilding.component.family.activity.HotNewsDetailActivity;
import com.torsano.onebuilding.component.family.activity.LifePhoneBookActivity;
import com.torsano.onebuilding.component.family.activity.NewsInfoActivity;
import com.torsano.onebuilding.component.main.activity.MainActivity;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.StubServer;

/**
 * Community headlines, health news and the community phone book through their
 * screens, for a signed-in user of 西溪花园, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartTest.ShadowReactInstanceManager.class, instrumentedPackages = "com.facebook.react.ReactInstanceManager")
public class CommunityNewsTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = StubServer.start();
        StartTest.pointHostsAt(server);
        // Sign-in comes first; the unit stored next gives every screen unitId 10001 to query.
        AccountTest.signedIn(server);
        AppModule.provideDataStore(RuntimeEnvironment.getApplication()).setUnit(CommonUtils.fromJson(
                "{\"unitId\":\"10001\",\"name\":\"西溪花园\",\"provinceCode\":\"330000\",\"cityCode\":\"330100\",\"cityName\":\"杭州市\"}",
                Unit.class));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theHomeBannerOpensHeadlinesWhereANoticeIsReadAndHotNewsPraised() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup banner = (ViewGroup) main.findViewById(R.id.asvp_banner);
        View first = null;
        // The loop polls up to 200 rounds until the banner has a usable page.
        for (int i = 0; i < 200 && first == null; i++) {
            StartTest.idle(1);
            // Measuring and laying out at a fixed 1080×400 each round gives the pages real
            // positions, so a left edge of 0 picks the page at the start.
            banner.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            banner.layout(0, 0, 1080, 400);
            for (int c = 0; c < banner.getChildCount(); c++) {
                // A page is taken only once its image has a click listener, so performClick below
                // has something to run.
                if (banner.getChildAt(c).getLeft() == 0 && banner.getChildAt(c).findViewById(R.id.iv_banner).hasOnClickListeners()) {
                    first = banner.getChildAt(c);
                }
            }
        }
        assertNotNull(first);
        first.findViewById(R.id.iv_banner).performClick();
        // StartTest.next returns the intent the banner click started, which opens the headlines
        // screen.
        CommunityHeadLineActivity headlines = Robolectric.buildActivity(CommunityHeadLineActivity.class,
                StartTest.next(CommunityHeadLineActivity.class)).setup().get();

        tapRow(headlines, R.id.pr_news_list, "小区停水通知");
        Activity notice = Robolectric.buildActivity(NewsInfoActivity.class, StartTest.next(NewsInfoActivity.class)).setup().get();
        // A read count of 1 shows the server counted this single opening of the notice.
        assertNotNull(waitFor(notice, "阅读量：1"));

        ((ViewGroup) headlines.findViewById(R.id.ll_tab_container)).getChildAt(2).performClick();
        tapRow(headlines, R.id.prLv_hot_news_list, "西溪花园邻里节本周六开幕");
        // The intent is kept so the same headline can be reopened after it is praised.
        Intent detail = StartTest.next(HotNewsDetailActivity.class);
        Activity hotNews = Robolectric.buildActivity(HotNewsDetailActivity.class, detail).setup().get();
        assertNotNull(waitFor(hotNews, "西溪花园邻里节本周六开幕"));
        hotNews.findViewById(R.id.ll_praiseLayout_reply).performClick();
        StartTest.idle(10);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        // Opened again, the headline shows the praise the server counted.
        hotNews = Robolectric.buildActivity(HotNewsDetailActivity.class, detail).setup().get();
        // The second build reloads from the server, so "(1)" reflects the stored praise rather
        // than local state.
        assertNotNull(waitFor(hotNews.findViewById(R.id.tv_praiseCount_reply), "(1)"));
    }

    @Test
    public void aHealthArticleIsReadAndCommentedOn() throws Exception {
        HealthActivity health = Robolectric.buildActivity(HealthActivity.class).setup().get();
        tapRow(health, R.id.prlvList, "秋季养生小常识");
        Activity detail = Robolectric.buildActivity(HealthDetailActivity.class, StartTest.next(HealthDetailActivity.class)).setup().get();
        // Both the article text and the product name must appear before the second product slot is
        // tapped.
        assertNotNull(waitFor(detail, "秋季气候干燥，宜早睡早起，多喝温水，适量运动。"));
        assertNotNull(waitFor(detail, "菊花茶"));
        // The article has one product: its empty second slot opens nothing.
        StartTest.tapShown(detail.findViewById(R.id.rl_product2_rl));

        AccountTest.type(detail, R.id.et_health_reply, "说得好，受用了");
        detail.findViewById(R.id.bt_health_reply).performClick();
        assertNotNull(waitFor(detail.findViewById(R.id.clv_comment_list), "说得好，受用了"));
        // The input empties once the comment is sent and listed.
        assertEquals("", ((TextView) detail.findViewById(R.id.et_health_reply)).getText().toString());
    }

    @Test
    public void aPhoneBookNumberIsDialledAndItsCallCounted() throws Exception {
        ExpandableListView services = openPhoneBook();
        assertNotNull(waitFor(services, "西溪花园保安室"));
        View call = rowOf(services, "西溪花园保安室").findViewById(R.id.img_call_item_phoneBookChild);
        call.performClick();
        // Calling asks for confirmation first, and only the positive button goes on to dial.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StartTest.idle(10);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Activities started earlier in the test are skipped until the dial intent is reached.
        while (!Intent.ACTION_DIAL.equals(dial.getAction())) {
            dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals("tel:057188880002", dial.getDataString());
        assertEquals("拨打成功", ShadowToast.getTextOfLatestToast());

        services = openPhoneBook();
        assertNotNull(waitFor(services, "西溪花园保安室"));
        View row = rowOf(services, "西溪花园保安室");
        // After one call, the row shows its call-count layout with the server's count of 1.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_callLayout_item_phoneBoolChild).getVisibility());
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_callCount_item_phoneBookChild)).getText().toString());
    }

    /** The phone book with the 物业服务 category opened, as the user taps it open. */
    private ExpandableListView openPhoneBook() throws Exception {
        Activity book = Robolectric.buildActivity(LifePhoneBookActivity.class).setup().get();
        // The categories list is searched for 便民维修, which waits for the data to load, before any
        // nested list is looked for.
        ExpandableListView categories = (ExpandableListView) book.findViewById(R.id.eLv_lifePhoneBook);
        assertNotNull(waitFor(categories, "便民维修"));
        CustomExpandableListView inner = null;
        // Each category renders a nested CustomExpandableListView; the first one among the visible
        // children is clicked at position 0.
        for (int i = 0; i < categories.getChildCount() && inner == null; i++) {
            if (categories.getChildAt(i) instanceof CustomExpandableListView) {
                inner = (CustomExpandableListView) categories.getChildAt(i);
            }
        }
        assertNotNull(inner);
        inner.performItemClick(inner.getChildAt(0), 0, 0);
        // The outer list is returned so that callers search the whole tree, including the opened
        // category's rows.
        return categories;
    }

    /** Taps the row of the activity's pull-refresh list that shows this text, once it is listed. */
    private static void tapRow(Activity activity, int listId, String text) throws InterruptedException {
        View list = activity.findViewById(listId);
        assertNotNull(waitFor(list, text));
        View row = rowOf(list, text);
        // The row's parent AdapterView supplies the position and id, so the item listener gets the
        // same arguments as a real tap, header rows included.
        AdapterView<?> rows = (AdapterView<?>) row.getParent();
        int position = rows.getPositionForView(row);
        rows.performItemClick(row, position, rows.getItemIdAtPosition(position));
    }

    /**
     * Climbs from the view showing the text to the ancestor whose parent is an AdapterView, which
     * is the row itself; the text must sit inside a list.
     */
    private static View rowOf(View root, String text) {
        View view = StartTest.find(root, text);
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The view showing this text under root, once it shows it. */
    private static View waitFor(View root, String text) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            // Advancing the looper by 20 ms lets posted and delayed UI work run before each
            // search.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            View found = StartTest.find(root, text);
            if (found != null) {
                return found;
            }
            StartTest.idle(1);
        }
        return null;
    }

    /**
     * Searches the activity's whole decor view, so dialogs are not included but every part of the
     * screen is.
     */
    private static View waitFor(Activity activity, String text) throws InterruptedException {
        return waitFor(activity.getWindow().getDecorView(), text);
    }
}
