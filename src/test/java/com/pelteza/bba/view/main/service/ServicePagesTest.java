/*
 * Opens each screen that the service tab's web page can start and checks what each one does. The
 * screens are reached through calls on the page's JavaScript bridge made via H5Page. The tests
 * check the page each screen loads, the Authorization cookie that carries the session token, and
 * the bridge calls each screen answers itself. Every test starts from a fresh install, signed in
 * as one user, with MainActivity built on tab 1; openFromServiceTab then makes a bridge call and
 * launches the screen it starts. Payments are covered for an Alipay order that answers unpaid and
 * for WeChat pay, whose result returns through WXPayEntryActivity and stored preferences before
 * the page is told through window.payResult. H5Page.Scripts is installed as a Robolectric shadow
 * for every test.
 */
package com.pelteza.bba.view.main.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meiqia.meiqiasdk.activity.MQConversationActivity;
import com.pelteza.bba.R;
import com.pelteza.bba.testing.H5Page;
import com.pelteza.bba.testing.TestBackend;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.view.main.MainActivity;
import com.pelteza.bba.view.main.min.order.MyOrderActivity;
import com.pelteza.bba.view.main.min.order.OrderDetailActivity;
import com.pelteza.bba.view.main.min.report.ReportDetailActivity;
import com.pelteza.bba.view.recordlist.CarPicActivity;
import com.pelteza.bba.view.recordlist.EZLivePlayActivity;
import com.pelteza.bba.view.recordlist.TaskListActivity;
import com.pelteza.bba.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;
import stubserver.OrderRoutes;

