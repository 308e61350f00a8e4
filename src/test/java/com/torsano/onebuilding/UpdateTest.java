/*
 * Checks that Settings offers a newer release. Each test starts a StubServer and points the app's
 * hosts at it. It then publishes release 11 with its notes and download URL, opens
 * SettingsActivity and taps the check-update row. Finally it idles the app until the newest dialog
 * is an UpdateDialog and compares that dialog's notes text.
 */
package com.torsano.onebuilding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.torsano.onebuilding.common.updateapp.UpdateDialog;
import com.torsano.onebuilding.component.me.activity.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/** App update: a newer version on the server stand-in is offered from Settings. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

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
    public void checkUpdateOffersANewerVersion() throws Exception {
        server.release(11, "修复了已知问题", server.origin() + "/download/onebuilding.apk");
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.ll_check_update).performClick();
        // The loop runs at most 200 passes of StartTest.idle(1), so a dialog that never comes
        // fails the assertion below instead of hanging the test.
        for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() instanceof UpdateDialog); i++) {
            StartTest.idle(1);
        }
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof UpdateDialog && offer.isShowing());
        assertEquals("修复了已知问题", ((TextView) offer.findViewById(R.id.tv_update_conten)).getText().toString());
    }
}
