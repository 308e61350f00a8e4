package com.torsano.onebuilding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.talleno.config.prefs.HostConfig;
import com.talleno.host.HostEnv;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.component.intro.activity.WelcomeActivity;
import com.torsano.onebuilding.component.location.activity.AreaChooseActivity;
import com.torsano.onebuilding.component.main.activity.MainActivity;
import com.torsano.onebuilding.component.main.fragment.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * The app's start, as its user sees it on a first run, against the server stand-in: the launcher
 * activity (Welcome), after its two seconds the community choice, a community picked from the
 * seed data (hot cities > 杭州市 > 西湖区 > 西溪花园), and Main with its Home tab. Each screen is
 * saved as a PNG under target/start (README, "Start").
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = StartTest.ShadowReactInstanceManager.class, instrumentedPackages = "com.facebook.react.ReactInstanceManager")
public class StartTest {

    /**
     * React Native's bridge and JS engine are Android ELF libraries that can't load on the JVM: its
     * context is not made, so the React root views stay empty (README, "Start").
     */
    @Implements(className = "com.facebook.react.ReactInstanceManager", isInAndroidSdk = false)
    public static class ShadowReactInstanceManager {
        /**
         * An empty body starts no React context, so nothing tries to load the bridge's native
         * libraries and the React root views stay empty.
         */
        @Implementation
        protected void createReactContextInBackground() {
        }
    }

    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The server is started before the hosts are set, since its origin is only known once it
        // runs.
        server = StubServer.start();
        pointHostsAt(server);
    }

    /** The app's hosts, set as its server-environment setting sets them, point at the stand-in. */
    static void pointHostsAt(StubServer server) {
        String origin = server.origin();
        HostConfig.setAppHost(origin);
        HostConfig.setPropertyHost(origin);
        HostConfig.setDhomeHost(origin);
        HostConfig.setAppReportHost(origin);
        HostConfig.setWeatherHost(origin);
        HostConfig.setIpInfoHost(origin);
        HostConfig.setDoorStatisticHost(origin);
    }

    @After
    public void tearDown() {
        // Stopped after each test so the next test starts its own server with its own origin.
        server.stop();
    }

    @Test
    public void firstStartChoosesACommunityAndLandsOnTheHomeTab() throws Exception {
        // A first start: the weather host is the environment's, until the remote config moves it.
        HostConfig.setWeatherHost(HostEnv.getOpHost());
        // The launch intent comes from the manifest, so this checks that Welcome is the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        save(welcome, "1-welcome");

        // The main looper is paused, so Welcome's delayed start of the community choice runs only
        // when its clock is moved on two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Robolectric only records the started intent; the test builds the next screen from it.
        AreaChooseActivity choose = Robolectric.buildActivity(AreaChooseActivity.class,
                next(AreaChooseActivity.class)).setup().get();
        tap(choose, "杭州市");
        tap(choose, "西湖区");
        // Saved before the last tap, while the right-hand list still shows the district's
        // communities.
        save(choose, "2-community-choice");
        tap(choose, "西溪花园");

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next(MainActivity.class)).setup().get();
        // Twenty rounds, at 50 ms each, give Home about a second for its requests to come back.
        idle(20);
        save(main, "3-main-home");
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fl_pager) instanceof HomeFragment);
        // The chosen community is stored; its unit id in the seed data is 10001.
        assertEquals("10001", AppModule.provideDataStore(app).getUnitId());
        assertEquals(server.origin(), HostConfig.getWeatherHost());
    }

    /** Runs the main thread's work while the app's background requests come back. */
    static void idle(int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives background threads time to post their results; the next idle runs
            // what they posted.
            Thread.sleep(50);
        }
    }

    /** The next screen the app starts, once it has started it. */
    static Intent next(Class<? extends Activity> screen) throws InterruptedException {
        // Up to 200 rounds, about ten seconds at least. Each call takes an intent off the queue,
        // so intents of other screens seen while waiting are lost.
        for (int i = 0; i < 200; i++) {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (started != null && started.getComponent() != null
                    && screen.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
            idle(1);
        }
        // fail always throws; the return is never reached.
        fail("not started: " + screen.getName());
        return null;
    }

    /** Taps the row of the community choice's right-hand list that shows this name. */
    static void tap(Activity activity, String name) throws InterruptedException {
        ListView list = (ListView) activity.findViewById(R.id.lv_right_areaChoose);
        for (int i = 0; i < 200; i++) {
            // Only rows laid out as children are searched, so a name scrolled off the list is not
            // found.
            for (int row = 0; row < list.getChildCount(); row++) {
                View found = find(list.getChildAt(row), name);
                if (found != null) {
                    ((View) found.getParent()).performClick();
                    idle(1);
                    return;
                }
            }
            idle(1);
        }
        fail("no row " + name);
    }

    /** Taps a control as a finger does: it is shown, at least 48dp each way. */
    static void tapShown(View control) {
        // At a density of 1.0, 48dp is 48 pixels; at 2.0 it is 96.
        float dp = control.getResources().getDisplayMetrics().density;
        // The message needs the control to have an id; isShown needs it and all its ancestors
        // visible.
        assertTrue("not shown at a finger's size: " + control.getResources().getResourceEntryName(control.getId()),
                control.isShown() && control.getWidth() >= 48 * dp && control.getHeight() >= 48 * dp);
        control.performClick();
    }

    /**
     * Depth first, children in order; the first whole-text match wins.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void save(Activity activity, String name) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // The decor view must be laid out first: a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // A relative path, so the folder is made under the working directory of the test run.
        File dir = new File("target/start");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
