/*
 * Initialises AppConfig with nothing stored and confirms the develop URL on port 8080, then opens
 * HostSelectDialog on a bare Activity with a listener that records the picked HostItem. The test
 * checks that the dialog lists one row per host_names entry and marks the first row, then taps the
 * second row. That tap must store "test" as the environment, call the listener, close the dialog
 * and move both the app and property URLs to port 8081.
 */
package com.talleno.host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.talleno.config.AppConfig;
import com.talleno.config.R;
import com.talleno.host.callback.HostSelectListener;
import com.talleno.host.model.HostItem;
import com.talleno.host.storage.HostPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Picking the server environment: the dialog lists host_names, a tap stores the environment and the hosts follow it. */
@RunWith(RobolectricTestRunner.class)
public class HostSelectDialogTest {

    @Before
    public void setUp() throws Exception {
        // Without this reset a stored environment from another test would change which row starts
        // checked and which host the URLs begin with.
        com.talleno.host.HostEnvTest.forgetStoredHosts();
    }

    @Test
    public void tappingAnEnvironmentStoresItAndMovesTheHosts() {
        AppConfig.init(RuntimeEnvironment.getApplication());
        assertEquals("http://127.0.0.1:8080/yihao01-app-api/app", AppConfig.getAppUrl());

        Activity activity = Robolectric.setupActivity(Activity.class);
        final HostItem[] picked = new HostItem[1];
        Dialog dialog = com.talleno.host.dialog.HostSelectDialog.showDialog(activity, new HostSelectListener() {
            @Override
            public void onHostSelected(HostItem item) {
                picked[0] = item;
            }
        });
        // Runs the main looper's pending work so the RecyclerView has laid out its rows before
        // findViewByPosition is asked for them.
        ShadowLooper.idleMainLooper();
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.dialog_ryc_view);
        String[] names = activity.getResources().getStringArray(R.array.host_names);
        assertEquals(names.length, list.getAdapter().getItemCount());
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals(names[1], ((TextView) second.findViewById(R.id.tv_select_host_name)).getText().toString());
        // With no environment stored, the first row carries the visible check mark.
        assertEquals(View.VISIBLE, list.getLayoutManager().findViewByPosition(0)
                .findViewById(R.id.iv_select_host_checked).getVisibility());

        // The click goes through the row view itself, so the dialog's own click handling stores
        // the environment and dismisses it.
        second.performClick();
        assertEquals("test", picked[0].getValue());
        assertEquals("test", HostPrefs.getEnvironment());
        assertFalse(dialog.isShowing());
        // AppConfig is not initialised again: the URLs are read after the tap and already follow
        // the stored environment.
        assertEquals("http://127.0.0.1:8081/yihao01-app-api/app", AppConfig.getAppUrl());
        assertEquals("http://127.0.0.1:8081/yihao01-switch-api/app", AppConfig.getPropertyAppUrl());
    }
}
