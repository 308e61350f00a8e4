/*
 * Drives the account screens under Robolectric against a StubServer that is started for each test,
 * with the app's hosts pointed at it. A click only queues the next activity's Intent, so each test
 * takes that Intent from StartTest.next, builds the activity itself, and passes result codes back
 * by hand with receiveResult. Every wait is a loop of at most 200 StartTest.idle rounds followed
 * by an assertion, so a stuck request fails the test instead of hanging it. The static helpers
 * create the account and sign in over plain HTTP or through the sign-in screen; they are
 * package-visible, so other tests can start from a signed-in user.
 */
package com.torsano.onebuilding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.torsano.onebuilding.api2.AppModule;
import com.torsano.onebuilding.component.account.activity.AgreementActivity;
import com.torsano.onebuilding.component.account.activity.FindPwdActivity;
import com.torsano.onebuilding.component.account.activity.LoginPhoneCheckActivity;
import com.torsano.onebuilding.component.account.activity.LogonActivity;
import com.torsano.onebuilding.component.account.activity.RegisterNewActivity;
import com.torsano.onebuilding.component.account.activity.SetPwdActivity;
import com.torsano.onebuilding.component.me.activity.SettingsActivity;
import com.torsano.onebuilding.component.me.activity.UpdatePwdActivity;
import com.torsano.onebuilding.data.AppPrefs;
import com.torsano.onebuilding.models.User;
import com.torsano.util.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;

import stubserver.StubServer;

