/*
 * Drives the location screen in two modes under Robolectric. The sending test signs in two users
 * and opens a chat from the second to the first. It then reaches ChatLocationActivity through the
 * keyboard bar, searches a keyword, picks a suggestion, confirms, and hands the picker's result
 * back to the chat to check the last message's location content. The receiving test opens the
 * screen with coordinates and a description and checks the navigation choice, first without and
 * then with the map app's package installed. One backend serves the whole class, and every test
 * starts from freshInstall and three fixed Places entries.
 */
package com.pelteza.bba.view.chatlocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.Places;
import com.pelteza.bba.R;
import com.pelteza.bba.app.Constent;
import com.pelteza.bba.testing.ShadowAMap;
import com.pelteza.bba.testing.TestBackend;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.view.chat.ChatDetailActivity;
import com.pelteza.bba.view.chat.utils.XhsEmoticonsKeyBoard;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.LocationContent;
import cn.jpush.im.android.api.model.Message;
import stubserver.BackendServer;

/**
 * ShadowAMap replaces the map classes for every test in the class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAMap.class)
public class ChatLocationActivityTest {

    /**
     * Started once in startBackend and kept for the class; phoneOf reads users from it.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = TestBackend.start();
    }

    @Before
    public void freshInstall() {
        TestBackend.freshInstall();
        // Cleared first so each test sees exactly these three entries. The device is put next to
        // the first one, so the picker opens on it. Two names contain the search keyword, and the
        // one-tip assertion relies on the entry in the other city being left out.
        Places.clear();
        Places.add("人民广场", "人民大道120号", "上海市", "黄浦区", 31.2304, 121.4737);
        Places.add("上海博物馆", "人民大道201号", "上海市", "黄浦区", 31.2284, 121.4754);
        Places.add("苏州博物馆", "东北街204号", "苏州市", "姑苏区", 31.3233, 120.6268);
    }

    /**
     * Logs the previous chat user out, signs mobile in, and stores its id under carOwnId. The user
     * signed in last is the one the app acts as, so in the sending test 13900004202 sends to
     * 13900004201.
     */
    private static BackendServer.User phoneOf(String mobile) {
        JMessageClient.logout();
        TestBackend.loginAs(mobile);
        BackendServer.User user = backend.userByMobile(mobile);
        SharedPreferencesHelper.getInstance().saveData("carOwnId", user.id);
        return user;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void theChatSendsThePlaceChosenNearTheDevice() {
        BackendServer.User partner = phoneOf("13900004201");
        phoneOf("13900004202");
        // 31.2305, 121.4738 lies 0.0001 from the first place in both coordinates and about 0.002
        // from the second, so the nearest place is the first.
        TestBackend.locateDeviceAt(31.2305, 121.4738);
        ChatDetailActivity chat = TestBackend.launch(new Intent(RuntimeEnvironment.getApplication(), ChatDetailActivity.class)
                .putExtra(Constent.TARGET_ID, partner.id + Constent.USER_NAME)
                .putExtra(Constent.CHAT_USER_NAME, partner.name)
                .putExtra("postType", "CAROWNER"));
        ListView messages = chat.findViewById(R.id.lv_chat);
        // Later steps read messages from this adapter, so the keyboard bar is used only once it is
        // set.
        TestBackend.await(() -> messages.getAdapter() != null);
        XhsEmoticonsKeyBoard bar = chat.findViewById(R.id.ek_bar);
        TestBackend.click(bar.findViewById(R.id.iv_add));
        TestBackend.click(bar.findViewById(R.id.tv_location));
        // Kept as the request intent: it is launched by hand below and later paired with the
        // picker's result in receiveResult.
        Intent pick = TestBackend.awaitStarted(chat, ChatLocationActivity.class);

        ChatLocationActivity map = TestBackend.launch(pick);
        assertEquals("发送位置", text(map.getWindow().getDecorView(), R.id.tv_title));
        TestBackend.await(() -> "人民广场".equals(text(map.getWindow().getDecorView(), R.id.tv_context)));
        ((EditText) map.findViewById(R.id.edi_location)).setText("博物馆");
        RecyclerView tips = map.findViewById(R.id.rlv_location);
        // Both counts are needed, because the adapter may hold the tip before the list has laid
        // out the child read next.
        TestBackend.await(() -> tips.getAdapter().getItemCount() == 1 && tips.getChildCount() == 1);
        // City and district run together with no separator.
        assertEquals("上海市黄浦区", text(tips.getChildAt(0), R.id.tv_address_detail));
        TestBackend.click(tips.getChildAt(0));
        assertEquals("上海博物馆", text(map.getWindow().getDecorView(), R.id.tv_context));
        assertEquals(View.VISIBLE, map.findViewById(R.id.map).getVisibility());
        TestBackend.click(map.findViewById(R.id.tv_sure));
        TestBackend.await(map::isFinishing);

        // The picker's result intent is delivered to the chat by hand, against the same intent
        // that started the picker.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        TestBackend.await(() -> messages.getAdapter().getCount() > 0);
        // The newest message is the adapter's last item.
        Message sent = (Message) messages.getAdapter().getItem(messages.getAdapter().getCount() - 1);
        LocationContent place = (LocationContent) sent.getContent();
        // This is the chosen place's latitude, not the device's 31.2305.
        assertEquals(31.2284, place.getLatitude().doubleValue(), 1e-9);
        assertEquals("上海博物馆", place.getStringExtra("address"));
        assertEquals("上海市黄浦区", place.getStringExtra("area"));
        // The path extra must name a file that exists.
        assertTrue(new java.io.File(place.getStringExtra("path")).isFile());
    }

    @Test
    public void aReceivedPlaceOffersTheNavigationAppsThatAreInstalled() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatLocationActivity.class)
                .putExtra("latitude", 31.2304).putExtra("longitude", 121.4737)
                .putExtra("locDesc", "人民广场").putExtra("isReceive", true);
        // With isReceive set, the screen opens in viewing mode; it is built directly rather than
        // reached from a chat.
        ChatLocationActivity map = Robolectric.buildActivity(ChatLocationActivity.class, intent).setup().get();
        View screen = map.getWindow().getDecorView();
        assertEquals("查看位置", text(screen, R.id.tv_title));
        assertEquals("人民广场", text(screen, R.id.tv_context));

        TestBackend.click(map.findViewById(R.id.tv_sure));
        TestBackend.click(TestBackend.withText(screen, "高德地图"));
        // Without the map app's package installed, choosing it only shows a toast.
        assertTrue(ShadowToast.showedToast("请先安装高德地图"));

        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Installing a PackageInfo with that package name is enough for the second attempt to
        // start navigation.
        shadowOf(map.getPackageManager()).installPackage(amap);
        TestBackend.click(map.findViewById(R.id.tv_sure));
        TestBackend.click(TestBackend.withText(screen, "高德地图"));
        Intent navigate = shadowOf(map).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", navigate.getPackage());
        // dlat and dlon carry the intent's latitude and longitude unchanged.
        assertEquals("amapuri://route/plan/?dlat=31.2304&dlon=121.4737&dev=0&t=0", navigate.getDataString());
    }
}
