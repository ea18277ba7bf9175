/*
 * Follows a valet-driving order from the app's pages into the map screens. NaviActivity covers an
 * order that is waiting for a driver or already has one, and NaviRunActivity covers the car being
 * driven, opened from the mine tab's page. A class-wide stub backend books orders through its
 * driving routes, and the tests then assign a driver and feed in reported positions. The screens
 * are expected to show the driver card, the status line, and a trail whose last point carries the
 * car marker. Every test resets the app and the Places list, and closeScreen destroys the screen
 * kept in screen so that its map fragment does not outlive the test.
 */
package com.pelteza.bba.view.navi.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amap.api.services.core.Places;
import com.pelteza.bba.R;
import com.pelteza.bba.app.DHApplication;
import com.pelteza.bba.testing.TestBackend;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.view.main.MainActivity;
import com.pelteza.bba.view.main.fragment.MineFragmentTest;
import com.pelteza.bba.view.main.fragment.ServiceFragment;
import com.pelteza.bba.view.navi.NaviActivity;
import com.pelteza.bba.view.navi.NaviRunActivity;
import com.pelteza.bba.widget.AndroidJAInteface;

import org.junit.After;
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

import stubserver.BackendServer;
import stubserver.DrivingRoutes;

/** Valet driving on the map: tracking an order (NaviActivity) and the car being driven (NaviRunActivity). */
@RunWith(RobolectricTestRunner.class)
public class ValetTrackingTest {

    /**
     * Started once per class; each test books under its own mobile so the orders do not mix.
     */
    private static BackendServer backend;
    /** The tracking screen a test opened; its map fragment is shared until it is destroyed. */
    private ActivityController<? extends Activity> screen;

    @BeforeClass
    public static void startBackend() {
        backend = TestBackend.start();
    }

    @Before
    public void freshInstall() {
        TestBackend.freshInstall();
        // Cleared and given a single entry, so place lookups during a test see only this place.
        Places.clear();
        Places.add("人民广场", "人民大道120号", "上海市", "黄浦区", 31.2304, 121.4737);
    }

    @After
    public void closeScreen() {
        // Only tests that built a tracking screen set the field; destroying it releases the map
        // fragment before the next test.
        if (screen != null) {
            screen.destroy();
        }
    }

    private static DrivingRoutes.Valet book(String mobile) {
        // Books a trip from the square to the store with both sets of coordinates; each call
        // creates a new order for the mobile.
        return backend.driving.book(mobile, "人民广场", 31.2304, 121.4737, "德式精养徐汇店", 31.1880, 121.4370);
    }

