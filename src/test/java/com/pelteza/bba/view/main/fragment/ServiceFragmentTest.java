/*
 * Robolectric tests cover MainActivity's service tab, a web page shell. They check the URL and
 * cookies it loads with, its error view and retry, the bubble showing a running order's status, a
 * guest's car cookies and login prompt, and the reload that a detail page requests on return. The
 * H5Page.Scripts shadow is installed so that scripts run in the tab's web view can be read back.
 * The helpers find the tab's fragment and the bubble view, and each test starts the stub backend
 * before the app state is reset.
 */
package com.pelteza.bba.view.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelteza.bba.R;
import com.pelteza.bba.testing.H5Page;
import com.pelteza.bba.testing.TestBackend;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.view.main.MainActivity;
import com.pelteza.bba.view.main.service.OrderServiceActivity;
import com.pelteza.bba.view.main.service.ServiceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubserver.BackendServer;
import stubserver.OrderRoutes;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = H5Page.Scripts.class)
public class ServiceFragmentTest {

    /**
     * Compared exactly against the loaded URL, and also used as the address for the cookie lookup.
     */
    private static final String PAGE = "https://h5.carservice.example/carapp/serve/serve-apply.html";

    private BackendServer backend;

    @Before
    public void freshInstall() {
        backend = TestBackend.start();
        TestBackend.freshInstall();
    }

    private static ServiceFragment serviceTab(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ServiceFragment) {
                return (ServiceFragment) fragment;
            }
        }
        throw new AssertionError("no service tab");
    }

    private static TextView bubble(MainActivity activity) {
        View content = activity.findViewById(android.R.id.content);
        // The bubble is taken to be the content frame's last child when that child is a TextView.
        // null means no bubble.
        View last = ((android.view.ViewGroup) content).getChildAt(((android.view.ViewGroup) content).getChildCount() - 1);
        return last instanceof TextView ? (TextView) last : null;
    }

    @Test
    public void serviceTabOpensItsPageWithTheSessionAndShowsTheRunningOrdersStatus() {
        String token = TestBackend.loginAs("13900000151");
        // Gives the user a running order whose status text later becomes the bubble.
        OrderRoutes.Order order = backend.orders.addOrder(backend.userByMobile("13900000151"), 2, "DRIVER", "代驾司机已接单");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.click(activity.findViewById(R.id.iv_services));
        ServiceFragment tab = serviceTab(activity);
        assertEquals(PAGE, H5Page.url(tab.mWebView));
        // Mixed content is never allowed in the tab's page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, tab.mWebView.getSettings().getMixedContentMode());
        String cookies = CookieManager.getInstance().getCookie(PAGE);
        // The token travels as Authorization, and carId and carStyleId are both 0.
        assertTrue(cookies, cookies.contains("Authorization=" + token) && cookies.contains("carId=0") && cookies.contains("carStyleId=0"));

        WebView page = H5Page.of(tab.mWebView);
        // Fakes a connection error through the page's client, which makes the tab show its empty
        // view.
        shadowOf(page).getWebViewClient().onReceivedError(page, WebViewClient.ERROR_CONNECT, "offline", PAGE);
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.empty).getVisibility());
        // Retry loads the same page again and hides the empty view.
        TestBackend.click(tab.getView().findViewById(R.id.buttonLoading));
        assertEquals(PAGE, H5Page.url(tab.mWebView));
        assertEquals(View.GONE, tab.getView().findViewById(R.id.empty).getVisibility());

        // Switching to the cars tab and back makes the tab look up the running order again, and
        // only then is the bubble awaited.
        TestBackend.click(activity.findViewById(R.id.iv_cars));
        TestBackend.click(activity.findViewById(R.id.iv_services));
        TestBackend.await(() -> bubble(activity) != null);
        assertEquals("代驾司机已接单", bubble(activity).getText().toString());
        TestBackend.click(bubble(activity));
        Intent detail = TestBackend.awaitStarted(activity, OrderServiceActivity.class);
        assertTrue(detail.getStringExtra("path").contains("receiveBaseId=" + order.receiveBaseId));

        // Status 0 with a finished text leaves no running order, so the bubble is gone after the
        // next visit.
        backend.orders.setStatus(order.receiveBaseId, 0, "DRIVER", "已完成");
        TestBackend.click(activity.findViewById(R.id.iv_cars));
        TestBackend.click(activity.findViewById(R.id.iv_services));
        TestBackend.await(() -> bubble(activity) == null);
    }

    @Test
    public void aGuestsPageGetsTheGuestCarAndAsksForLoginWhenDenied() {
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance();
        // Guest preferences set a first-look flag, brand 3 and car style 41, which reach the page
        // as cookies.
        prefs.saveData("isFristLook", true);
        prefs.saveData("brandIds", 3);
        prefs.saveData("carStyleIds", 41);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("current", 1)).setup().get();
        String cookies = CookieManager.getInstance().getCookie(PAGE);
        // The carInfo cookie holds JSON, with brandId as the string "3".
        assertTrue(cookies, cookies.contains("carStyleId=41") && cookies.contains("carInfo={") && cookies.contains("\"brandId\":\"3\""));

        // accessDenied called from the page opens the login dialog, which has a phone field.
        H5Page.call(serviceTab(activity).mWebView, "accessDenied", 0);
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing() && login.findViewById(R.id.login_edt_phone) != null);
    }

    @Test
    public void aPageClosedWithBackReloadHasTheServiceTabReloadItsPage() {
        TestBackend.loginAs("13900000152");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("current", 1)).setup();
        ServiceFragment tab = serviceTab(main.get());
        // jumpToStore opens ServiceActivity at the given URL. The main shell is then paused and
        // stopped while the store screen is in front.
        H5Page.call(tab.mWebView, "jumpToStore", "https://h5.carservice.example/carapp/serve/serve-detail.html?id=4");
        ServiceActivity store = TestBackend.launch(TestBackend.awaitStarted(main.get(), ServiceActivity.class));
        main.pause().stop();

        // backReload with a JSON body finishes the store screen.
        H5Page.call(store.findViewById(R.id.wv), "backReload", "{\"carId\":\"7\"}");
        assertTrue(store.isFinishing());
        main.restart().resume();
        // On return the tab passes the same JSON to window.reloadPage, with its double quotes
        // turned into single quotes.
        assertTrue(H5Page.scripts(tab.mWebView).contains("window.reloadPage(\"{'carId':'7'}\")"));
        // The stored backreload value is now the empty string. The default "x" would come back
        // only if the key were missing.
        assertEquals("", SharedPreferencesHelper.getInstance().getData("backreload", "x"));
    }
}
