/*
 * Robolectric tests open MainActivity on its mine tab (extra "current" set to 3), a web page
 * inside an X5 view. They drive the object that the tab registers as window.member, calling it as
 * page script would. openMineTab signs in and returns only once the profile mobile is stored. page
 * and bridge reach the system WebView behind the X5 view and its interface. The checks cover
 * session cookies, the screens that bridge calls start, the login dialog on denial, and the
 * JavaScript evaluated back into the page.
 */
package com.pelteza.bba.view.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.pelteza.bba.R;
import com.pelteza.bba.tencent.IMConversationContentActivity;
import com.pelteza.bba.testing.TestBackend;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.view.main.MainActivity;
import com.pelteza.bba.view.main.min.set.SetActivity;
import com.pelteza.bba.view.recordlist.TaskListActivity;
import com.pelteza.bba.widget.AndroidJAInteface;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.TUIKitSession;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    /**
     * A single stub backend serves the whole class, while freshInstall runs before each test.
     */
    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Before
    public void freshInstall() {
        TestBackend.freshInstall();
    }

    /** Signs in and opens the main shell on the mine tab, once the shell has stored the profile. */
    public static ActivityController<MainActivity> openMineTab(String mobile) {
        TestBackend.loginAs(mobile);
        // current 3 selects the mine tab.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("current", 3);
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Waits for the stored mobile, so the tab has the profile before a test reads its page.
        TestBackend.await(() -> mobile.equals(SharedPreferencesHelper.getInstance().getData("mobile", "")));
        return shell;
    }

    /** The web view under the mine tab's X5 view (the system one, as no X5 core is installed). */
    static WebView page(MainActivity activity) {
        ViewGroup layout = activity.findViewById(R.id.layout);
        // getView on the X5 WebView returns the platform WebView whose shadow the tests inspect.
        return (WebView) ((com.tencent.smtt.sdk.WebView) layout.getChildAt(0)).getView();
    }

    /** The object the mine tab registered as the page's window.member. */
    public static AndroidJAInteface bridge(MainActivity activity) {
        return (AndroidJAInteface) shadowOf(page(activity)).getJavascriptInterface("member");
    }

    @Test
    public void theMineTabLoadsThePersonalCentreWithTheSessionAndItsLinksOpenTheAppsScreens() {
        MainActivity activity = openMineTab("13700000001").get();
        assertEquals("https://h5.carservice.example/carapp/self/index.html", shadowOf(page(activity)).getLastLoadedUrl());
        String cookies = CookieManager.getInstance().getCookie("https://h5.carservice.example/carapp/");
        // The session token travels as the Authorization cookie, and carId is 0 here.
        assertTrue(cookies, cookies.contains("Authorization=" + SharedPreferencesHelper.getInstance().getData("token", "")));
        assertTrue(cookies, cookies.contains("carId=0"));

        AndroidJAInteface bridge = bridge(activity);
        bridge.jumpToSet();
        TestBackend.awaitStarted(activity, SetActivity.class);
        bridge.jumpToRecord();
        TestBackend.awaitStarted(activity, TaskListActivity.class);
        // The chat target arrives as JSON with an id and a name, and both come out in the ChatInfo
        // extra.
        bridge.jumpToCarOwnerChat("{\"id\":\"service_7\",\"name\":\"客服小王\"}");
        ChatInfo chat = (ChatInfo) TestBackend.awaitStarted(activity, IMConversationContentActivity.class)
                .getSerializableExtra("CHAT_INFO");
        assertEquals("service_7", chat.getId());
        assertEquals("客服小王", chat.getChatName());

        // accessDenied shows the login dialog, recognised by its login button id.
        bridge.accessDenied(1);
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.login_tv_login) != null);
    }

    @Test
    public void aGuestsSettingsLinkOpensNoScreen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("current", 3);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Clears the starts made during setup, so a null afterwards means jumpToSet started
        // nothing.
        shadowOf(activity).clearNextStartedActivities();
        bridge(activity).jumpToSet();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void thePageHearsTheUnreadCountsAndANewVersion() {
        // Two unread messages from the same sender exist before the shell opens.
        TUIKitSession.getInstance().receiveMessage("service_7", "客服小王", "您好");
        TUIKitSession.getInstance().receiveMessage("service_7", "客服小王", "车已洗好");
        ActivityController<MainActivity> shell = openMineTab("13700000002");
        MainActivity activity = shell.get();
        // Counts come back in request order, 2 for the first id and 0 for the second, through
        // window.getJGMessageNum.
        bridge(activity).getJGMessageId("[\"service_7\",\"service_8\"]");
        TestBackend.await(() -> "window.getJGMessageNum(\"[2, 0]\")".equals(shadowOf(page(activity)).getLastEvaluatedJavascript()));

        SharedPreferencesHelper.getInstance().saveData("haveNew", true);
        // Resuming checks haveNew again and passes it to the page as a string.
        shell.pause().resume();
        assertEquals("window.getVersionTip(\"true\")", shadowOf(page(activity)).getLastEvaluatedJavascript());
        TUIKit.unInit();
    }
}
