package com.pelteza.bba.tencent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.app.Constent;
import com.pelteza.bba.testing.TestBackend;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.view.addfriend.AddFriendActivity;
import com.pelteza.bba.view.chatDetail.IMChatUserActivity;
import com.pelteza.bba.view.main.MainActivity;
import com.pelteza.bba.view.searchphone.SearchPhoneActivity;
import com.suke.widget.SwitchButton;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.TUIKitSession;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import cc.shinichi.library.view.ImagePreviewActivity;

import stubserver.BackendServer;

/**
 * Car friends (tab 2, Tencent IM): the conversation list, a chat with its partner settings, and
 * finding a car owner by mobile. A second user's messages arrive through the IM stand-in's session.
 */
@RunWith(RobolectricTestRunner.class)
public class CarFriendsTest {

    /**
     * JUnit makes a new instance per test, so this is the Application Robolectric built for the
     * current test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    @Before
    public void freshInstall() {
        // Returns the server shared by the whole run; freshInstall then drops the singletons bound
        // to the previous Application.
        backend = TestBackend.start();
        TestBackend.freshInstall();
    }

    @After
    public void dropImSession() {
        TUIKit.unInit();
    }

    /** A car owner who has signed in once elsewhere, so that the backend knows them. */
    private BackendServer.User register(String mobile) {
        TestBackend.loginAs(mobile);
        // loginAs set the preference keyed "false" to true and stored the token; resetting both,
        // and Constent.TOKEN, leaves the device signed out while the backend keeps the user.
        SharedPreferencesHelper.getInstance().saveData("false", false);
        SharedPreferencesHelper.getInstance().saveData("token", "");
        Constent.TOKEN = "";
        return backend.userByMobile(mobile);
    }

    /** Signs in as the login dialog does, which also keeps the user's IM identity. */
    private void signIn(String mobile) {
        TestBackend.loginAs(mobile);
        // loginAs stores neither the mobile nor the IM identifier, which the chat screens read
        // from preferences.
        SharedPreferencesHelper.getInstance().saveData("mobile", mobile);
        SharedPreferencesHelper.getInstance().saveData("timIdentifier", backend.userByMobile(mobile).timIdentifier);
    }

