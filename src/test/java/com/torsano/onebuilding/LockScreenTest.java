/*
 * Tests the door keep-alive screen, the video intercom entry and the intercom's call order against
 * a StubServer started for each test. Each test starts from owner(), which signs in, picks 西溪花园,
 * applies as owner of 101室 and runs the app's house authorisation, so later screens see a bound
 * house. Screens that belong to the system or to other apps are checked only through the intents
 * or started services the app hands over. The call-order test polls the server's call list over
 * HTTP until the member chosen on the settings screen is reported first.
 */
package com.torsano.onebuilding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.common.tools.AuthManager;
import com.torsano.onebuilding.component.family.activity.HelpInfoActivity;
import com.torsano.onebuilding.component.family.activity.OpenVideoActivity;
import com.torsano.onebuilding.component.lockscreen.LightDoorActivity;
import com.torsano.onebuilding.component.main.activity.FunctionActivity;
import com.torsano.onebuilding.component.main.activity.MainActivity;
import com.torsano.onebuilding.component.me.activity.TalkbackSettingActivity;
import com.talleno.pushlib.OEPushService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;

import stubserver.StubServer;

/**
 * The keep-alive door service and the video intercom from 全部服务, for the owner of
 * 西溪花园 1幢1单元 101室. The makers' auto-start screens and the intercom itself are other apps
 * and devices: the tests end at the intents that hand over to them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StartTest.ShadowReactInstanceManager.class, instrumentedPackages = "com.facebook.react.ReactInstanceManager")
public class LockScreenTest {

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
    public void theOwnerWakesTheDoorServiceWhichKeepsPushRunning() throws Exception {
        // The maker set here decides which auto-start screen tv_auto opens; with Xiaomi, it is the
        // MIUI component asserted below.
        ShadowBuild.setManufacturer("Xiaomi");
        FunctionActivity functions = WebAndScanTest.allServices(owner());
        tap(functions, "开门保活");
        ActivityController<LightDoorActivity> screen = Robolectric.buildActivity(LightDoorActivity.class,
                StartTest.next(LightDoorActivity.class)).setup();
        LightDoorActivity door = screen.get();
        TextView state = (TextView) door.findViewById(R.id.circle_status);
        // Before any setting changes, the screen reports the sleep state.
        assertEquals(door.getString(R.string.light_door_status_sleep), state.getText().toString());

        door.findViewById(R.id.tv_notify).performClick();
        // Each button is checked by the activity it starts, read with getNextStartedActivity,
        // since the target screens are not part of this app.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        StartTest.idle(1);
        door.findViewById(R.id.tv_auto).performClick();
        assertEquals(new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());
        // The screen is paused and stopped while the listener setting is written and restarted
        // afterwards; the work label asserted below shows that the state is read again on resume.
        screen.pause().stop();
        // Back from the settings, the listener is on for this app.
        Settings.Secure.putString(door.getContentResolver(), "enabled_notification_listeners",
                door.getPackageName() + "/.Listener");
        screen.restart().resume();
        assertEquals(door.getString(R.string.light_door_status_work), state.getText().toString());

        StartTest.idle(1);
        // Closing asks for confirmation, and the positive button both sets the close label and
        // clears the door-lock flag in the data store.
        door.findViewById(R.id.right_close).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartTest.idle(1);
        assertEquals(door.getString(R.string.light_door_status_close), state.getText().toString());
        assertFalse(AppModule.provideDataStore(door).isDoorLockEnabled());

        // The lock screen's service starts push when the screen is locked.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) { }
        // The service's binder is cast to its stub and told that the screen is locked.
        com.torsano.onebuilding.LockScreenService.LockScreenServiceStub.class.cast(
                Robolectric.buildService(com.torsano.onebuilding.component.lockscreen.LockScreenService.class)
                        .create().get().onBind(new Intent())).setLocked(true);
        Intent push = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(OEPushService.class.getName(), push.getComponent().getClassName());
    }

    @Test
    public void theOwnerOfAHouseIsShownTheVideoIntercomHelp() throws Exception {
        FunctionActivity functions = WebAndScanTest.allServices(owner());
        tap(functions, "可视对讲");
        OpenVideoActivity video = Robolectric.buildActivity(OpenVideoActivity.class,
                StartTest.next(OpenVideoActivity.class)).setup().get();
        // The screen closes at once with a toast and starts the help page instead.
        assertTrue(video.isFinishing());
        assertEquals(video.getString(R.string.toast_already_open_talk), ShadowToast.getTextOfLatestToast());
        Intent help = StartTest.next(HelpInfoActivity.class);
        // The default of -1 tells a missing extra apart from type 0.
        assertEquals(0, help.getIntExtra(HelpInfoActivity.EXTRA_TYPE, -1));
        HelpInfoActivity page = Robolectric.buildActivity(HelpInfoActivity.class, help).setup().get();
        // The page must load the viewTalk help from the app API of the server's origin.
        assertEquals(server.origin() + "/yihao01-app-api/help/home/viewTalk.html",
                shadowOf((android.webkit.WebView) page.findViewById(R.id.wb_help_info)).getLastLoadedUrl());
    }

    /** Nothing in the app opens the talkback settings: they are started directly. */
    @Test
    public void theOwnerHasTheIntercomCallHisFamilyMemberFirst() throws Exception {
        String xid = AppModule.provideDataStore(owner()).getXid();
        // The application is sent with the owner's xid, phone 13800000001 and type 3.
        HouseTest.apply(server, xid, "13800000001", "王小明", 3);
        TalkbackSettingActivity settings = Robolectric.buildActivity(TalkbackSettingActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) settings.findViewById(R.id.rv_call_setting);
        ((View) StartTest.find(rows, "西溪花园1幢1单元101室").getParent()).performClick();
        View member = null;
        // The member row appears only after the tap on the house row loads it, so it is polled for
        // up to 100 settle rounds.
        for (int i = 0; i < 100 && member == null; i++) {
            HouseTest.settle(1);
            member = StartTest.find(rows, "王小明");
        }
        // The owner of record is called first until then.
        assertEquals("13800000000", calledFirst(xid));
        // tv_set_phone sits in the member row's parent, so it is found from there and tapped.
        StartTest.tapShown(((View) member.getParent()).findViewById(R.id.tv_set_phone));
        // The change reaches the server in the background, so the call list is polled until it
        // names the member.
        for (int i = 0; i < 100 && !"13800000001".equals(calledFirst(xid)); i++) {
            HouseTest.settle(1);
        }
        assertEquals("13800000001", calledFirst(xid));
    }

    /** The phone of 101室 that the stand-in's intercom calls first. */
    private String calledFirst(String xid) throws Exception {
        // Uses the fixed unit 10001 and room code 010101, the room that owner() applies for.
        String url = server.origin() + "/yihao01-switch-api/app/visibletalk/room/call/list?xid=" + xid + "&unitId=10001&roomCode=010101";
        try (Reader in = new InputStreamReader(new URL(url).openStream(), "UTF-8")) {
            for (JsonElement e : new JsonParser().parse(in).getAsJsonObject().getAsJsonArray("data")) {
                // The first entry with isFirst 1 wins; with none, the method returns null, which
                // fails the equality checks.
                if (e.getAsJsonObject().get("isFirst").getAsInt() == 1) return e.getAsJsonObject().get("telephone").getAsString();
            }
        }
        return null;
    }

    /** The user of HouseTest.ownerAt10001, who chose 西溪花园 on the community choice, on Home. */
    private MainActivity owner() throws Exception {
        AccountTest.signedIn(server);
        MainActivity main = HomeTest.chooseCommunity();
        // Sends type 2 for the signed-in user's xid and AccountTest.PHONE, the same request as
        // HouseTest.ownerAt10001.
        HouseTest.apply(server, AppModule.provideDataStore(main).getXid(), AccountTest.PHONE, "王业主", 2);
        // Runs the app's house authorisation with the application context and a null second
        // argument; the ten settle rounds after it let its requests return.
        new AuthManager().authorizeHouse(RuntimeEnvironment.getApplication(), null);
        HouseTest.settle(10);
        return main;
    }

    private static void tap(FunctionActivity functions, String name) throws InterruptedException {
        // The same climb as HomeTest.tile: from the view with the name up to the first ancestor
        // with a click listener, followed by a tap and two idle rounds.
        android.view.View tile = StartTest.find(functions.findViewById(R.id.dl_functions), name);
        while (!tile.hasOnClickListeners()) {
            tile = (android.view.View) tile.getParent();
        }
        tile.performClick();
        StartTest.idle(2);
    }
}
