package com.torsano.onebuilding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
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
 * The message centre (J35), opened from Home's message button: the user's messages, newest first;
 * a tap reads one, on the server too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartTest.ShadowReactInstanceManager.class, instrumentedPackages = "com.facebook.react.ReactInstanceManager")
public class MessageTest {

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
    public void theMessageButtonListsTheUsersMessagesAndATapReadsOne() throws Exception {
        AccountTest.signedIn(server);
        inCommunity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StartTest.idle(10);
        main.findViewById(R.id.iv_msg).performClick();

        ListView messages = messages(openCentre(), 2);
        assertEquals("小区停水通知", title(messages, 0));
        assertEquals("欢迎使用一号楼", title(messages, 1));
        assertEquals(View.VISIBLE, messages.getChildAt(0).findViewById(R.id.is_read).getVisibility());
        messages.performItemClick(messages.getChildAt(0), 0, 0);
        StartTest.idle(10);

        // Opened again, the centre lists what the server now holds.
        main.findViewById(R.id.iv_msg).performClick();
        messages = messages(openCentre(), 2);
        assertEquals(View.GONE, messages.getChildAt(0).findViewById(R.id.is_read).getVisibility());
        assertEquals(View.VISIBLE, messages.getChildAt(1).findViewById(R.id.is_read).getVisibility());
    }

    /** The community 西溪花园 (10001) stored as the user's, as the community choice stores it. */
    static void inCommunity() {
        AppModule.provideDataStore(RuntimeEnvironment.getApplication()).setUnit(CommonUtils.fromJson(
                "{\"unitId\":\"10001\",\"name\":\"西溪花园\",\"provinceCode\":\"330000\",\"cityCode\":\"330100\",\"cityName\":\"杭州市\"}",
                Unit.class));
    }

    /** The message centre, once the app has started it. */
    static MsgCenterActivity openCentre() throws InterruptedException {
        return Robolectric.buildActivity(MsgCenterActivity.class, StartTest.next(MsgCenterActivity.class)).setup().get();
    }

    /** The rows of the shown tab (全部 first), once this many are listed. */
    static ListView messages(Activity centre, int count) throws InterruptedException {
        ListView list = ((PullRefreshListView) centre.findViewById(R.id.prlv_select_list)).getListView();
        for (int i = 0; i < 200 && list.getChildCount() < count; i++) {
            StartTest.idle(1);
            list.layout(0, 0, 1080, 1920);
        }
        assertTrue(list.getChildCount() >= count);
        return list;
    }

    static String title(ListView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tvTitle)).getText().toString();
    }
}
