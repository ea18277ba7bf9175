/*
 * Robolectric tests for the window.member bridge calls that H5 pages make. They check which screen
 * each call starts and with which extras, what it stores in SharedPreferencesHelper, and what
 * script it runs back into the page. Calls go in through H5Page.call on a page view found by
 * H5Page.in, and replies are read from H5Page.scripts, which the H5Page.Scripts shadow records.
 * Most tests build a MainActivity shell on a chosen tab, reach the service or mine tab page or
 * open an order page through jumpToOrder, and wait for the next started Intent with
 * TestBackend.awaitStarted. Before each test the backend is started, reset and logged in.
 */
package com.pelteza.bba.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.pelteza.bba.R;
import com.pelteza.bba.app.DHApplication;
import com.pelteza.bba.bean.CallDriveBean;
import com.pelteza.bba.tencent.IMConversationContentActivity;
import com.pelteza.bba.testing.H5Page;
import com.pelteza.bba.testing.TestBackend;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.view.evaluate.EvaluateActivity;
import com.pelteza.bba.view.img.WebImgActivity;
import com.pelteza.bba.view.live.LiveActivity;
import com.pelteza.bba.view.main.MainActivity;
import com.pelteza.bba.view.main.fragment.MineFragment;
import com.pelteza.bba.view.main.fragment.ServiceFragment;
import com.pelteza.bba.view.main.min.order.MyOrderActivity;
import com.pelteza.bba.view.main.min.report.ReportCheckActivity;
import com.pelteza.bba.view.main.min.report.ReportDetailActivity;
import com.pelteza.bba.view.main.min.set.SetActivity;
import com.pelteza.bba.view.main.service.OrderServiceActivity;
import com.pelteza.bba.view.main.service.PurchaseActivity;
import com.pelteza.bba.view.main.service.ReportServiceSureActivity;
import com.pelteza.bba.view.main.service.SelectStoreActivity;
import com.pelteza.bba.view.main.service.ServiceActivity;
import com.pelteza.bba.view.navi.NaviActivity;
import com.pelteza.bba.view.navi.NaviRunActivity;
import com.pelteza.bba.view.recordetail.WorkDetailActivity;
import com.pelteza.bba.view.recordlist.CarPicActivity;
import com.pelteza.bba.view.recordlist.CommitOrderActivity;
import com.pelteza.bba.view.recordlist.EZLivePlayActivity;
import com.pelteza.bba.view.recordlist.TaskListActivity;
import com.amap.api.services.core.Places;
import com.tencent.qcloud.tim.uikit.TUIKitSession;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The page's window.member calls, on the bridges the screens register. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = H5Page.Scripts.class)
public class AndroidJAIntefaceTest {

    /**
     * Base address shared by every page URL the tests pass and expect back.
     */
    private static final String H5 = "https://h5.app.example/carapp/";

    @Before
    public void freshInstall() {
        TestBackend.start();
        TestBackend.freshInstall();
        TestBackend.loginAs("13900000561");
    }

