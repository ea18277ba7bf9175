/*
 * Tests the settings centre and supplies the navigation helpers that the other settings tests
 * import. openSettings signs in and walks from the mine tab to SetActivity, open taps a row and
 * builds the screen it starts, text reads a TextView, and statusFor asks the backend directly how
 * it answers a token. The tests cover binding and unbinding WeChat, switching language with a
 * restart into the login screen, logging out, and the version row. A stub backend is started once
 * per class, and every test begins from a fresh install and signs in under its own mobile number.
 */
package com.pelteza.bba.view.main.min.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.pelteza.bba.R;
import com.pelteza.bba.bean.UserInfoBean;
import com.pelteza.bba.net.HttpCallBack;
import com.pelteza.bba.net.NetWorkHttp;
import com.pelteza.bba.net.RxSchedulersHelper;
import com.pelteza.bba.testing.TestBackend;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.view.login.LoginActivity;
import com.pelteza.bba.view.main.MainActivity;
import com.pelteza.bba.view.main.fragment.MineFragmentTest;
import com.pelteza.bba.wxapi.WXEntryActivity;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.TUIKitSession;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;
import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    /**
     * Started once for the class; its user records are read to check bindings.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = TestBackend.start();
    }

    @Before
    public void freshInstall() {
        TestBackend.freshInstall();
    }

    /** Signs in, opens the mine tab and follows its page's settings link, as a user reaches the settings centre. */
    public static SetActivity openSettings(String mobile) {
        // Signing in and opening the mine tab come from MineFragmentTest. The page bridge then
        // makes the settings jump, as the tab's web page would.
        MainActivity shell = MineFragmentTest.openMineTab(mobile).get();
        MineFragmentTest.bridge(shell).jumpToSet();
        // The started intent is launched as a real activity so its rows can be tapped.
        return TestBackend.launch(TestBackend.awaitStarted(shell, SetActivity.class));
    }

    /** The settings centre again, as the mine tab's settings link opens it. */
    static SetActivity reopenSettings() {
        // Builds SetActivity straight from an intent and relies on the session the test already
        // holds. Tests use it to see the screen's state after an earlier settings screen has
        // finished.
        return TestBackend.launch(new Intent(RuntimeEnvironment.getApplication(), SetActivity.class));
    }

    /** Taps a row of a screen and opens the screen it starts. */
    public static <T extends Activity> ActivityController<T> open(Activity from, int row, Class<T> screen) {
        // The row is tapped first so that from has started an intent for screen. buildActivity
        // with that intent and setup() then create, start and resume the screen, and the
        // controller is returned so callers can pause and resume it.
        TestBackend.click(from.findViewById(row));
        return Robolectric.buildActivity(screen, TestBackend.awaitStarted(from, screen)).setup();
    }

    public static String text(Activity activity, int id) {
        // Fails the calling test with a ClassCastException if the id is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The status the backend answers user/getUserInfo with for a token. */
    public static int statusFor(String token) {
        try {
            // Sends a raw POST that carries the token as the Authorization header and skips the
            // app's network layer, so the answer shows only how the backend sees that token.
            HttpURLConnection connection = (HttpURLConnection) new URL(TestBackend.start().baseUrl() + "user/getUserInfo").openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Authorization", token);
            // The body is parsed as JSON and its top-level status field is returned; the logout
            // test expects 401 for a token after logout.
            return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("status").getAsInt();
        } catch (IOException e) {
            // Connection errors abort the calling test instead of returning a status.
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void weChatIsBoundThroughTheSetAnswerAndUnboundAgain() {
        SetActivity settings = openSettings("13700000011");
        // The masked phone keeps the first three and the last four digits. The car count starts at
        // zero and the bind row offers binding.
        assertEquals("137****0011", text(settings, R.id.tv_set_phone));
        assertEquals("0台", text(settings, R.id.tv_car_num));
        assertEquals("绑定微信", text(settings, R.id.tv_wx_name));
        TestBackend.click(settings.findViewById(R.id.ll_bind));
        // Tapping the bind row shows a confirm dialog, and its sure button is tapped before the
        // WeChat answer arrives.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否要绑定微信", ((TextView) dialog.findViewById(R.id.tv_context)).getText().toString());
        TestBackend.click(dialog.findViewById(R.id.tv_sure));
        // A stale head URL is seeded so the test can see when the profile refresh after binding
        // rewrites it.
        SharedPreferencesHelper.getInstance().saveData("headUrl", "stale");
        // The WeChat answer comes in as WXEntryActivity, built with an auth response for a code
        // the backend issued, with "set" as the second argument.
        Robolectric.buildActivity(WXEntryActivity.class, TestBackend.weChatAuthResponse(backend.issueWeChatCode("wx-bob"), "set")).setup();
        TestBackend.await(settings::isFinishing);
        assertTrue(ShadowToast.showedToast("绑定成功"));
        // After the bind the backend holds an openId for the user.
        assertNotNull(backend.userByMobile("13700000011").openId);
        // The profile refresh that the bind starts has landed before the user goes on.
        TestBackend.await(() -> !"stale".equals(SharedPreferencesHelper.getInstance().getData("headUrl", "")));

        // A reopened settings screen now offers unbinding. Confirming it clears the openId, and
        // the row offers binding again.
        SetActivity again = reopenSettings();
        assertEquals("解绑微信", text(again, R.id.tv_wx_name));
        TestBackend.click(again.findViewById(R.id.ll_bind));
        TestBackend.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        TestBackend.await(again::isFinishing);
        assertTrue(ShadowToast.showedToast("解绑成功"));
        assertNull(backend.userByMobile("13700000011").openId);
        assertEquals("绑定微信", text(reopenSettings(), R.id.tv_wx_name));
    }

    @Test
    public void theLanguageRowStoresTheOtherLanguageAndRestartsIntoIt() {
        SetActivity settings = openSettings("13700000012");
        // The first tap stores zh_CN, starts LoginActivity with FLAG_ACTIVITY_CLEAR_TASK and
        // finishes settings.
        TestBackend.click(settings.findViewById(R.id.ll_change_version));
        assertEquals("zh_CN", SharedPreferencesHelper.getInstance().getData("language", ""));
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), restart.getComponent().getClassName());
        // The flag is tested with a bit mask because other flags may be set alongside it.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(settings.isFinishing());

        Activity entry = TestBackend.launch(restart);
        // The relaunched entry screen takes its locale from the stored language, so its first
        // locale is Chinese.
        assertEquals("zh", entry.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // A second tap switches the stored language to en_US, which shows that the row toggles
        // between the two.
        TestBackend.click(reopenSettings().findViewById(R.id.ll_change_version));
        assertEquals("en_US", SharedPreferencesHelper.getInstance().getData("language", ""));
    }

    @Test
    public void loggingOutEndsTheSessionEverywhereAndReturnsToTheEntryScreen() {
        SetActivity settings = openSettings("13700000013");
        // The token is read before logout so the backend can be asked about it afterwards.
        String token = (String) SharedPreferencesHelper.getInstance().getData("token", "");
        // Both chat SDKs are signed in with callbacks that ignore the result, so the test can
        // check that logout signs both out.
        BasicCallback ignore = new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
            }
        };
        JMessageClient.login("13700000013", "chat-password", ignore);
        TUIKit.login("carowner_13", "user-sig", new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
            }
        });

        TestBackend.click(settings.findViewById(R.id.tv_out));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        TestBackend.click(dialog.findViewById(R.id.btn_sure));
        TestBackend.await(() -> !(boolean) SharedPreferencesHelper.getInstance().getData("false", true));

        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance();
        // Logout resets the session values: token and userSig become empty, carId becomes the
        // string "0" and carOwnId the int 0.
        assertEquals("", prefs.getData("token", "x"));
        assertEquals("0", prefs.getData("carId", ""));
        assertEquals(0, prefs.getData("carOwnId", 1));
        assertEquals("", prefs.getData("userSig", "x"));
        // Push is stopped and neither chat SDK reports a signed-in user.
        assertTrue(JPushInterface.isPushStopped(settings));
        assertNull(JMessageClient.getMyInfo());
        assertNull(TUIKitSession.getInstance().getLoginUser());
        assertTrue(settings.isFinishing());
        Intent entry = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), entry.getComponent().getClassName());
        // The backend also refuses the old token, so the session has ended on the server as well.
        assertEquals(401, statusFor(token));

        // The app's own requests now carry no token at all.
        String[] refusal = new String[1];
        // A real request through the app's own API and scheduler composition must reach showError
        // with the sign-in prompt rather than onDone.
        NetWorkHttp.getApi().obtainUserInfo()
                .compose(RxSchedulersHelper.<UserInfoBean>defaultComposeRequest())
                .subscribe(new HttpCallBack<UserInfoBean>() {
                    @Override
                    protected void onDone(UserInfoBean result) {
                        refusal[0] = "signed in";
                    }

                    @Override
                    protected void showError(String message) {
                        refusal[0] = message;
                    }
                });
        TestBackend.await(() -> refusal[0] != null);
        assertEquals("请先登录", refusal[0]);
    }

    @Test
    public void theVersionRowOpensTheMarketOnlyForANewerVersion() {
        TestBackend.loginAs("13700000014");
        // With no newer version stored, the version row only toasts that the app is up to date.
        TestBackend.click(reopenSettings().findViewById(R.id.ll_version));
        assertTrue(ShadowToast.showedToast("已经是最新版本~"));

        // Once 9.9.9 is stored as the newer version, the row shows it with a V prefix, and a tap
        // opens the market page for the app's package through ACTION_VIEW.
        SharedPreferencesHelper.getInstance().saveData("newVersion", "9.9.9");
        SetActivity settings = reopenSettings();
        assertEquals("新版本V9.9.9", text(settings, R.id.tv_version));
        TestBackend.click(settings.findViewById(R.id.ll_version));
        Intent market = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.pelteza.bba", market.getDataString());
    }
}