    /** Opens the car-friends tab, which logs in to IM. */
    private MainActivity openTab() {
        Intent intent = new Intent(app, MainActivity.class).putExtra("current", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // IM login finishes on callbacks, so the tab is not usable until the status reads 1.
        TestBackend.await(() -> TIMManager.getInstance().getLoginStatus() == 1);
        return main;
    }

    private static ViewGroup conversations(MainActivity main) {
        return ((ConversationLayout) main.findViewById(R.id.conversation_layout)).getConversationList();
    }

    private static ViewGroup messages(Activity chat) {
        // The message layout's first child holds one row per message, oldest first.
        return (ViewGroup) ((ChatLayout) chat.findViewById(R.id.chat_layout)).getMessageLayout().getChildAt(0);
    }

    private static View lastMessage(Activity chat) {
        ViewGroup rows = messages(chat);
        // Within a row, child 1 is the message content: a TextView for text, an ImageView for a
        // picture.
        return ((ViewGroup) rows.getChildAt(rows.getChildCount() - 1)).getChildAt(1);
    }

    /** A tap on the switch, as a finger gives it; the switch reports after its animation. */
    private static void tap(SwitchButton button) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart count as a tap; the one-second idle lets the
        // switch's animation end so its listener fires.
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void theTabListsConversationsCountsTheirUnreadOpensAChatAndDeletesOne() {
        BackendServer.User friend = register("13900001811");
        signIn("13900001812");
        MainActivity main = openTab();
        // The empty placeholder shows until a conversation exists.
        View empty = main.findViewById(R.id.message_no_rl);
        assertEquals(View.VISIBLE, empty.getVisibility());

        TUIKitSession.getInstance().receiveMessage(friend.timIdentifier, friend.name, "在吗");
        // The condition already holds, so await skips its loop and only runs the main looper once,
        // delivering the message's callbacks.
        TestBackend.await(() -> true);
        assertEquals(View.GONE, empty.getVisibility());
        ViewGroup row = (ViewGroup) conversations(main).getChildAt(0);
        // The row's first text joins the sender's name and the last message with a newline; the
        // second shows the unread count.
        assertEquals(friend.name + "\n在吗", ((TextView) row.getChildAt(0)).getText().toString());
        assertEquals("1", ((TextView) row.getChildAt(1)).getText().toString());
        // The tab badge repeats the total unread count.
        TextView badge = main.findViewById(R.id.tv_message);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());

        TestBackend.click(row);
        // awaitStarted checks that the chat screen was started and returns its Intent, whose
        // CHAT_INFO names the partner.
        ChatInfo chat = (ChatInfo) TestBackend.awaitStarted(main, IMConversationContentActivity.class)
                .getSerializableExtra("CHAT_INFO");
        assertEquals(friend.timIdentifier, chat.getId());
        assertEquals(friend.name, chat.getChatName());

        row.performLongClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's first item is invoked through its listener, as a tap on it would.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        TestBackend.await(() -> true);
        // Deleting the only conversation brings back the placeholder and hides the badge.
        assertEquals(0, conversations(main).getChildCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void aChatSendsTextAndPicturesShowsWhatArrivesAndItsPartnerCanBePinned() throws Exception {
        BackendServer.User friend = register("13900001821");
        signIn("13900001822");
        MainActivity main = openTab();
        TUIKitSession.getInstance().receiveMessage(friend.timIdentifier, friend.name, "你好");
        TestBackend.await(() -> true);
        TestBackend.click(conversations(main).getChildAt(0));
        // The caught Intent is launched as a real activity so its views can be read.
        Activity chat = TestBackend.launch(TestBackend.awaitStarted(main, IMConversationContentActivity.class));
        assertEquals("你好", ((TextView) lastMessage(chat)).getText().toString());

        // Child 0 of the input layout picks a picture, child 1 is the text field and child 2
        // sends.
        ViewGroup input = ((ChatLayout) chat.findViewById(R.id.chat_layout)).getInputLayout();
        ((EditText) input.getChildAt(1)).setText("在的");
        TestBackend.click(input.getChildAt(2));
        // The sent text appears once the click's looper run is over.
        assertEquals("在的", ((TextView) lastMessage(chat)).getText().toString());
        TUIKitSession.getInstance().receiveMessage(friend.timIdentifier, friend.name, "发张照片");
        TestBackend.await(() -> true);
        assertEquals("发张照片", ((TextView) lastMessage(chat)).getText().toString());

        // A 40 by 30 PNG in the cache directory serves as the picked photo.
        File photo = new File(app.getCacheDir(), "car.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TestBackend.click(input.getChildAt(0));
        ShadowActivity.IntentForResult pick = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // Returning the file's URI as the picker's result makes the chat send it as a picture.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The picture is loaded asynchronously, so the test waits until the last row holds an
        // ImageView.
        TestBackend.await(() -> lastMessage(chat) instanceof ImageView);
        assertNotNull(((ImageView) lastMessage(chat)).getDrawable());
        TestBackend.click(lastMessage(chat));
        assertFalse(TestBackend.launch(TestBackend.awaitStarted(chat, ImagePreviewActivity.class)).isFinishing());

        ViewGroup titleBar = ((ChatLayout) chat.findViewById(R.id.chat_layout)).getTitleBar();
        // Child 2 of the title bar opens the partner's settings.
        TestBackend.click(titleBar.getChildAt(2));
        Intent settings = TestBackend.awaitStarted(chat, IMChatUserActivity.class);
        IMChatUserActivity partner = TestBackend.launch(settings);
        assertEquals(friend.name, ((TextView) partner.findViewById(R.id.tv_im_user_name)).getText().toString());
        SwitchButton pin = partner.findViewById(R.id.sb_im_user_top);
        // The switch stays disabled until the partner's settings have loaded.
        TestBackend.await(pin::isEnabled);
        assertFalse(pin.isChecked());
        tap(pin);
        assertTrue(pin.isChecked());
        // Running the looper once more lets the pin setting be saved before the screen is opened
        // again.
        TestBackend.await(() -> true);

        // A second activity built from the same Intent reads the setting anew, showing the pin was
        // kept.
        SwitchButton shownAgain = TestBackend.<IMChatUserActivity>launch(settings).findViewById(R.id.sb_im_user_top);
        TestBackend.await(shownAgain::isEnabled);
        assertTrue(shownAgain.isChecked());
    }

    @Test
    public void aChatOpenedWhileImIsSignedOutSaysSoSignsInAgainAndCloses() {
        BackendServer.User friend = register("13900001831");
        signIn("13900001832");
        // A signature left from an earlier login, with IM not signed in because openTab was
        // skipped.
        SharedPreferencesHelper.getInstance().saveData("userSig", "sig-from-an-earlier-login");
        ChatInfo info = new ChatInfo();
        info.setId(friend.timIdentifier);
        info.setChatName(friend.name);
        Intent intent = new Intent(app, IMConversationContentActivity.class).putExtra("CHAT_INFO", info);
        Activity chat = Robolectric.buildActivity(IMConversationContentActivity.class, intent).setup().get();
        // The chat reports the failure, finishes, and signs IM in again with the stored identity,
        // so the status reads 1.
        assertEquals("获取消息失败,请检查网络是否正常", ShadowToast.getTextOfLatestToast());
        assertTrue(chat.isFinishing());
        assertEquals(1, TIMManager.getInstance().getLoginStatus());
    }

    @Test
    public void theAddMenuLeadsToTheMobileSearchWhichOpensAChatWithTheOwnerFound() {
        BackendServer.User friend = register("13900001841");
        signIn("13900001842");
        MainActivity main = openTab();
        TestBackend.click(main.findViewById(R.id.btn_right_img));
        // The right image button shows a popup window whose tv_add entry leads to adding a friend.
        TestBackend.click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_add));
        AddFriendActivity add = TestBackend.launch(TestBackend.awaitStarted(main, AddFriendActivity.class));
        TestBackend.click(add.findViewById(R.id.tv_search));
        SearchPhoneActivity search = TestBackend.launch(TestBackend.awaitStarted(add, SearchPhoneActivity.class));

        ((EditText) search.findViewById(R.id.ed_input)).setText(friend.mobile);
        RecyclerView list = search.findViewById(R.id.rlv_list);
        // Typing starts the search; the test waits for the adapter and a single result row.
        TestBackend.await(() -> list.getAdapter() != null && list.getChildCount() == 1);
        assertEquals(friend.name, ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        TestBackend.click(list.getChildAt(0));
        ChatInfo chat = (ChatInfo) TestBackend.awaitStarted(search, IMConversationContentActivity.class)
                .getSerializableExtra("CHAT_INFO");
        // Tapping the result opens a chat with the owner's IM identifier.
        assertEquals(friend.timIdentifier, chat.getId());
    }

    @Test
    public void theSearchAsksAGuestToSignInRefusesOnesOwnMobileAndSaysWhenNobodyHasIt() {
        // register leaves the device signed out, so the search is used as a guest.
        BackendServer.User owner = register("13900001851");
        SearchPhoneActivity search = Robolectric.buildActivity(SearchPhoneActivity.class).setup().get();
        EditText input = search.findViewById(R.id.ed_input);
        RecyclerView list = search.findViewById(R.id.rlv_list);
        input.setText(owner.mobile);
        TestBackend.await(() -> list.getChildCount() == 1);
        TestBackend.click(list.getChildAt(0));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("请先登录/注册", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        // As a guest, tapping a result shows the sign-in dialog and starts no screen.
        assertEquals(null, shadowOf(search).getNextStartedActivity());

        signIn(owner.mobile);
        TestBackend.click(list.getChildAt(0));
        // Signed in as the owner of the searched mobile, a tap only shows a toast.
        assertEquals("不能和自己聊天哦～", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(search).getNextStartedActivity());

        // Ten digits, one short of the registered mobiles, which no owner has.
        input.setText("1390000185");
        TestBackend.await(() -> search.findViewById(R.id.tv_no_date).getVisibility() == View.VISIBLE);
        // When nothing matches, the list is hidden and the no-data text shows.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals("No car owner has this mobile", ((TextView) search.findViewById(R.id.tv_no_date)).getText().toString());
    }
}