    /**
     * With the device at the People's Square, opens the app on its home tab (which locates the
     * device), goes to the service tab and lets its page hand the order to gotoDrive.
     */
    private NaviActivity openFromServicePage(DrivingRoutes.Valet valet, int status) {
        // The device is placed slightly off the pickup point. The wait then checks that the app
        // has stored it as its "lat,lng" location string.
        TestBackend.locateDeviceAt(31.2305, 121.4738);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.await(() -> "31.2305,121.4738".equals(DHApplication.location));
        TestBackend.click(main.findViewById(R.id.iv_services));
        ServiceFragment service = null;
        // The last ServiceFragment in the list is used; if there were none, service would stay
        // null and the next line would fail.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ServiceFragment) {
                service = (ServiceFragment) fragment;
            }
        }
        ViewGroup layout = service.getView().findViewById(R.id.layout);
        // The page is a wrapper view whose getView gives the Android WebView, and that WebView
        // holds the member bridge.
        WebView page = (WebView) ((com.tencent.smtt.sdk.WebView) layout.getChildAt(0)).getView();
        AndroidJAInteface bridge = (AndroidJAInteface) shadowOf(page).getJavascriptInterface("member");
        // gotoDrive takes the order as JSON with receiveBaseId, status, bookingTime and a page
        // url. Every call from this class passes status 1.
        bridge.gotoDrive("{\"receiveBaseId\":\"" + valet.receiveBaseId + "\",\"status\":" + status
                + ",\"bookingTime\":\"" + valet.bookingTime + "\",\"url\":\"https://h5.carservice.example/carapp/serve/serve-apply.html\"}");
        Intent intent = TestBackend.awaitStarted(main, NaviActivity.class);
        assertEquals("service", intent.getStringExtra("from"));
        ActivityController<NaviActivity> navi = Robolectric.buildActivity(NaviActivity.class, intent).setup();
        // Kept so closeScreen destroys it after the test.
        screen = navi;
        return navi.get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static MapFragment map(Activity activity) {
        // Both screens hold their map fragment in the fl container.
        return (MapFragment) ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fl);
    }

    /** The trail is drawn up to the driver's last reported place, where the car marker stands. */
    private static void assertTrailOf(MapFragment map, int points) {
        // Waits for the trail to hold exactly the given number of points, then checks that the
        // current marker sits on the last one; with 3 reports that is index 2.
        TestBackend.await(() -> map.list.size() == points);
        assertEquals(map.list.get(points - 1), map.markerCurrent.getPosition());
    }

    @Test
    public void aValetOrderWaitsForADriverThenShowsTheDriverAndTheTrail() {
        TestBackend.loginAs("13600000001");
        DrivingRoutes.Valet valet = book("13600000001");
        NaviActivity activity = openFromServicePage(valet, 1);
        // Before a driver is assigned, the screen shows the waiting title and the countdown row
        // and hides the driver card.
        assertEquals("等待司机接单", text(activity, R.id.tv_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_time).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.cdl_layout).getVisibility());

        // Assigning a driver with 8 years of driving and reporting an await position makes the
        // card appear. The years show as "8.0".
        valet.assign("D1024", "王师傅", "13811112222", "310101198001011234", 8).report("await", 31.2350, 121.4800);
        TestBackend.await(() -> "王师傅".equals(text(activity, R.id.tv_map_name)));
        assertEquals("司机位置", text(activity, R.id.tv_title));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cdl_layout).getVisibility());
        assertEquals("ID : D1024", text(activity, R.id.tv_map_id));
        assertEquals("驾龄 : 8.0年", text(activity, R.id.tv_map_num));
        // The web view loads the order-details page for this receiveBaseId with detailSource=app.
        assertEquals("https://h5.app.example/carapp/desDriving/beforeServerDriving/orderDetails.html?receiveBaseId="
                + valet.receiveBaseId + "&detailSource=app", shadowOf((WebView) activity.webView.getView()).getLastLoadedUrl());

        MapFragment map = map(activity);
        TestBackend.await(() -> map.markerCurrent != null && "司机正在赶往接车地点".equals(map.tv_show_time.getText().toString()));
        // Three drive reports change the status line to the car being driven to the store and
        // leave a three-point trail.
        valet.report("drive", 31.2304, 121.4737).report("drive", 31.2200, 121.4600).report("drive", 31.2100, 121.4500);
        TestBackend.await(() -> "司机正在将爱车开往门店".equals(map.tv_show_time.getText().toString()));
        assertTrailOf(map, 3);
    }

    @Test
    public void cancellingAWaitingOrderAsksTheServerAndLeavesTheScreen() {
        TestBackend.loginAs("13600000002");
        NaviActivity activity = openFromServicePage(book("13600000002"), 1);
        // The title's right button asks for confirmation. The first sure changes the dialog text
        // to a cancelled notice, and the second finishes the screen and sets fromNavi to true.
        TestBackend.click(activity.findViewById(R.id.tv_title_right));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否确定取消订单？", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        TestBackend.click(dialog.findViewById(R.id.btn_sure));
        TestBackend.await(() -> "您的订单已取消".equals(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString()));
        TestBackend.click(dialog.findViewById(R.id.btn_sure));
        assertTrue(activity.isFinishing());
        assertEquals(true, SharedPreferencesHelper.getInstance().getData("fromNavi", false));
        // The screen's status poll now hears that the order is no longer active.
        TestBackend.await(() -> ShadowToast.showedToast("订单已取消"));
    }

    @Test
    public void anOrderLeftWaitingTenMinutesIsCancelledByItself() {
        TestBackend.loginAs("13600000003");
        DrivingRoutes.Valet valet = book("13600000003");
        // The booking time is set 11 minutes back (660000 ms), past the ten-minute wait, so
        // opening the screen shows the auto-cancel dialog and the timeout toast.
        valet.bookingTime = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(System.currentTimeMillis() - 11 * 60000));
        openFromServicePage(valet, 1);
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("代驾10分钟内未接单，已自动为您取消订单",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        assertTrue(ShadowToast.showedToast("已超时"));
    }

    @Test
    public void anOrderPageShowsTheCarBeingDrivenOnceLocatingIsAllowed() {
        // This trip starts from the mine tab, with the order already assigned and two drive
        // reports made.
        MainActivity main = MineFragmentTest.openMineTab("13600000004").get();
        DrivingRoutes.Valet valet = book("13600000004").assign("D2048", "李师傅", "13833334444", "310101198502021234", 3);
        valet.report("drive", 31.2304, 121.4737).report("drive", 31.2250, 121.4650);
        AndroidJAInteface bridge = MineFragmentTest.bridge(main);

        // Without location permission, drivingRoad only shows the permission toast and starts
        // nothing.
        bridge.drivingRoad(String.valueOf(valet.receiveBaseId));
        TestBackend.await(() -> ShadowToast.showedToast("定位权限被禁止，请前往设置开启定位功能"));
        assertNull(shadowOf(main).getNextStartedActivity());

        // Once fine location is granted, the same call starts NaviRunActivity with from set to
        // order.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        bridge.drivingRoad(String.valueOf(valet.receiveBaseId));
        Intent intent = TestBackend.awaitStarted(main, NaviRunActivity.class);
        assertEquals("order", intent.getStringExtra("from"));
        ActivityController<NaviRunActivity> run = Robolectric.buildActivity(NaviRunActivity.class, intent).setup();
        screen = run;
        NaviRunActivity activity = run.get();
        TestBackend.await(() -> "李师傅".equals(text(activity, R.id.tv_map_name)));
        assertEquals("驾龄 : 3.0年", text(activity, R.id.tv_map_num));
        // The two reports give a two-point trail that ends at the marker.
        assertTrailOf(map(activity), 2);

        // The phone icon shows the driver's number for confirmation, and confirming starts a tel:
        // intent for that number.
        TestBackend.click(activity.findViewById(R.id.img_map_phone));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("13833334444", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        TestBackend.click(dialog.findViewById(R.id.btn_sure));
        assertEquals("tel:13833334444", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
