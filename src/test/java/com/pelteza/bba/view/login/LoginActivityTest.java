/*
 * Robolectric tests of the launcher screen and its SMS and WeChat login paths, run against a stub
 * backend server that issues codes and stores users. Helpers are meant to be used in order: open
 * the entry screen, open the login dialog, request a code for a mobile, read back the code the
 * server recorded, then type and submit it. Each test starts from a fresh install. Assertions
 * cover both the screens started and the values saved through SharedPreferencesHelper, where the
 * login flag lives under the key "false".
 */
package com.pelteza.bba.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.pelteza.bba.R;
import com.pelteza.bba.testing.TestBackend;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.view.main.MainActivity;
import com.pelteza.bba.view.scan.ScanCarActivity;
import com.pelteza.bba.view.selectbrand.SelectBrandActivity;
import com.pelteza.bba.wxapi.WXEntryActivity;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * The server is assigned once per class, so helpers and tests can query the codes it issued
     * and the users it holds.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = TestBackend.start();
    }

    private static LoginActivity openEntryScreen() {
        // setup drives the activity through create, start and resume, so its views exist before
        // they are clicked.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private static Dialog openLoginDialog(LoginActivity activity) {
        TestBackend.click(activity.findViewById(R.id.login_username));
        // This takes the latest dialog shown, so it relies on the click having opened a new one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Types the mobile, asks for the code and waits until the backend has "texted" it. */
    private static String requestCode(Dialog dialog, String mobile) {
        ((EditText) dialog.findViewById(R.id.login_edt_phone)).setText(mobile);
        TestBackend.click(dialog.findViewById(R.id.login_tv_yanzheng));
        // Waiting for the resend label as well as the stored code means the app has processed the
        // send response, not only that the server recorded a code.
        TestBackend.await(() -> backend.lastSmsCode(mobile) != null
                && ((TextView) dialog.findViewById(R.id.login_tv_yanzheng)).getText().toString().startsWith("重新发送"));
        return backend.lastSmsCode(mobile);
    }

    private static void submitCode(Dialog dialog, String code) {
        ((EditText) dialog.findViewById(R.id.login_edt_yanzheng)).setText(code);
        TestBackend.click(dialog.findViewById(R.id.login_tv_login));
    }

    @Before
    public void freshInstall() {
        TestBackend.freshInstall();
    }

    @Test
    public void entryScreenIsTheLauncherPlaysItsIntroAndOffersItsThreeWays() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(launcher, 0);
        // The first activity resolving the launcher intent must be the login screen.
        assertEquals(LoginActivity.class.getName(), found.get(0).activityInfo.name);

        LoginActivity activity = openEntryScreen();
        LottieAnimationView intro = activity.findViewById(R.id.lv_car);
        assertNotNull(intro.getComposition());

        TestBackend.click(activity.findViewById(R.id.tv_look));
        Intent browse = TestBackend.awaitStarted(activity, SelectBrandActivity.class);
        assertEquals("loginLook", browse.getStringExtra("from"));
        // Building the started screen from the captured intent checks that it does not finish
        // itself on those extras.
        assertFalse(Robolectric.buildActivity(SelectBrandActivity.class, browse).setup().get().isFinishing());

        // Camera permission is granted before the click, so the test can expect the scan screen to
        // start directly.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        TestBackend.click(activity.findViewById(R.id.rl_add));
        Intent scan = TestBackend.awaitStarted(activity, ScanCarActivity.class);
        assertEquals("login", scan.getStringExtra("type"));
        assertFalse(Robolectric.buildActivity(ScanCarActivity.class, scan).setup().get().isFinishing());

        assertTrue(openLoginDialog(activity).isShowing());
    }

    @Test
    public void smsLoginStoresTheSessionOpensTheMainShellAndStartsTheImSession() {
        LoginActivity activity = openEntryScreen();
        Dialog dialog = openLoginDialog(activity);
        String code = requestCode(dialog, "13800138000");
        // The issued code must be exactly six digits, the length the dialog accepts in the input
        // test below.
        assertTrue(code.matches("\\d{6}"));
        submitCode(dialog, code);

        Intent main = TestBackend.awaitStarted(activity, MainActivity.class);
        assertTrue(activity.isFinishing());
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance();
        // The flag key is the string "false" with default false, so reading true shows the login
        // was recorded.
        assertEquals(true, prefs.getData("false", false));
        assertEquals("13800138000", prefs.getData("mobile", ""));
        assertEquals(backend.userByMobile("13800138000").timIdentifier, prefs.getData("timIdentifier", ""));
        assertEquals(backend.userByMobile("13800138000").id, prefs.getData("carOwnId", 0));
        // userSig may be saved after the main screen starts, so it is awaited rather than asserted
        // at once.
        TestBackend.await(() -> !"".equals(prefs.getData("userSig", "")));
        assertFalse(dialog.isShowing());

        MainActivity shell = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        TestBackend.click(shell.findViewById(R.id.iv_lives));
        // Opening this tab must drive the IM SDK to report login status 1.
        TestBackend.await(() -> TIMManager.getInstance().getLoginStatus() == 1);
        // The kit is torn down after the check, before the next test runs.
        TUIKit.unInit();
    }

    @Test
    public void aWrongCodeShowsTheServersErrorAndStaysOnTheDialog() {
        LoginActivity activity = openEntryScreen();
        Dialog dialog = openLoginDialog(activity);
        String code = requestCode(dialog, "13800138001");
        // This guarantees a code different from the issued one: if the real code is all zeros, all
        // ones are sent instead.
        String wrong = code.equals("000000") ? "111111" : "000000";
        submitCode(dialog, wrong);

        TestBackend.await(() -> ShadowToast.showedToast("验证码错误或已过期"));
        assertTrue(dialog.isShowing());
        // A failed login starts no screen and leaves the login flag false.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(false, SharedPreferencesHelper.getInstance().getData("false", false));
    }

    @Test
    public void theLoginButtonWaitsForAnElevenDigitMobileAndASixDigitCode() {
        Dialog dialog = openLoginDialog(openEntryScreen());
        ((EditText) dialog.findViewById(R.id.login_edt_phone)).setText("12345678901");
        // An eleven-digit number that fails the mobile check raises a toast as soon as it is
        // typed.
        TestBackend.await(() -> ShadowToast.showedToast("请输入正确的手机号"));
        ((EditText) dialog.findViewById(R.id.login_edt_phone)).setText("1380013800");
        // With only ten digits, the code button stays disabled.
        assertFalse(dialog.findViewById(R.id.login_tv_yanzheng).isEnabled());
        ((EditText) dialog.findViewById(R.id.login_edt_yanzheng)).setText("123456");
        // A six-digit code is not enough while the mobile is still too short.
        assertFalse(dialog.findViewById(R.id.login_tv_login).isEnabled());
        ((EditText) dialog.findViewById(R.id.login_edt_phone)).setText("13800138002");
        // Login is enabled only once an eleven-digit mobile and a six-digit code are both present.
        assertTrue(dialog.findViewById(R.id.login_tv_login).isEnabled());
    }

    @Test
    public void weChatLoginAsksANewAccountToBindAMobileThenLogsStraightIn() {
        LoginActivity activity = openEntryScreen();
        // The WeChat entry screen is fed an auth response carrying a fresh code issued for this
        // WeChat identity.
        Robolectric.buildActivity(WXEntryActivity.class, TestBackend.weChatAuthResponse(backend.issueWeChatCode("wx-alice"), "login")).setup();

        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("请绑定手机号", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        submitCode(dialog, requestCode(dialog, "13800138003"));
        TestBackend.awaitStarted(activity, MainActivity.class);
        // After binding, the server holds a WeChat openId on this mobile's user.
        assertNotNull(backend.userByMobile("13800138003").openId);

        LoginActivity again = openEntryScreen();
        // The login flag is cleared, so the true read below must come from this second WeChat
        // login, which reaches the main screen without another SMS step.
        SharedPreferencesHelper.getInstance().saveData("false", false);
        Robolectric.buildActivity(WXEntryActivity.class, TestBackend.weChatAuthResponse(backend.issueWeChatCode("wx-alice"), "login")).setup();
        TestBackend.awaitStarted(again, MainActivity.class);
        assertEquals(true, SharedPreferencesHelper.getInstance().getData("false", false));
        assertEquals("13800138003", SharedPreferencesHelper.getInstance().getData("mobile", ""));
    }

    @Test
    public void aDismissedWeChatBindLeavesTheNextSmsLoginUnbound() {
        LoginActivity activity = openEntryScreen();
        Robolectric.buildActivity(WXEntryActivity.class, TestBackend.weChatAuthResponse(backend.issueWeChatCode("wx-bob"), "login")).setup();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The bind dialog is closed through its cancel icon instead of being completed.
        TestBackend.click(ShadowDialog.getLatestDialog().findViewById(R.id.login_iv_cancel));

        Dialog dialog = openLoginDialog(activity);
        submitCode(dialog, requestCode(dialog, "13800138004"));
        TestBackend.awaitStarted(activity, MainActivity.class);
        // The later SMS login leaves openId null, so the dismissed bind did not attach the WeChat
        // identity.
        assertNull(backend.userByMobile("13800138004").openId);
    }
}
