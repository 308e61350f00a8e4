package com.torsano.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.talleno.pushlib.model.PushConfig;
import com.talleno.pushlib.model.PushParams;
import com.torsano.onebuilding.api2.AppModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * A message of the own push service, sent to the receiver its PushConfig names, shows as the
 * app's JPush messages do.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageReceiverTest {

    @Test
    public void aPushedMessageOfASignedInUserIsNotifiedByItsType() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An xid in the data store makes the user signed in for the receiver.
        AppModule.provideDataStore(app).setXid("x1");
        // action is itself a JSON string, escaped twice: once for the Java literal and once inside
        // the outer JSON. Its typeC decides how it is notified.
        PushParams push = new Gson().fromJson("{\"action\":\"{\\\"typeC\\\":820,\\\"title\\\":\\\"物业通知\\\","
                + "\\\"message\\\":\\\"明天停水\\\",\\\"reqId\\\":\\\"r1\\\"}\"}", PushParams.class);
        // OEPushService sends it to the class its PushConfig names; Android makes that manifest
        // receiver (the tests' receivers shadow hides its class from Robolectric's explicit match).
        String receiver = new PushConfig().getReceiverClassName();
        // getReceiverInfo throws NameNotFoundException when the manifest lacks the receiver, so
        // this checks that it is declared.
        app.getPackageManager().getReceiverInfo(new ComponentName(app, receiver), 0);
        ((BroadcastReceiver) Class.forName(receiver).newInstance()).onReceive(app, new Intent().putExtra("pushData", push));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        // The notification may come later. Poll up to 100 times, 50 ms apart (5 s in all), running
        // the main looper in between.
        for (int i = 0; i < 100 && shown.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown = shadowOf(manager).getAllNotifications();
        }
        assertEquals(1, shown.size());
        assertEquals("物业通知", shadowOf(shown.get(0)).getContentTitle());
        assertEquals("明天停水", shadowOf(shown.get(0)).getContentText());
    }
}