/**
 * Register, sign in, reset a forgotten password, change it and sign out through their screens, against the server stand-in; the SMS
 * code is read off the stand-in as the phone's owner reads it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * The same number is used throughout; makeAccount, signIn and smsCode all look it up.
     */
    static final String PHONE = "13800000000";
    private StubServer server;
    private AppPrefs prefs;

    @Before
    public void setUp() throws Exception {
        // A server is started for each test and stopped in tearDown.
        server = StubServer.start();
        StartTest.pointHostsAt(server);
        // This is the preferences object the assertions read isLoggedIn from.
        prefs = AppModule.provideDataStore(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registerWithAnSmsCodeSignsTheNewUserIn() throws Exception {
        LogonActivity logon = Robolectric.buildActivity(LogonActivity.class).setup().get();
        logon.findViewById(R.id.btn_register_login).performClick();
        RegisterNewActivity register = Robolectric.buildActivity(RegisterNewActivity.class,
                StartTest.next(RegisterNewActivity.class)).setup().get();
        register.findViewById(R.id.tv_agreement_register).performClick();
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class,
                StartTest.next(AgreementActivity.class)).setup().get();
        assertTrue(((TextView) agreement.findViewById(R.id.tv_content)).getText().toString().contains("用户服务协议"));
        type(register, R.id.et_name_register, PHONE);
        register.findViewById(R.id.btn_getCode_register).performClick();
        // The code is requested by the click above, so smsCode polls until the server has one for
        // PHONE.
        type(register, R.id.et_code_register, smsCode(server));
        type(register, R.id.et_setPwd_register, "abc123");
        register.findViewById(R.id.bt_register_register).performClick();

        // On success, register finishes itself and the stored user is PHONE.
        waitUntilFinishing(register);
        assertTrue(prefs.isLoggedIn());
        assertEquals(PHONE, User.getIns(register).getTel());
    }

    @Test
    public void aWrongPasswordShowsTheServersTextAndTheRightOneThenSignsInOnTheSameScreen() throws Exception {
        makeAccount(server);
        LogonActivity logon = signIn("wrong1");
        // Polls until the server's wrong-password toast appears, for at most 200 rounds.
        for (int i = 0; i < 200 && !ShadowToast.showedToast("用户名或密码错误"); i++) {
            StartTest.idle(1);
        }
        StartTest.idle(10);   // a failed request's 服务异常 would follow
        assertTrue(ShadowToast.showedToast("用户名或密码错误"));
        assertFalse(ShadowToast.showedToast(logon.getString(R.string.msg_service_error)));
        // The same LogonActivity is reused, which shows that a failed attempt leaves the screen
        // usable.
        type(logon, R.id.et_password_login, "abc123");
        logon.findViewById(R.id.bt_login_login).performClick();
        waitUntilFinishing(logon);
        assertTrue(prefs.isLoggedIn());
    }

    @Test
    public void signInFromANewDeviceAsksForAnSmsCodeOnce() throws Exception {
        // The account was made, and first used, on another phone.
        makeAccount(server);
        get(server, "main/login?name=" + PHONE + "&password=" + CommonUtils.encrypt("abc123") + "&imei=other");

        LogonActivity logon = signIn("abc123");
        // The earlier login on the server used another device id, so this sign-in queues the phone
        // check instead of completing.
        Intent check = StartTest.next(LoginPhoneCheckActivity.class);
        assertFalse(prefs.isLoggedIn());
        LoginPhoneCheckActivity phoneCheck = Robolectric.buildActivity(LoginPhoneCheckActivity.class, check).setup().get();
        phoneCheck.findViewById(R.id.btn_getCode_identity).performClick();
        type(phoneCheck, R.id.et_identity, smsCode(server));
        phoneCheck.findViewById(R.id.bt_confirm_identity).performClick();
        waitUntilFinishing(phoneCheck);
        // The check's result code is delivered to logon by hand, which then finishes and stores
        // the session.
        shadowOf(logon).receiveResult(check, shadowOf(phoneCheck).getResultCode(), null);
        assertTrue(logon.isFinishing());
        assertTrue(prefs.isLoggedIn());
        // The screen's result carries the sign-in's config.
        assertNotNull(shadowOf(logon).getResultIntent().getSerializableExtra("comm_key"));

        // Signed out once the sign-in's fetches are back (one sent after it would get a "403"), the
        // user signs in again on this phone, which is now his: no SMS check.
        StartTest.idle(40);
        User.clearUserMsg(logon, false);
        assertFalse(prefs.isLoggedIn());
        waitUntilFinishing(signIn("abc123"));
        assertTrue(prefs.isLoggedIn());
        // The second sign-in queued no activity, so no phone check was asked for.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aForgottenPasswordIsResetWithAnSmsCodeAndSignsIn() throws Exception {
        makeAccount(server);
        LogonActivity logon = Robolectric.buildActivity(LogonActivity.class).setup().get();
        logon.findViewById(R.id.tv_forget_pwd_login).performClick();
        Intent find = StartTest.next(FindPwdActivity.class);
        FindPwdActivity findPwd = Robolectric.buildActivity(FindPwdActivity.class, find).setup().get();
        type(findPwd, R.id.et_name_findPwd, PHONE);
        findPwd.findViewById(R.id.btn_getCode_findPwd).performClick();
        type(findPwd, R.id.et_code_findPwd, smsCode(server));
        findPwd.findViewById(R.id.bt_next_findPwd).performClick();
        Intent set = StartTest.next(SetPwdActivity.class);
        SetPwdActivity setPwd = Robolectric.buildActivity(SetPwdActivity.class, set).setup().get();
        type(setPwd, R.id.et_pwd_setPwd, "xyz789");
        type(setPwd, R.id.et_confirmpwd_setPwd, "xyz789");
        setPwd.findViewById(R.id.btn_commit_setPwd).performClick();
        waitUntilFinishing(setPwd);
        // Results go back innermost first: SetPwd to FindPwd, then FindPwd to Logon.
        shadowOf(findPwd).receiveResult(set, shadowOf(setPwd).getResultCode(), null);
        shadowOf(logon).receiveResult(find, shadowOf(findPwd).getResultCode(), null);
        assertTrue(logon.isFinishing());
        assertTrue(prefs.isLoggedIn());

        // Signing out and then in with the new password shows the server kept the reset.
        User.clearUserMsg(logon, false);
        waitUntilFinishing(signIn("xyz789"));
        assertTrue(prefs.isLoggedIn());
    }

    @Test
    public void aSignedInUserChangesHisPassword() throws Exception {
        signedIn(server);
        UpdatePwdActivity update = Robolectric.buildActivity(UpdatePwdActivity.class).setup().get();
        type(update, R.id.etOldpwd, "abc123");
        type(update, R.id.etNewPwd, "xyz789");
        type(update, R.id.etReNewPwd, "xyz789");
        update.findViewById(R.id.update_confirm).performClick();
        waitUntilFinishing(update);

        // Signing in with the new password after signing out proves the change reached the server.
        User.clearUserMsg(update, false);
        waitUntilFinishing(signIn("xyz789"));
        assertTrue(prefs.isLoggedIn());
    }

    @Test
    public void signOutAsksFirstAndEndsTheSession() throws Exception {
        signedIn(server);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.tv_login_out).performClick();
        // The first click only opens the confirmation; the session stays until the positive button
        // is pressed.
        assertTrue(prefs.isLoggedIn());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntilFinishing(settings);
        assertFalse(prefs.isLoggedIn());
    }

    @Test
    public void aSessionEndedOnTheServerSignsOutToTheSignInScreenForThatUser() throws Exception {
        signedIn(server);
        String userId = User.getIns(RuntimeEnvironment.getApplication()).getUserId();
        StartTest.idle(40);   // the sign-in's fetches are back
        get(server, "main/logout?xid=" + prefs.getXid());   // the session ends on the server
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.tv_login_out).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A request made with the ended session sends the app to the sign-in screen, carrying the
        // previous user's id in lastUserID.
        assertEquals(userId, StartTest.next(LogonActivity.class).getStringExtra("lastUserID"));
        assertFalse(prefs.isLoggedIn());
    }

    /** A user of this phone (PHONE, password abc123) signed in on it, as other jobs begin. */
    static void signedIn(StubServer server) throws Exception {
        makeAccount(server);
        // Waits until the sign-in screen finishes, which happens only after a successful sign-in.
        waitUntilFinishing(signIn("abc123"));
    }

    /** The account made on a phone, as the app's register does. */
    static void makeAccount(StubServer server) throws Exception {
        get(server, "sms/getPhoneVerifyCode?phone=" + PHONE);
        get(server, "main/register?name=" + PHONE + "&password=" + CommonUtils.encrypt("abc123") + "&captcha=" + smsCode(server));
    }

    /**
     * Builds a new sign-in screen on each call and returns with the request still in flight;
     * callers wait for the screen to finish or for a toast.
     */
    static LogonActivity signIn(String password) {
        LogonActivity logon = Robolectric.buildActivity(LogonActivity.class).setup().get();
        type(logon, R.id.et_username_login, PHONE);
        type(logon, R.id.et_password_login, password);
        logon.findViewById(R.id.bt_login_login).performClick();
        return logon;
    }

    static void get(StubServer server, String path) throws Exception {
        // Requests go straight to the server under this fixed prefix and do not pass through the
        // app.
        InputStream in = new URL(server.origin() + "/yihao01-app-api/app/" + path).openStream();
        // The body is read to the end, so the response is complete before get returns.
        while (in.read() != -1) {
        }
        in.close();
    }

    static String smsCode(StubServer server) throws InterruptedException {
        // Checks up to 200 times, running StartTest.idle(1) between checks, until the server has
        // recorded a code for PHONE.
        for (int i = 0; i < 200 && server.smsCode(PHONE) == null; i++) {
            StartTest.idle(1);
        }
        // Fails here rather than returning null when no code arrived within the bound.
        assertNotNull(server.smsCode(PHONE));
        return server.smsCode(PHONE);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void waitUntilFinishing(Activity activity) throws InterruptedException {
        // The assertion below turns an activity that never finishes within 200 rounds into a test
        // failure.
        for (int i = 0; i < 200 && !activity.isFinishing(); i++) {
            StartTest.idle(1);
        }
        assertTrue(activity.isFinishing());
    }
}
