/*
 * Robolectric tests of a signed-in user's profile, delivery addresses, points record and
 * favourites, each run against a fresh StubServer. setUp points the app's hosts and uploads at
 * that server and signs the account in, so every screen starts logged in. A test clicks a view and
 * then builds the activity that click started with Robolectric, because Robolectric records
 * started activities but never runs them. Results go back to the caller through receiveResult.
 * Checks read both the views and the server's own JSON, through user() and xid().
 */
package com.torsano.onebuilding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.talleno.cbase.ui.pullrefresh.PullRefreshListView;
import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.common.tools.AppUtils;
import com.torsano.onebuilding.common.widgets.wheelview.WheelView;
import com.torsano.onebuilding.component.main.activity.MainActivity;
import com.torsano.onebuilding.component.me.activity.DeliveryAddressActivity;
import com.torsano.onebuilding.component.me.activity.EditorAddressActivity;
import com.torsano.onebuilding.component.me.activity.MyCollectionActivity;
import com.torsano.onebuilding.component.me.activity.MyCreditActivity;
import com.torsano.onebuilding.component.me.activity.PersonDataActivity;
import com.torsano.onebuilding.component.me.item.UserMsgItem;
import com.torsano.onebuilding.models.User;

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

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import stubserver.StubServer;

/**
 * The personal profile and delivery addresses, the points record and the favourites
 * of a signed-in user, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = StartTest.ShadowReactInstanceManager.class, instrumentedPackages = "com.facebook.react.ReactInstanceManager")
public class ProfileTest {

    /**
     * Created in setUp and stopped in tearDown, so no server state carries from one test to the
     * next; user() and the address and favourite checks query it directly.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server starts first because each of the next three calls takes it as an argument;
        // signing in comes last, once hosts and uploads lead to it.
        server = StubServer.start();
        StartTest.pointHostsAt(server);
        IdentityTest.uploadsGoTo(server);
        AccountTest.signedIn(server);
    }

    @After
    public void tearDown() {
        // Clears the JVM-wide proxy properties so a later test or class does not keep routing HTTP
        // through this stopped server.
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        server.stop();
    }

    @Test
    public void theMeTabsAvatarOpensTheProfileWhereTheUserEditsHimselfAndHisAddresses() throws Exception {
        MainActivity main = HomeTest.chooseCommunity();
        // assertTrue fails the test at once if no view with the user-centre tab text was found to
        // click.
        assertTrue(FeedbackTest.click(main.getWindow().getDecorView(), main.getString(R.string.main_name_usercenter)));
        StartTest.idle(5);
        main.findViewById(R.id.mine_user_img).performClick();
        // The controller is kept, not just the activity, because the test later drives this same
        // screen through pause, stop, resume and recreate.
        ActivityController<PersonDataActivity> shown = Robolectric.buildActivity(PersonDataActivity.class,
                StartTest.next(PersonDataActivity.class)).setup();
        PersonDataActivity person = shown.get();

        person.findViewById(R.id.umi_nickname).performClick();
        StartTest.idle(1);
        // The nickname editor is a popup window, not a dialog, so it is reached through the
        // application's latest popup rather than ShadowDialog.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((TextView) popup.findViewById(R.id.me_popup_et)).setText("小楼");
        StartTest.tapShown(popup.findViewById(R.id.me_popup_confirm));
        StartTest.idle(1);
        person.findViewById(R.id.umi_sex1).performClick();
        StartTest.idle(1);
        // The picker is a DialogFragment tagged with PersonDataActivity's class name. Wheel index
        // 1 is the second entry: the asserts below expect it to be saved as sex "1" and shown as
        // the woman label.
        DialogFragment picker = (DialogFragment) person.getSupportFragmentManager()
                .findFragmentByTag(PersonDataActivity.class.getName());
        ((WheelView) picker.getView().findViewById(R.id.wv_picker)).setCurrentItem(1);
        picker.getView().findViewById(R.id.tv_wheel_submit).performClick();
        // Ten idle rounds let both the nickname and sex requests reach the server before user()
        // reads it back.
        StartTest.idle(10);
        assertEquals("小楼", user().get("nickName").getAsString());
        assertEquals("1", user().get("sex").getAsString());
        assertEquals(person.getString(R.string.woman), rightText(person, R.id.umi_sex1));

        // A new avatar, picked from the gallery and cropped, goes to the storage and shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppUtils.getStoragePermissions());
        StartTest.tapShown(person.findViewById(R.id.ll_head_container));
        StartTest.idle(1);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvSelections)).performItemClick(null, 1, 1);
        // A 120 by 120 PNG in the cache directory, so its width can be checked after display,
        // upload and download.
        File picture = File.createTempFile("avatar", ".png", person.getCacheDir());
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(new int[120 * 120], 120, 120, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(person).receiveResult(StartTest.next(MultiImageSelectorActivity.class), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<String>(Collections.singletonList(picture.getPath()))));
        // The crop screen started after the selection names its output file through EXTRA_OUTPUT;
        // the picture is copied there to play the crop. Files.copy with no options throws if that
        // file already exists.
        Intent crop = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Files.copy(picture.toPath(), new File(crop.<Uri>getParcelableExtra(MediaStore.EXTRA_OUTPUT).getPath()).toPath());
        shadowOf(person).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // Polls the server at most 200 times, one idle round each, until the user's image field is
        // non-empty, meaning the upload and profile update both finished.
        for (int i = 0; i < 200 && user().get("image").getAsString().isEmpty(); i++) {
            StartTest.idle(1);
        }
        StartTest.idle(1);
        // Width 120 shows the header holds the picked picture at its own size, not a default
        // image.
        assertEquals(120, ((BitmapDrawable) ((ImageView) person.findViewById(R.id.iv_userheader)).getDrawable()).getBitmap().getWidth());
        assertEquals(user().get("image").getAsString(), User.getIns(person).getImage());
        // Downloads the stored image from its URL and decodes it: width 120 proves the full
        // picture reached storage.
        assertEquals(120, BitmapFactory.decodeStream(new URL(User.getIns(person).getImage()).openStream()).getWidth());

        // Two addresses, the second made the default; the first edited, the default deleted.
        person.findViewById(R.id.umi_address).performClick();
        DeliveryAddressActivity list = Robolectric.buildActivity(DeliveryAddressActivity.class,
                StartTest.next(DeliveryAddressActivity.class)).setup().get();
        // Added in this order, the second as default: the list then puts the default first, so row
        // 0 holds the second name and row 1 the first.
        addAddress(list, "张三", "1幢101室", false);
        addAddress(list, "李四", "2幢202室", true);
        ListView rows = (ListView) list.findViewById(R.id.lv_address);
        MessageTest.waitForRows(rows, 2);
        assertEquals("李四", MessageTest.text(rows, 0, R.id.tvName));
        assertEquals(View.VISIBLE, MessageTest.row(rows, 0).findViewById(R.id.def_address).getVisibility());

        // Row 1 is the first address, moved down by the new default; only its room is changed.
        StartTest.tapShown(MessageTest.shownRow(rows, 1).findViewById(R.id.address_editor));
        Intent edit = StartTest.next(EditorAddressActivity.class);
        EditorAddressActivity editor = Robolectric.buildActivity(EditorAddressActivity.class, edit).setup().get();
        AccountTest.type(editor, R.id.et_unit_room, "1幢102室");
        StartTest.idle(1);
        editor.findViewById(R.id.save_confirm).performClick();
        AccountTest.waitUntilFinishing(editor);
        // Hands the editor's result to the list, as the system would when the editor finishes.
        shadowOf(list).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // Row 0 is the default address; deleting it leaves only the edited one, which the server
        // then reports as default.
        StartTest.tapShown(MessageTest.shownRow(rows, 0).findViewById(R.id.address_delete));
        MessageTest.waitForRows(rows, 1);
        // The location joins community and room: the community prefix plus the edited room
        // "1幢102室".
        assertEquals("杭州市西溪花园1幢102室", MessageTest.text(rows, 0, R.id.tvLocation));

        JsonArray addresses = HomeTest.serverSays(server, "main/getUserAddressList?xid=" + xid()).getAsJsonArray("data");
        assertEquals(1, addresses.size());
        assertEquals("1", addresses.get(0).getAsJsonObject().get("isDefault").getAsString());
        // Back on the profile, it shows the default address.
        shown.pause().stop().start().resume();
        StartTest.idle(10);
        assertEquals("杭州市西溪花园1幢102室", rightText(person, R.id.umi_address));

        // A picker open when the screen turns, which the system recreates without its choices, closes.
        person.findViewById(R.id.umi_sex1).performClick();
        StartTest.idle(1);
        // recreate destroys and rebuilds the activity with an open picker; shown.get() now returns
        // the new instance, which must hold no fragment under the picker's tag.
        shown.recreate();
        StartTest.idle(1);
        assertNull(shown.get().getSupportFragmentManager().findFragmentByTag(PersonDataActivity.class.getName()));
    }

    /** Started directly: nothing in the app opens the points record. */
    @Test
    public void thePointsRecordListsTheUsersPointEventsNewestFirst() throws Exception {
        MessageTest.inCommunity();
        // Built without an intent, so the screen relies only on the stored sign-in and community.
        Activity credit = Robolectric.buildActivity(MyCreditActivity.class).setup().get();
        ListView events = ((PullRefreshListView) credit.findViewById(R.id.prlvUseEvent)).getListView();
        // Three events: row 0 is the newest, a 30-point spend shown "-30"; row 2 the oldest, a
        // 100-point registration gift shown "+100".
        MessageTest.waitForRows(events, 3);
        assertEquals("积分兑换洗衣券", MessageTest.text(events, 0, R.id.tvThings));
        assertEquals("-30", MessageTest.text(events, 0, R.id.tvCreditUse));
        assertEquals("注册赠送", MessageTest.text(events, 2, R.id.tvThings));
        assertEquals("+100", MessageTest.text(events, 2, R.id.tvCreditUse));
    }

    /** Started directly: nothing in the app opens the favourites. */
    @Test
    public void favouritesAreListedAndCancelledOneOrSeveralAtATime() throws Exception {
        MessageTest.inCommunity();
        MyCollectionActivity collections = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        // The activity has one page per collect type; goods are type 1, and the server's type 2
        // list is checked at the end to be untouched.
        View page = goodsPage(collections);
        ListView goods = ((PullRefreshListView) page.findViewById(R.id.prlvCollect)).getListView();
        MessageTest.waitForRows(goods, 2);
        assertEquals("家电清洗套餐", MessageTest.text(goods, 0, R.id.goodsName));

        // Row 0's menu opens a dialog whose cancel button removes that favourite, so two rows drop
        // to one and the other goods item moves up.
        StartTest.tapShown(MessageTest.shownRow(goods, 0).findViewById(R.id.menu));
        StartTest.idle(1);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelCollect).performClick();
        MessageTest.waitForRows(goods, 1);
        assertEquals("东北大米5kg", MessageTest.text(goods, 0, R.id.goodsName));

        // The edit menu: all chosen and cancelled at once.
        FeedbackTest.click(collections.getWindow().getDecorView(), collections.getString(R.string.me_msg_edit));
        StartTest.tapShown(page.findViewById(R.id.llAllSelectorContainer));
        StartTest.idle(1);
        StartTest.tapShown(page.findViewById(R.id.cancelCollect));
        MessageTest.waitForRows(goods, 0);
        // Type 1 is now empty while type 2 still has its one entry, so cancelling goods touched no
        // other type.
        assertEquals(0, HomeTest.serverSays(server, "collect/myCollectList?collectType=1&xid=" + xid()).getAsJsonArray("data").size());
        assertEquals(1, HomeTest.serverSays(server, "collect/myCollectList?collectType=2&xid=" + xid()).getAsJsonArray("data").size());
    }

    /** The goods tab (collect type 1). */
    private static View goodsPage(MyCollectionActivity collections) {
        // Each fragment must carry arguments with an int "type"; a fragment without arguments
        // throws here, and if no type 1 page exists the caller receives null.
        for (Fragment fragment : collections.getSupportFragmentManager().getFragments()) {
            if (fragment.getArguments().getInt("type") == 1) return fragment.getView();
        }
        return null;
    }

    /**
     * Each call opens the editor from the add button, types name and room, taps the default toggle
     * only when asked, saves and returns the editor's result to the list so it reloads.
     */
    private void addAddress(DeliveryAddressActivity list, String name, String room, boolean isDefault) throws Exception {
        StartTest.idle(1);
        list.findViewById(R.id.tv_address_add).performClick();
        Intent add = StartTest.next(EditorAddressActivity.class);
        EditorAddressActivity editor = Robolectric.buildActivity(EditorAddressActivity.class, add).setup().get();
        AccountTest.type(editor, R.id.et_name, name);
        AccountTest.type(editor, R.id.et_unit_room, room);
        StartTest.idle(1);
        if (isDefault) StartTest.tapShown(editor.findViewById(R.id.address_select_container));
        StartTest.idle(1);
        editor.findViewById(R.id.save_confirm).performClick();
        AccountTest.waitUntilFinishing(editor);
        shadowOf(list).receiveResult(add, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    private com.google.gson.JsonObject user() throws Exception {
        // Asks the server for the current user on every call, so each assert sees the latest saved
        // state, not a cached one.
        return HomeTest.serverSays(server, "main/getUser?xid=" + xid()).getAsJsonObject("data");
    }

    private static String xid() {
        // The session id the app stored at sign-in, which every direct server query needs.
        return AppModule.provideDataStore(RuntimeEnvironment.getApplication()).getXid();
    }

    private static String rightText(Activity activity, int id) {
        // The id must belong to a UserMsgItem, or the cast throws; the value shown on the item's
        // right side is returned.
        return ((UserMsgItem) activity.findViewById(id)).getRightText();
    }
}
