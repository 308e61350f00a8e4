package com.torsano.onebuilding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.torsano.onebuilding.component.main.activity.MainActivity;
import com.torsano.onebuilding.component.me.activity.IdCheckActivity;
import com.torsano.onebuilding.component.me.activity.IdentityApplyActivity;
import com.torsano.onebuilding.component.me.activity.IdentityCheckActivity;
import com.torsano.onebuilding.component.me.activity.InfoCheckActivity;
import com.torsano.onebuilding.component.me.activity.PersonDataActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import stubserver.StubServer;

/**
 * Real-name identity verification of a signed-in user, from the Me tab's profile: the ID
 * card's front picked from the gallery is read by the OCR stand-in (the card's text as a QR code,
 * made here with zxing); both sides go to Qiniu's storage, kept by the stand-in (its upload host
 * reached through the stand-in as the HTTP proxy); the read data is checked, and as the number is
 * one another account verified (seed identities), the user claims it with a second picture.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = StartTest.ShadowReactInstanceManager.class, instrumentedPackages = "com.facebook.react.ReactInstanceManager")
public class IdentityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own stub server; tearDown stops it, so nothing carries over between
        // tests.
        server = StubServer.start();
        StartTest.pointHostsAt(server);
        uploadsGoTo(server);
        AccountTest.signedIn(server);
    }

    @After
    public void tearDown() {
        // The proxy settings are JVM-wide system properties. Clearing them keeps later tests from
        // routing HTTP through this stopped server's port.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    /** Qiniu's upload host is reached through the stand-in as the HTTP proxy; 127.* stays direct. */
    static void uploadsGoTo(StubServer server) {
        // The port is read from the running server, so the server must be started before this
        // call.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
    }

    @Test
    public void theIdCardIsReadUploadedCheckedAndItsIdentityClaimed() throws Exception {
        MainActivity main = HomeTest.chooseCommunity();
        assertTrue(FeedbackTest.click(main.getWindow().getDecorView(), main.getString(R.string.main_name_usercenter)));
        StartTest.idle(5);
        main.findViewById(R.id.mine_user_img).performClick();
        PersonDataActivity person = Robolectric.buildActivity(PersonDataActivity.class,
                StartTest.next(PersonDataActivity.class)).setup().get();
        person.findViewById(R.id.umi_sex).performClick();
        IdCheckActivity check = Robolectric.buildActivity(IdCheckActivity.class,
                StartTest.next(IdCheckActivity.class)).setup().get();
        // No ID card yet: the screen asks the user to verify himself.
        StartTest.tapShown(ShadowDialog.getLatestDialog().findViewById(R.id.tv_check_go));
        IdentityCheckActivity upload = Robolectric.buildActivity(IdentityCheckActivity.class,
                StartTest.next(IdentityCheckActivity.class)).setup().get();

        // A picture that is no ID card is refused.
        pick(upload, R.id.ll_upload_face, card("一号楼"));
        // The refused picture leaves its error text under the front side, and no name is read.
        assertEquals(upload.getString(R.string.id_check_error2), text(upload, R.id.tv_error_face));

        // The front is read only if its code holds lines the screen can parse; the name is checked
        // from that reading.
        pick(upload, R.id.ll_upload_face, card("姓名张三\n性别男\n公民身份号码330106199001011213"));
        assertEquals("张三", upload.cardName);
        pick(upload, R.id.ll_upload_emblem, card("签发机关杭州市公安局西湖分局\n有效期限2010.01.01-2030.01.01"));
        // Both uploads run in the background. Polling up to 200 idle steps bounds the wait, so a
        // stuck upload fails the assertions below instead of hanging the test.
        for (int i = 0; i < 200 && !(upload.frontUploaded && upload.backUploaded); i++) {
            StartTest.idle(1);
        }
        assertEquals(View.GONE, upload.findViewById(R.id.ll_error_face).getVisibility());
        StartTest.tapShown(upload.findViewById(R.id.bt_card_upload));
        InfoCheckActivity info = Robolectric.buildActivity(InfoCheckActivity.class,
                StartTest.next(InfoCheckActivity.class)).setup().get();
        assertEquals("330106199001011213", text(info, R.id.tv_info_id));
        StartTest.tapShown(info.findViewById(R.id.tv_check_confirm));
        // Another account verified this number: the user may claim the identity.
        for (int i = 0; i < 200 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
            StartTest.idle(1);
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartTest.idle(1);
        // Choosing to claim the identity finishes the upload screen and opens the apply screen.
        assertTrue(upload.isFinishing());
        IdentityApplyActivity apply = Robolectric.buildActivity(IdentityApplyActivity.class,
                StartTest.next(IdentityApplyActivity.class)).setup().get();
        pick(apply, R.id.ll_apply_emblem, card("张三 手持身份证"));
        for (int i = 0; i < 200 && !apply.backUploaded; i++) {
            StartTest.idle(1);
        }
        StartTest.tapShown(apply.findViewById(R.id.bt_info_apply));
        AccountTest.waitUntilFinishing(apply);
        assertEquals(apply.getString(R.string.msg_apply_succ), ShadowToast.getTextOfLatestToast());

        // get(0) expects a claim recorded for the phone; an empty list throws here.
        JsonObject claim = server.claims(AccountTest.PHONE).get(0).getAsJsonObject();
        assertEquals("330106199001011213", claim.get("idCard").getAsString());
        // The front picture is not uploaded again: the claim carries the URL from the upload
        // screen.
        assertEquals(upload.frontUrl, claim.get("idCardFrontUrl").getAsString());
        // The pictures are kept where the answered domain serves them.
        assertTrue(BitmapFactory.decodeStream(new URL(claim.get("idCardHandUrl").getAsString()).openStream()) != null);
    }

    /** A side's gallery choice, and the picture the image selector gives back. */
    private static void pick(Activity upload, int side, File picture) throws Exception {
        // Idling first lets the previous screen or dialog settle before the side is tapped.
        StartTest.idle(1);
        StartTest.tapShown(upload.findViewById(side));
        ListView choices = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvSelections);
        // The second entry of the choice dialog opens the image selector, as the next line
        // expects.
        choices.performItemClick(null, 1, 1);
        Intent gallery = StartTest.next(MultiImageSelectorActivity.class);
        // The result is shaped as the selector returns it: a "select_result" list holding one
        // path.
        shadowOf(upload).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                "select_result", new ArrayList<String>(Collections.singletonList(picture.getPath()))));
        StartTest.idle(1);
    }

    /** A photo of a card whose printed text is the QR code of the given lines. */
    private static File card(String lines) throws Exception {
        // Without the UTF-8 hint, zxing encodes in ISO-8859-1, which cannot carry the Chinese
        // text.
        BitMatrix matrix = new QRCodeWriter().encode(lines, BarcodeFormat.QR_CODE, 300, 300,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // The bitmap is 300 by 300 to match the matrix, so every module maps to one pixel.
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        // The file goes in the app's cache dir so the app can read the returned path.
        File file = File.createTempFile("card", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
