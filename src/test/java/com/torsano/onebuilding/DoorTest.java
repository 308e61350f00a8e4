package com.torsano.onebuilding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talleno.pushlib.OEPushService;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.api2.DaoModule;
import com.torsano.onebuilding.common.tools.AppUtils;
import com.torsano.onebuilding.common.tools.AuthManager;
import com.torsano.onebuilding.component.auth.activity.AuthLetterBoxActivity;
import com.torsano.onebuilding.component.family.activity.DoorNotifyActivity;
import com.torsano.onebuilding.component.family.activity.ElevatorApplyActivity;
import com.torsano.onebuilding.component.main.activity.MainActivity;
import com.torsano.onebuilding.component.opendoor.OpenDoorActivity;
import com.torsano.onebuilding.data.FunctionPermissions;
import com.torsano.util.PathUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

import stubserver.StubServer;

/**
 * The doors, the lift floors and the letter boxes of the owner of
 * 1幢1单元 101室 at 西溪花园, against the stand-in's doors, lifts and boxes of the community. The
 * door readers (Bluetooth, Wi-Fi) are devices: the app's part ends at the QR code it shows and at
 * the push service it starts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = StartTest.ShadowReactInstanceManager.class, instrumentedPackages = "com.facebook.react.ReactInstanceManager")
public class DoorTest {

    private StubServer server;
    private final Application app = RuntimeEnvironment.getApplication();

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
    public void homesOpenDoorShowsTheQrCodeOfTheDoorPasswordTheServerIssued() throws Exception {
        MainActivity main = ownerAtHome();
        main.findViewById(R.id.tv_open_door).performClick();

        // His one pass (the door of 1幢1单元) opens at once as its QR code.
        ActivityController<OpenDoorActivity> door = Robolectric.buildActivity(OpenDoorActivity.class,
                StartTest.next(OpenDoorActivity.class)).setup();
        // The screen is given window focus after it settles.
        StartTest.idle(2);
        door.windowFocusChanged(true);
        // The code image the screen hands to Glide to show (Android's file decoding, Glide's too,
        // can't open files under Robolectric on this JDK): the generator keeps just the one it made,
        // read once it is whole.
        String code = null;
        for (int i = 0; i < 200 && code == null; i++) {
            HouseTest.settle(1);
            // The QR image is found by its file name prefix. listFiles gives null if the cache
            // folder does not exist yet.
            File[] made = new File(PathUtils.getCacheDirPath()).listFiles((dir, name) -> name.startsWith("img_qr_code_"));
            // decode returns null for a file still being written, so the loop reads it again next
            // round.
            code = made == null || made.length == 0 ? null : decode(made[0]);
        }
        assertTrue(!door.get().isFinishing());
        // The reader takes the password's digits from the code's places 3, 4, 17, 22, 25 and 28.
        String pwd = "";
        // Each place is offset by 4 into the code text. Places 3, 4, 17, 22, 25 and 28 read the
        // characters at 7, 8, 21, 26, 29 and 32.
        for (int place : new int[]{3, 4, 17, 22, 25, 28}) {
            pwd += code.charAt(4 + place);
        }
        assertEquals(passwords().get(0).getAsJsonObject().get("pwd").getAsString(), pwd);
    }

    @Test
    public void theLauncherShortcutStartsTheDoorServiceAndTheDoorNoticeShowsThePassword() throws Exception {
        ownerAtHome();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Services started so far are drained, so the next one read is the shortcut's.
        while (shadowOf(app).getNextStartedService() != null) {
        }
        // The shortcut the app puts on the launcher, tapped there.
        AppUtils.addDesktopShortcut(app, true);
        Intent shortcut = null;
        // The last INSTALL_SHORTCUT broadcast gives the intent the launcher would start.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(sent.getAction())) {
                shortcut = sent.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
            }
        }
        // This screen is fully qualified because the other OpenDoorActivity, in the opendoor
        // package, is imported.
        com.torsano.onebuilding.component.family.activity.OpenDoorActivity oneTap = Robolectric.buildActivity(
                com.torsano.onebuilding.component.family.activity.OpenDoorActivity.class, shortcut).setup().get();
        // Its short screen shows while the door service (the push service, which the reader's
        // engine would use) is started; then it closes.
        assertNotNull(StartTest.find(oneTap.getWindow().getDecorView(), "正在开启门禁服务…"));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(OEPushService.class.getName(), service.getComponent().getClassName());
        // A missing extra would read as 0. The service must be asked with request 1.
        assertEquals(1, service.getIntExtra("request", 0));
        HouseTest.settle(50);
        assertTrue(oneTap.isFinishing());

        // Nothing in the app opens the door notice (a door service would, for the door at hand):
        // started directly for door 1 of 10001, it shows that door's password of today.
        DoorNotifyActivity notice = Robolectric.buildActivity(DoorNotifyActivity.class, new Intent(app, DoorNotifyActivity.class)
                .putExtra("unitID", "10001").putExtra("deviceId", 1)).setup().get();
        // The notice must match the first password the server issued today.
        JsonObject pass = passwords().get(0).getAsJsonObject();
        assertEquals(pass.get("pwd").getAsString(), ((TextView) notice.findViewById(R.id.tv_door_code)).getText().toString());
        assertEquals("西溪花园1幢1单元单元门", ((TextView) notice.findViewById(R.id.tv_door_address)).getText().toString());
    }

    /** Nothing in the app opens the lift floors' screen: it is started directly. */
    @Test
    public void theOwnerAppliesForALiftFloorOfHisBuilding() throws Exception {
        ownerAtHome();
        ElevatorApplyActivity lifts = Robolectric.buildActivity(ElevatorApplyActivity.class).setup().get();
        RecyclerView floors = (RecyclerView) lifts.findViewById(R.id.rv_elevator_floors);
        View floor = null;
        for (int i = 0; i < 100 && floor == null; i++) {
            HouseTest.settle(1);
            // The floor's label is built from the same format string the screen uses, with "2".
            floor = StartTest.find(floors, lifts.getString(R.string.family_elevator_floor_format, "2"));
        }
        assertNotNull(StartTest.find(floors, "1幢1单元"));
        floor.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // This waits until the stub server has an application from this user.
        for (int i = 0; i < 100 && server.lifts(AccountTest.PHONE).size() == 0; i++) {
            HouseTest.settle(1);
        }
        // A few more steps let the screen mark the floor as being applied for.
        HouseTest.settle(2);

        JsonObject applied = server.lifts(AccountTest.PHONE).get(0).getAsJsonObject();
        assertEquals("0101", applied.get("buildingCode").getAsString());
        assertEquals("2", applied.get("floor").getAsString());
        // The label is looked up again because the list may have rebound its items since the
        // click.
        View cell = (View) floors.findContainingItemView(StartTest.find(floors, lifts.getString(R.string.family_elevator_floor_format, "2")));
        assertNotNull(StartTest.find(cell, lifts.getString(R.string.family_floor_applying)));
    }

    /** The letter boxes from 全部服务 (function 1045). */
    @Test
    public void theOwnersLetterBoxIsListedByBoxAndRoom() throws Exception {
        View tile = StartTest.find(WebAndScanTest.allServices(ownerAtHome()).findViewById(R.id.dl_functions), "信报箱");
        // The tile's text is not itself clickable. The search climbs to the nearest ancestor that
        // is.
        while (!tile.hasOnClickListeners()) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        AuthLetterBoxActivity boxes = Robolectric.buildActivity(AuthLetterBoxActivity.class,
                StartTest.next(AuthLetterBoxActivity.class)).setup().get();
        View root = boxes.getWindow().getDecorView();
        for (int i = 0; i < 100 && StartTest.find(root, "101室") == null; i++) {
            HouseTest.settle(1);
        }
        assertNotNull(StartTest.find(root, "西溪花园1号信箱"));
        assertNotNull(StartTest.find(root, "1幢1单元"));
        assertNotNull(StartTest.find(root, "101室"));
        // The letter box is also stored locally, with machine number "1".
        assertEquals("1", DaoModule.getLetterBoxService(boxes).findLetterBoxes(true).get(0).getMachineNo());
    }

    /**
     * The owner of 1幢1单元 101室 (as HouseTest.ownerAt10001, the community chosen as the app does),
     * on Main's Home tab, once the app has his house: it asks for his houses (and their door
     * passwords) as it does on sign-in and on each network change.
     */
    private MainActivity ownerAtHome() throws Exception {
        AccountTest.signedIn(server);
        MainActivity main = HomeTest.chooseCommunity();
        HouseTest.apply(server, AppModule.provideDataStore(app).getXid(), AccountTest.PHONE, "王业主", 2);
        // The houses and their door passwords are fetched as on sign-in.
        new AuthManager().authorizeHouse(app, null);
        // This waits up to 100 steps until a house at 10001 is stored.
        for (int i = 0; i < 100 && DaoModule.getHouseService(app).hasNoHouses("10001", false); i++) {
            StartTest.idle(1);
        }
        // This also waits for a non-empty visitor pass and for function 1015 to be permitted.
        for (int i = 0; i < 100 && (AppModule.provideDataStore(app).getVisitorPass() == null
                || AppModule.provideDataStore(app).getVisitorPass().isEmpty() || !FunctionPermissions.hasPermission((short) 1015)); i++) {
            StartTest.idle(1);
        }
        return main;
    }

    /** Today's door passwords the stand-in issued to the user. */
    private JsonArray passwords() throws Exception {
        // Door passwords come from the switch API root, not the app API root.
        String url = server.origin() + "/yihao01-switch-api/app/door/access/pwds/allday?xid=" + AppModule.provideDataStore(app).getXid();
        try (Reader in = new InputStreamReader(new URL(url).openStream(), "UTF-8")) {
            return new JsonParser().parse(in).getAsJsonObject().getAsJsonArray("data");
        }
    }

    /**
     * The QR code's text, or null while its file is still being written; the code has no quiet
     * zone, so it is given one first.
     */
    private static String decode(File file) {
        BufferedImage image;
        try {
            image = ImageIO.read(file);
        } catch (IOException e) {
            return null;
        }
        // ImageIO.read returns null when no reader recognizes the file, as with a partly written
        // image.
        if (image == null) return null;
        // A 20-pixel white margin goes on each side: a 200×200 code becomes 240×240.
        int w = image.getWidth(), h = image.getHeight(), m = 20;
        int[] pixels = new int[(w + 2 * m) * (h + 2 * m)];
        Arrays.fill(pixels, 0xffffffff);
        // The image is drawn at offset (m, m), with each row the padded width apart.
        image.getRGB(0, 0, w, h, pixels, m * (w + 2 * m) + m, w + 2 * m);
        RGBLuminanceSource source = new RGBLuminanceSource(w + 2 * m, h + 2 * m, pixels);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (ReaderException e) {
            // A code that cannot be decoded yet gives null, so the caller retries.
            return null;
        }
    }
}