/** The pages the service tab's page opens, on their own screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = H5Page.Scripts.class)
public class ServicePagesTest {

    /**
     * Base of the page URLs handed to the bridge; each screen is expected to load its URL
     * unchanged.
     */
    private static final String H5 = "https://h5.app.example/carapp/";
    /**
     * Share payload in the JSON form the sharePopWindow call takes, with title, url, describe and
     * img fields.
     */
    private static final String SHARE = "{\"title\":\"保养套餐\",\"url\":\"" + H5 + "s.html\",\"describe\":\"d\",\"img\":\"i\"}";
    /**
     * JSON pay parameters passed to alipayAction. The tests expect this call to route such an
     * order to WeChat pay, unlike the Alipay order strings.
     */
    private static final String WX_PAY = "{\"appid\":\"wx0\",\"partnerid\":\"1900\",\"prepayid\":\"wx201\","
            + "\"noncestr\":\"n1\",\"timestamp\":\"1700000000\",\"sign\":\"S1\",\"package\":\"WXPay\"}";

    /**
     * Set again before each test, so every test gets its own signed-in session and main screen.
     */
    private BackendServer backend;
    private String token;
    private MainActivity main;

    @Before
    public void loggedInOnTheServiceTab() {
        // The backend is fetched before every test. The token returned by loginAs is the value the
        // cookies must carry.
        backend = TestBackend.start();
        TestBackend.freshInstall();
        token = TestBackend.loginAs("13900000201");
        // The current extra of 1 opens MainActivity on the service tab, whose page lives in
        // fl_containers.
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("current", 1)).setup().get();
    }

    /** The service tab's page calls window.member.call(args); the screen it starts opens. */
    private <T extends Activity> T openFromServiceTab(Class<T> screen, String call, Object... args) {
        // Finds the page in the main screen's container and calls the named bridge method with the
        // arguments. The screen that call starts is then launched as a real activity.
        H5Page.call(H5Page.in(main.findViewById(R.id.fl_containers)), call, args);
        return TestBackend.launch(TestBackend.awaitStarted(main, screen));
    }

    private static boolean hasCookie(String url, String cookie) {
        // CookieManager gives all cookies for the URL as one string, or null when there are none,
        // so a substring match is enough.
        String cookies = CookieManager.getInstance().getCookie(url);
        return cookies != null && cookies.contains(cookie);
    }

    private static void finishLoading(Activity screen) {
        View page = H5Page.in(screen);
        // Tells the page's WebViewClient that its current URL has finished loading, as a real
        // WebView would do after a load.
        shadowOf(H5Page.of(page)).getWebViewClient().onPageFinished(H5Page.of(page), H5Page.url(page));
    }

    @Test
    public void serviceFlowPagesOpenTheirPathWithTheSessionAndTheirOwnCalls() {
        // Each bridge method opens its own screen type with the URL passed to it.
        ServiceActivity detail = openFromServiceTab(ServiceActivity.class, "jumpToStore", H5 + "serve/serve-detail.html?id=4");
        assertEquals(H5 + "serve/serve-detail.html?id=4", H5Page.url(H5Page.in(detail)));
        assertTrue(hasCookie("https://h5.carservice.example/carapp/", "Authorization=" + token));
        H5Page.call(H5Page.in(detail), "sharePopWindow", SHARE);
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        SelectStoreActivity stores = openFromServiceTab(SelectStoreActivity.class, "jumpToCoupon", H5 + "serve/map.html");
        assertEquals(H5 + "serve/map.html", H5Page.url(H5Page.in(stores)));
        assertTrue(hasCookie("https://h5.service.example/carapp/", "Authorization=" + token));
        PurchaseActivity purchase = openFromServiceTab(PurchaseActivity.class, "jumpToNextWithReload", H5 + "maintainCoupon/maintain-purchase.html");
        assertEquals(H5 + "maintainCoupon/maintain-purchase.html", H5Page.url(H5Page.in(purchase)));
        assertTrue(hasCookie("https://h5.bba.vip/carapp/", "Authorization=" + token));
        OrderServiceActivity order = openFromServiceTab(OrderServiceActivity.class, "jumpToOrder", H5 + "serve/serve-order.html");
        assertEquals(H5 + "serve/serve-order.html", H5Page.url(H5Page.in(order)));
        assertTrue(hasCookie(H5, "Authorization=" + token));

        // Sharing from the order screen shows a popup whose content includes the WeChat moments
        // entry.
        H5Page.call(H5Page.in(order), "sharePopWindow", SHARE);
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing() && share.getContentView().findViewById(R.id.iv_wx_time) != null);
        // accessDenied makes the screen show the login dialog, which is recognised by its phone
        // field.
        H5Page.call(H5Page.in(order), "accessDenied", 0);
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.findViewById(R.id.login_edt_phone) != null);
        // popToMainPage finishes the screen.
        H5Page.call(H5Page.in(order), "popToMainPage");
        assertTrue(order.isFinishing());
    }

    @Test
    public void anAlipayOrderIsHandedToAlipayWhichAnswersUnpaid() {
        PurchaseActivity purchase = openFromServiceTab(PurchaseActivity.class, "jumpToNextWithReload", H5 + "maintainCoupon/maintain-purchase.html");
        // On the purchase screen an unpaid Alipay answer is passed to the page as payResult "0".
        H5Page.call(H5Page.in(purchase), "alipayAction", "alipay_sdk=alipay-sdk-java-4.9&app_id=2021&biz_content=%7B%7D&sign=s");
        TestBackend.await(() -> H5Page.scripts(H5Page.in(purchase)).contains("window.payResult(\"0\")"));

        OrderDetailActivity detail = TestBackend.launch(new Intent(main, OrderDetailActivity.class).putExtra("url", H5 + "order/detail.html?id=3"));
        // The order detail screen also toasts the failed payment before telling the page.
        H5Page.call(H5Page.in(detail), "alipayAction", "alipay_sdk=alipay-sdk-java-4.9&app_id=2021&biz_content=%7B%7D&sign=s");
        TestBackend.await(() -> ShadowToast.showedToast("支付失败"));
        assertTrue(H5Page.scripts(H5Page.in(detail)).contains("window.payResult(\"0\")"));
    }

    @Test
    public void aWeChatPaymentComesBackThroughWXPayEntryActivityAndThePageIsTold() {
        ActivityController<OrderDetailActivity> detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent(main, OrderDetailActivity.class).putExtra("url", H5 + "order/detail.html?id=3")).setup();
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance();
        // fromPay is set to true first, so the test can see that the WeChat call resets it to
        // false and stores status -1.
        prefs.saveData("fromPay", true);
        H5Page.call(H5Page.in(detail.get()), "alipayAction", WX_PAY);
        assertEquals(false, prefs.getData("fromPay", true));
        assertEquals("-1", prefs.getData("status", ""));

        // The detail screen is paused while the WeChat answer is handled. WXPayEntryActivity with
        // ERR_OK finishes at once and stores status 1, and the resumed screen passes that 1 to the
        // page.
        detail.pause();
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        Activity weChat = Robolectric.buildActivity(WXPayEntryActivity.class, TestBackend.weChatResponse(WXPayEntryActivity.class, paid)).setup().get();
        assertTrue(weChat.isFinishing());
        assertEquals("1", prefs.getData("status", ""));
        detail.resume();
        assertTrue(H5Page.scripts(H5Page.in(detail.get())).contains("window.payResult(\"1\")"));

        // A second payment is cancelled: ERR_USER_CANCEL leaves fromPay false, and the resumed
        // page is told "0".
        H5Page.call(H5Page.in(detail.get()), "alipayAction", WX_PAY);
        detail.pause();
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Robolectric.buildActivity(WXPayEntryActivity.class, TestBackend.weChatResponse(WXPayEntryActivity.class, cancelled)).setup();
        detail.resume();
        assertEquals(false, prefs.getData("fromPay", true));
        assertTrue(H5Page.scripts(H5Page.in(detail.get())).contains("window.payResult(\"0\")"));
    }

    @Test
    public void myOrdersShowsTheOrderListAndAnOrderItsDetailPage() {
        MyOrderActivity orders = openFromServiceTab(MyOrderActivity.class, "jumpToNextWithReload", H5 + "maintainCoupon/maintain-give.html");
        assertEquals(H5 + "maintainCoupon/maintain-give.html", H5Page.url(H5Page.in(orders)));
        assertTrue(hasCookie(H5 + "maintainCoupon/maintain-give.html", "Authorization=" + token));
        // A loading dialog stays up until the page reports that it finished, which finishLoading
        // simulates.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        finishLoading(orders);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // serviceToOrder loads the order list filtered to status 1 in the same screen.
        H5Page.call(H5Page.in(orders), "serviceToOrder");
        assertTrue(H5Page.url(H5Page.in(orders)).endsWith("order-list.html?status=1"));

        OrderDetailActivity detail = TestBackend.launch(new Intent(main, OrderDetailActivity.class).putExtra("url", H5 + "order/detail.html?id=3"));
        assertEquals(H5 + "order/detail.html?id=3", H5Page.url(H5Page.in(detail)));
        assertTrue(hasCookie(H5 + "order/detail.html?id=3", "Authorization=" + token));
        // Back on the detail screen sets result code 1025 and stores 3 as the current tab.
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1025, shadowOf(detail).getResultCode());
        assertEquals(3, SharedPreferencesHelper.getInstance().getData("current", 0));
    }

    @Test
    public void theCarReturnReportAndTheReportsShowTheirPageWithTheirOwnCalls() {
        ReportServiceSureActivity sure = openFromServiceTab(ReportServiceSureActivity.class, "pushReport", H5 + "desDriving/sureReturnDriving.html?receiveBaseId=4");
        View page = H5Page.in(sure);
        assertEquals(H5 + "desDriving/sureReturnDriving.html?receiveBaseId=4", H5Page.url(page));
        // workRecord opens the task list with from set to order and the id under receiceId.
        H5Page.call(page, "workRecord", "4");
        Intent tasks = TestBackend.awaitStarted(sure, TaskListActivity.class);
        assertEquals("order", tasks.getStringExtra("from"));
        assertEquals("4", tasks.getStringExtra("receiceId"));
        // gotoLive with an id opens the live player for that work id.
        H5Page.call(page, "gotoLive", "8");
        assertEquals("8", TestBackend.awaitStarted(sure, EZLivePlayActivity.class).getStringExtra("workId"));
        H5Page.call(page, "jumpToMapWithStore", H5 + "serve/map.html");
        assertEquals(H5 + "serve/map.html", TestBackend.awaitStarted(sure, SelectStoreActivity.class).getStringExtra("path"));
        // An Alipay string on this screen also ends with the failure toast.
        H5Page.call(page, "alipayAction", "alipay_sdk=alipay-sdk-java-4.9&app_id=2021&sign=s");
        TestBackend.await(() -> ShadowToast.showedToast("支付失败"));
        // An https URL is opened as a browsable intent.
        H5Page.call(page, "toAndroidUrl", H5 + "s.html");
        assertTrue(shadowOf(sure).getNextStartedActivity().hasCategory(Intent.CATEGORY_BROWSABLE));
        // With checkActivities on, an intent that no activity can resolve makes the start throw.
        // The weixin-scheme call below therefore must not let that escape for the test to go on.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        H5Page.call(page, "toAndroidUrl", "weixin://dl/business");
        // gotoLive with an empty id goes back to MainActivity on tab 2 and finishes this screen
        // instead.
        H5Page.call(page, "gotoLive", "");
        assertEquals(2, TestBackend.awaitStarted(sure, MainActivity.class).getIntExtra("current", -1));
        assertTrue(sure.isFinishing());

        ReportDetailActivity report = openFromServiceTab(ReportDetailActivity.class, "pushReport", H5 + "report/report-index.html?workBaseId=3");
        assertEquals(H5 + "report/report-index.html?workBaseId=3", H5Page.url(H5Page.in(report)));
        assertTrue(hasCookie(H5 + "report/report-index.html?workBaseId=3", "Authorization=" + token));
    }

    @Test
    public void carConditionListsThePhotosOfTheOrdersCar() {
        // The order gets two photo groups on the backend, one of three photos and one of a single
        // photo, all pointing at the same stored file.
        OrderRoutes.Order order = backend.orders.addOrder(backend.userByMobile("13900000201"), 3, "DRIVER", "车辆已送达");
        String photo = backend.files.url(backend.files.put("front.jpg", "image/jpeg", new byte[]{1}, null).id);
        backend.orders.addPhotos(order.receiveBaseId, "接车外观", photo, photo, photo);
        backend.orders.addPhotos(order.receiveBaseId, "仪表盘", photo);
        CarPicActivity photos = openFromServiceTab(CarPicActivity.class, "carCondition", String.valueOf(order.receiveBaseId));
        RecyclerView list = photos.findViewById(R.id.rlv_pic);
        // The adapter is set once the photos have been fetched.
        TestBackend.await(() -> list.getAdapter() != null);
        // Measuring and laying out at 1080x1920 makes the RecyclerView create child views, so the
        // first row can be inspected.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        ViewGroup first = (ViewGroup) list.getChildAt(0);
        assertEquals("接车外观", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // The first row shows the first group's title and its three images.
        assertEquals(3, ((ViewGroup) first.findViewById(R.id.nl_img)).getChildCount());
    }

    @Test
    public void customerServiceOpensTheChatForTheSignedInClient() {
        // The stored name is expected to appear as the chat's client name.
        SharedPreferencesHelper.getInstance().saveData("name", "李先生");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MQConversationActivity chat = openFromServiceTab(MQConversationActivity.class, "jumpToCustomerService");
        // The name is read from the second child of the first view under the content root.
        ViewGroup client = (ViewGroup) ((ViewGroup) chat.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("李先生", ((TextView) client.getChildAt(1)).getText().toString());
    }
}