    /**
     * Runs MainActivity through setup with the tab index in the "current" extra, and returns the
     * controller so tests can later pause, stop, deliver a new intent and resume the same shell.
     */
    private static ActivityController<MainActivity> shell(int tab) {
        return Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("current", tab)).setup();
    }

    /**
     * Scans the fragments held by the shell's support manager and returns the web page in the
     * first one of the wanted class; a tab that has not been added throws AssertionError instead
     * of returning null.
     */
    private static View tabPage(MainActivity activity, Class<? extends Fragment> tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return H5Page.in(fragment.getView());
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    /** The service tab's page, whose member is AndroidJAInteface. */
    private static View servicePage(MainActivity activity) {
        return tabPage(activity, ServiceFragment.class);
    }

    /** An order page opened from the service tab (jumpToOrder), whose member is AndroidJAInteface1. */
    private static OrderServiceActivity orderPage(MainActivity activity) {
        H5Page.call(servicePage(activity), "jumpToOrder", H5 + "serve/serve-order.html");
        // The Intent that the service tab started is launched here, so the order page is a running
        // activity whose own bridge can be called.
        return TestBackend.launch(TestBackend.awaitStarted(activity, OrderServiceActivity.class));
    }

    private static void assertOpens(Activity host, String call, String arg, Class<?> screen, String path) {
        H5Page.call(H5Page.in(host), call, arg);
        // pushReport passes its address in the "url" extra, while every other call uses "path".
        // For example, pushReport with report-index.html is read from "url" on
        // ReportDetailActivity's Intent, and jumpToStore is read from "path".
        assertEquals(path, TestBackend.awaitStarted(host, screen).getStringExtra(call.equals("pushReport") ? "url" : "path"));
    }

    @Test
    public void jumpToNextWithReloadOpensEachPageOnItsScreen() {
        MainActivity main = shell(1).get();
        OrderServiceActivity order = orderPage(main);
        // Each case runs on both bridges, the service tab's and the order page's, so both must
        // route a given address to the same screen.
        for (Activity host : new Activity[]{main, order}) {
            assertOpens(host, "jumpToNextWithReload", H5 + "selectCar/serve-add.html", OrderServiceActivity.class, H5 + "selectCar/serve-add.html");
            assertOpens(host, "jumpToNextWithReload", H5 + "serve/map.html?id=2", SelectStoreActivity.class, H5 + "serve/map.html?id=2");
            assertOpens(host, "jumpToNextWithReload", H5 + "maintainCoupon/maintain-purchase.html", PurchaseActivity.class, H5 + "maintainCoupon/maintain-purchase.html");
            assertOpens(host, "jumpToNextWithReload", H5 + "appointment/order.html?s=1", CommitOrderActivity.class, H5 + "appointment/order.html?s=1");
            // Opening order.html also stores its address as reloadUrl.
            assertEquals(H5 + "appointment/order.html?s=1", SharedPreferencesHelper.getInstance().getData("reloadUrl", ""));
            assertOpens(host, "jumpToNextWithReload", H5 + "serve/serve-detail.html", ServiceActivity.class, H5 + "serve/serve-detail.html");
            assertOpens(host, "jumpToNextWithReload", H5 + "maintainCoupon/maintain-give.html", MyOrderActivity.class, H5 + "maintainCoupon/maintain-give.html");
            assertOpens(host, "jumpToNextWithReload", H5 + "maintainCoupon/maintain-advert.html", OrderServiceActivity.class, H5 + "maintainCoupon/maintain-advert.html");
        }
        // After the loop, at least one of the calls has left serviceAddCar true in preferences.
        assertEquals(true, SharedPreferencesHelper.getInstance().getData("serviceAddCar", false));
        CommitOrderActivity commit = TestBackend.launch(new Intent(main, CommitOrderActivity.class).putExtra("path", H5 + "appointment/order.html?s=1"));
        // Launched directly, CommitOrderActivity loads its path extra into the page.
        assertEquals(H5 + "appointment/order.html?s=1", H5Page.url(H5Page.in(commit)));
    }

    @Test
    public void pushReportOpensTheScreenOfItsReport() {
        MainActivity main = shell(1).get();
        OrderServiceActivity order = orderPage(main);
        for (Activity host : new Activity[]{main, order}) {
            assertOpens(host, "pushReport", H5 + "report/report-index.html?workBaseId=3", ReportDetailActivity.class, H5 + "report/report-index.html?workBaseId=3");
            assertOpens(host, "pushReport", H5 + "desDriving/sureReturnDriving.html", ReportServiceSureActivity.class, H5 + "desDriving/sureReturnDriving.html");
            assertOpens(host, "pushReport", H5 + "report/check.html", ReportCheckActivity.class, H5 + "report/check.html");
        }
    }

    @Test
    public void theTabReturnsBringBackTheOneShellOnTheirTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, MainActivity.class), 0);
        // MainActivity must be singleTask, which is why a tab return reaches the existing shell as
        // a new intent; the test delivers that intent by hand with newIntent.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);

        ActivityController<MainActivity> shell = shell(1);
        OrderServiceActivity order = orderPage(shell.get());
        // The shell is paused and stopped first, as it would be behind the order page, so that
        // restart and resume follow a real background state.
        shell.pause().stop();
        H5Page.call(H5Page.in(order), "goToFriends");
        assertTrue(order.isFinishing());
        shell.newIntent(TestBackend.awaitStarted(order, MainActivity.class)).restart().resume();
        // goToFriends finishes the order page and brings the shell back with the lives tab
        // selected.
        assertTrue(shell.get().findViewById(R.id.iv_lives).isSelected());

        OrderServiceActivity second = orderPage(shell.get());
        shell.pause().stop();
        H5Page.call(H5Page.in(second), "couponToService", "12");
        Intent back = TestBackend.awaitStarted(second, MainActivity.class);
        // couponToService asks for tab 1 and makes the service page run window.reloadPage with the
        // coupon id.
        assertEquals(1, back.getIntExtra("current", -1));
        shell.newIntent(back).restart().resume();
        assertTrue(shell.get().findViewById(R.id.iv_services).isSelected());
        assertTrue(H5Page.scripts(servicePage(shell.get())).contains("window.reloadPage(\"12\")"));

        OrderServiceActivity third = orderPage(shell.get());
        H5Page.call(H5Page.in(third), "backToOrder");
        // backToOrder asks for tab 3.
        assertEquals(3, TestBackend.awaitStarted(third, MainActivity.class).getIntExtra("current", -1));
        // popToVCWithNum is given the shell's position in DHApplication.mActivities as a string;
        // the return goes to tab 1, and the same string is kept under vcnum.
        String shellIndex = String.valueOf(DHApplication.mActivities.indexOf(shell.get()));
        H5Page.call(H5Page.in(third), "popToVCWithNum", shellIndex);
        assertEquals(1, TestBackend.awaitStarted(third, MainActivity.class).getIntExtra("current", -1));
        assertEquals(shellIndex, SharedPreferencesHelper.getInstance().getData("vcnum", ""));
    }

    @Test
    public void callsOpenTheOtherScreensWithTheExtrasThePageGives() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = shell(1).get();
        View page = servicePage(main);
        H5Page.call(page, "gotoLive", "");
        TestBackend.awaitStarted(main, LiveActivity.class);
        H5Page.call(page, "gotoLive", "31");
        // gotoLive with an empty id opens LiveActivity; with an id it opens EZLivePlayActivity,
        // passing from=order and that workId.
        Intent live = TestBackend.awaitStarted(main, EZLivePlayActivity.class);
        assertEquals("order", live.getStringExtra("from"));
        assertEquals("31", live.getStringExtra("workId"));
        H5Page.call(page, "workRecord", "5");
        // From the service tab, workRecord and carCondition both pass their argument as carId.
        assertEquals("5", TestBackend.awaitStarted(main, WorkDetailActivity.class).getStringExtra("carId"));
        H5Page.call(page, "carCondition", "9");
        assertEquals("9", TestBackend.awaitStarted(main, CarPicActivity.class).getStringExtra("carId"));
        H5Page.call(page, "drivingRoad", "9");
        // Without fine location permission, drivingRoad only shows the toast;
        // peekNextStartedActivity checks, without consuming, that nothing was started.
        TestBackend.await(() -> ShadowToast.showedToast("定位权限被禁止，请前往设置开启定位功能"));
        assertNull(shadowOf(main).peekNextStartedActivity());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        H5Page.call(page, "drivingRoad", "9");
        // Once permission is granted, the same call opens NaviRunActivity with receiveId 9 and
        // from=order.
        Intent road = TestBackend.awaitStarted(main, NaviRunActivity.class);
        assertEquals("9", road.getStringExtra("receiveId"));
        assertEquals("order", road.getStringExtra("from"));
        H5Page.call(page, "gotoDrive", "{\"receiveBaseId\":\"9\",\"status\":1}");
        Intent drive = TestBackend.awaitStarted(main, NaviActivity.class);
        assertEquals("service", drive.getStringExtra("from"));
        // gotoDrive parses its JSON into a CallDriveBean and passes from=service.
        assertEquals("9", ((CallDriveBean) drive.getSerializableExtra("callDriveBean")).getReceiveBaseId());
        H5Page.call(page, "goToEvaluationWithJsonString", "{\"workBaseId\":3}");
        assertEquals("{\"workBaseId\":3}", TestBackend.awaitStarted(main, EvaluateActivity.class).getStringExtra("json"));
        H5Page.call(page, "morePicture", "https://img.example/1.jpg");
        assertEquals("https://img.example/1.jpg", TestBackend.awaitStarted(main, WebImgActivity.class).getStringExtra("url"));
        assertOpens(main, "jumpToStore", H5 + "serve/serve-detail.html", ServiceActivity.class, H5 + "serve/serve-detail.html");
        assertOpens(main, "jumpToCoupon", H5 + "serve/map.html", SelectStoreActivity.class, H5 + "serve/map.html");
        SharedPreferencesHelper.getInstance().saveData("store", "{}");
        H5Page.call(page, "jumpToOrder", H5 + "serve/serve-order.html");
        assertEquals("service", TestBackend.awaitStarted(main, OrderServiceActivity.class).getStringExtra("from"));
        // Reading with the default "x" shows that jumpToOrder wrote store as an empty string
        // rather than removing the key.
        assertEquals("", SharedPreferencesHelper.getInstance().getData("store", "x"));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
        H5Page.call(page, "telToTheNum", "4008001234");
        // The dial Intent is read without waiting; it must already be queued when the call
        // returns.
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        OrderServiceActivity order = orderPage(main);
        H5Page.call(H5Page.in(order), "workRecord", "5");
        // On the order page, workRecord opens TaskListActivity with receiceId instead of
        // WorkDetailActivity with carId.
        assertEquals("5", TestBackend.awaitStarted(order, TaskListActivity.class).getStringExtra("receiceId"));
        H5Page.call(H5Page.in(order), "jumpToCarOwnerChat", "{\"id\":\"staff_3\",\"name\":\"王师傅\"}");
        // The chat target is parsed from the JSON into the ChatInfo extra, with id staff_3 and
        // name 王师傅.
        ChatInfo chat = (ChatInfo) TestBackend.awaitStarted(order, IMConversationContentActivity.class).getSerializableExtra("CHAT_INFO");
        assertEquals("staff_3", chat.getId());
        assertEquals("王师傅", chat.getChatName());
        H5Page.call(H5Page.in(order), "serviceToOrder");
        Intent orders = TestBackend.awaitStarted(order, MyOrderActivity.class);
        // serviceToOrder opens the orders list with status "1" and from=order.
        assertEquals("1", orders.getStringExtra("status"));
        assertEquals("order", orders.getStringExtra("from"));
    }

    @Test
    public void theStoreChosenOnTheMapGoesBackToTheOrderPage() {
        MainActivity main = shell(1).get();
        // The controller is kept so the order page can be stopped while the map is on top and
        // resumed afterwards.
        ActivityController<OrderServiceActivity> order = Robolectric.buildActivity(OrderServiceActivity.class,
                new Intent(main, OrderServiceActivity.class).putExtra("path", H5 + "serve/serve-order.html")).setup();
        SelectStoreActivity map = TestBackend.launch(new Intent(main, SelectStoreActivity.class).putExtra("path", H5 + "serve/map.html"));
        order.pause().stop();
        // jumpToOrderCommon splits the query string into pairs, finishes the map, and stores the
        // pairs as a JSON object under store.
        H5Page.call(H5Page.in(map), "jumpToOrderCommon", "checkStoreId=7&checkStoreName=东区店&serverFlag=2");
        assertTrue(map.isFinishing());
        assertEquals("{\"checkStoreId\":\"7\",\"checkStoreName\":\"东区店\",\"serverFlag\":\"2\"}",
                SharedPreferencesHelper.getInstance().getData("store", ""));
        // On resume, the order page passes the store to window.showOrderTimeDialog as
        // single-quoted JSON, with the keys in a different order from the stored object, and then
        // empties store.
        order.restart().resume();
        assertTrue(H5Page.scripts(H5Page.in(order.get())).contains(
                "window.showOrderTimeDialog(\"{'checkStoreName':'东区店','checkStoreId':'7','serverFlag':'2'}\")"));
        assertEquals("", SharedPreferencesHelper.getInstance().getData("store", "x"));

        SelectStoreActivity again = TestBackend.launch(new Intent(main, SelectStoreActivity.class).putExtra("path", H5 + "serve/map.html"));
        // A bare "0" is stored under backParams instead of store.
        H5Page.call(H5Page.in(again), "jumpToOrderCommon", "0");
        assertEquals("0", SharedPreferencesHelper.getInstance().getData("backParams", ""));
    }

    @Test
    public void thePageIsToldTheInstalledMapsTheUnreadCountsAndANewVersion() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity main = shell(3).get();
        OrderServiceActivity order = TestBackend.launch(new Intent(main, OrderServiceActivity.class).putExtra("path", H5 + "serve/serve-order.html"));
        H5Page.call(H5Page.in(order), "getMap", "");
        // With no map app installed, getMap only shows the toast.
        TestBackend.await(() -> ShadowToast.showedToast("请安装第三方地图可导航"));
        for (String map : new String[]{"com.autonavi.minimap", "com.tencent.map"}) {
            PackageInfo installed = new PackageInfo();
            installed.packageName = map;
            shadowOf(app.getPackageManager()).installPackage(installed);
        }
        H5Page.call(H5Page.in(order), "getMap", "");
        // With these two map apps installed, the reply is their codes joined by a dash, "1-3".
        assertTrue(H5Page.scripts(H5Page.in(order)).contains("window.getMapType(\"1-3\")"));

        View mine = tabPage(main, MineFragment.class);
        TUIKitSession.getInstance().receiveMessage("staff_8", "王师傅", "车已洗好");
        TUIKitSession.getInstance().receiveMessage("staff_8", "王师傅", "可以取车了");
        H5Page.call(mine, "getJGMessageId", "[\"staff_8\",\"staff_9\"]");
        TUIKitSession.getInstance().deleteConversation("staff_8");
        // The reply [2, 0] gives the unread counts in the order the ids were passed: two for
        // staff_8 and none for staff_9. The counts are taken at call time, so the later deletion
        // does not change them.
        assertTrue(H5Page.scripts(mine).contains("window.getJGMessageNum(\"[2, 0]\")"));

        SharedPreferencesHelper.getInstance().saveData("haveNew", true);
        TestBackend.click(main.findViewById(R.id.iv_services));
        TestBackend.click(main.findViewById(R.id.iv_mines));
        // Switching away from the mine tab and back after haveNew is set makes the page receive
        // window.getVersionTip("true").
        assertTrue(H5Page.scripts(mine).contains("window.getVersionTip(\"true\")"));
    }

    @Test
    public void thePageAskingForTheLocationIsToldWhereTheDeviceIs() {
        // Clearing the stored location and seeding a nearby place means the shell's location must
        // come from the device fix; the test waits for that fix before opening the service tab.
        DHApplication.location = null;
        Places.clear();
        Places.add("人民广场", "人民大道120号", "上海市", "黄浦区", 31.2304, 121.4737);
        TestBackend.locateDeviceAt(31.2305, 121.4738);
        MainActivity main = shell(0).get();
        TestBackend.await(() -> DHApplication.location != null);
        TestBackend.click(main.findViewById(R.id.iv_services));
        View page = servicePage(main);
        H5Page.call(page, "getLocation");
        // getLocation replies with the device fix as latitude,longitude (31.2305,121.4738), not
        // the seeded place's 31.2304,121.4737.
        assertTrue(H5Page.scripts(page).contains("window.updateLocation(\"31.2305,121.4738\")"));
    }

    @Test
    public void theMineTabsPageOpensSettingsRecordsAndAChat() {
        MainActivity main = shell(3).get();
        View mine = tabPage(main, MineFragment.class);
        H5Page.call(mine, "jumpToSet");
        TestBackend.awaitStarted(main, SetActivity.class);
        H5Page.call(mine, "jumpToRecord");
        // On the mine tab, jumpToRecord opens TaskListActivity.
        TestBackend.awaitStarted(main, TaskListActivity.class);
        H5Page.call(mine, "jumpToCarOwnerChat", "{\"id\":\"staff_3\",\"name\":\"王师傅\"}");
        assertEquals("staff_3", ((ChatInfo) TestBackend.awaitStarted(main, IMConversationContentActivity.class)
                .getSerializableExtra("CHAT_INFO")).getId());
    }
}
