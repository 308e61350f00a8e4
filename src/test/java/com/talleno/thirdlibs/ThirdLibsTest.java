/*
 * Exercises two helpers under Robolectric, each first without and then with the Android permission
 * it needs. LocationHelper reports through a main-looper Handler: with no location permission it
 * posts a message with what 2, and once permissions are granted a location pushed through the
 * LocationManager shadow comes back as what 1. That message carries the latitude in arg1 and an
 * AMapLocation in obj. TtsHelper passes text to the TextToSpeech engine's synthesizeToFile only
 * after storage write permission is granted.
 */
package com.talleno.thirdlibs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.speech.tts.TextToSpeech;

import com.amap.api.location.AMapLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The location and speech helpers on the SDKs' stand-ins, with the device's location and speech engine. */
@RunWith(RobolectricTestRunner.class)
public class ThirdLibsTest {

    /**
     * Robolectric supplies the application, and its shadow is where each test grants permissions
     * partway through.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void locationHelperReportsTheCityOfTheDevicesFixOnlyWithPermission() {
        // Each message the helper posts is kept as [what, arg1, obj], in arrival order, so the
        // asserts can read back what was sent.
        final List<Object[]> results = new ArrayList<>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                results.add(new Object[]{msg.what, msg.arg1, msg.obj});
            }
        };
        new LocationHelper(app, handler).requestLocation(10);
        // Running the main looper delivers the posted message to handleMessage before results is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // remove(0) discards the refusal, so the later get(0) reads the message for the granted
        // request.
        assertEquals(2, results.remove(0)[0]);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // A new helper is built after the grant, so it starts its request with permission in
        // place.
        new LocationHelper(app, handler).requestLocation(10);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        // The arg1 assert below expects 22543096, which is this latitude times 1,000,000.
        fix.setLatitude(22.543096);
        fix.setLongitude(114.057865);
        fix.setTime(System.currentTimeMillis());
        // The city the helper's AMapLocation reports is read from these extras on the Location.
        Bundle address = new Bundle();
        address.putString("province", "广东省");
        address.putString("city", "深圳市");
        fix.setExtras(address);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The shadow hands the location to the listeners that the helper registered.
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, results.get(0)[0]);
        assertEquals(22543096, results.get(0)[1]);
        assertEquals("深圳市", ((AMapLocation) results.get(0)[2]).getCity());
    }

    @Test
    public void ttsHelperSpeaksTheTextIntoItsWavFileOnlyWithStoragePermission() {
        // The shadow is fetched right after getInstance, so it is the engine created most
        // recently.
        TtsHelper helper = TtsHelper.getInstance(app);
        ShadowTextToSpeech tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        tts.simulateSynthesizeToFileResult(TextToSpeech.SUCCESS);
        helper.speak("请开门");
        // A null text shows that speak never reached synthesizeToFile without the permission.
        assertNull(tts.getLastSynthesizeToFileText());

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        helper.speak("请开门");
        assertEquals("请开门", tts.getLastSynthesizeToFileText());
        // The expected path is external storage plus torsano/msc/ and the text, with .wav added.
        File wav = new File(Environment.getExternalStorageDirectory(), "torsano/msc/请开门.wav");
        assertEquals(wav, tts.getLastSynthesizeToFile());
        assertTrue(wav.exists());
    }
}
