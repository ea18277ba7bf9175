/*
 * Drives the chat between two car owners end to end against the stub backend's JMessage and money
 * services. It covers text, media, voice, shared posts, balance and coupon cards, settling those
 * cards through ReceiveActivity, and the partner settings screen. Changing sides goes through
 * phoneOf, which leaves the current JMessage session and signs in again, so one process plays both
 * phones in turn. Started activities are launched from their Intents and their results are handed
 * back with receiveResult. Every content check first waits for the message count, because sending
 * and delivery are asynchronous.
 */
package com.pelteza.bba.view.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.app.Constent;
import com.pelteza.bba.testing.TestBackend;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.view.chat.utils.SQLiteUtils;
import com.pelteza.bba.view.chat.utils.XhsEmoticonsKeyBoard;
import com.pelteza.bba.view.chatDetail.ChatUserActivity;
import com.pelteza.bba.view.chatlocation.ChatLocationActivity;
import com.pelteza.bba.view.chatpic.BrowserViewPagerActivity;
import com.pelteza.bba.view.chatrecord.ChatRecordActivity;
import com.pelteza.bba.view.postdetail.PostDetailActivity;
import com.pelteza.bba.view.receive.ReceiveActivity;
import com.suke.widget.SwitchButton;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.LocationContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import stubserver.BackendServer;

/**
 * The JMessage chat between two car owners, each step on the phone of the user who
 * takes it: signing in on a phone leaves the JMessage session of the other one, as a second phone
 * would not share it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatDetailActivityTest {

    /**
     * Static because it is started once per class. Tests read users, IM partners, balances and
     * coupon owners from it.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = TestBackend.start();
    }

    @Before
    public void freshInstall() throws ReflectiveOperationException {
        TestBackend.freshInstall();
        // Clears the instance that SQLiteUtils keeps, by reflection, so the store from an earlier
        // test is not reused after freshInstall.
        Field store = SQLiteUtils.class.getDeclaredField("instance");
        store.setAccessible(true);
        store.set(null, null);
        // Granted up front so the picture and voice steps run without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
    }

    /** The user's phone: signed in as the app's login leaves it (token, profile id), chat not logged in yet. */
    private static BackendServer.User phoneOf(String mobile) {
        // Logging out first drops the other user's session, as a second phone would not share it.
        JMessageClient.logout();
        TestBackend.loginAs(mobile);
        BackendServer.User user = backend.userByMobile(mobile);
        SharedPreferencesHelper.getInstance().saveData("carOwnId", user.id);
        return user;
    }

    /** Opens the chat with a car owner as MaterialActivity's message button does. */
    private static ChatDetailActivity openChat(BackendServer.User partner, String... extras) {
        // The target id is the partner's id with Constent.USER_NAME appended. The test later logs
        // into JMessage directly with a name of the same form.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatDetailActivity.class)
                .putExtra(Constent.TARGET_ID, partner.id + Constent.USER_NAME)
                .putExtra(Constent.CHAT_USER_NAME, partner.name)
                .putExtra("postType", "CAROWNER");
        // extras is read as key, value pairs. An odd count throws ArrayIndexOutOfBoundsException
        // on the last key.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return open(intent);
    }

    private static ChatDetailActivity open(Intent intent) {
        ChatDetailActivity chat = TestBackend.launch(intent);
        // The list gets its adapter once the conversation loads. Waiting for it keeps later row
        // reads from meeting a null adapter.
        TestBackend.await(() -> ((ListView) chat.findViewById(R.id.lv_chat)).getAdapter() != null);
        return chat;
    }

    private static List<Message> messages(ChatDetailActivity chat) {
        ListView list = chat.findViewById(R.id.lv_chat);
        List<Message> messages = new ArrayList<>();
        // The adapter's count includes any header views wrapped around it, so only Message items
        // are kept. Their order follows the list.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof Message) {
                messages.add((Message) list.getAdapter().getItem(i));
            }
        }
        return messages;
    }

    /** The row the chat's list shows for its index-th message. */
    private static View row(ChatDetailActivity chat, int index) {
        ListView list = chat.findViewById(R.id.lv_chat);
        // Builds a new row from the wrapped adapter with no convertView. This works for rows that
        // are scrolled off-screen, and the index skips the headers.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(index, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static XhsEmoticonsKeyBoard plusPanel(ChatDetailActivity chat) {
        XhsEmoticonsKeyBoard bar = chat.findViewById(R.id.ek_bar);
        // Tapping iv_add opens the "+" panel. The panel's actions are then looked up on the bar.
        TestBackend.click(bar.findViewById(R.id.iv_add));
        return bar;
    }

    /** Sends an amount from the "+" panel's balance sheet, typed on its keypad. */
    private static Dialog transfer(ChatDetailActivity chat, String amount) {
        TestBackend.click(plusPanel(chat).findViewById(R.id.tv_over));
        // Waits until the newest dialog is showing and holds et_money, which marks it as the
        // balance sheet.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.et_money) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView keys = sheet.findViewById(R.id.rlv_key);
        for (char digit : amount.toCharArray()) {
            RecyclerView.ViewHolder key = keys.getAdapter().createViewHolder(keys, 0);
            // Digits 1 to 9 sit at keypad positions 0 to 8, and 0 sits at position 10. So "30"
            // binds position 2 and then position 10. A holder is bound for each key instead of
            // clicking laid-out children.
            keys.getAdapter().bindViewHolder(key, digit == '0' ? 10 : digit - '1');
            TestBackend.click(key.itemView.findViewById(R.id.tv_content));
        }
        // The field must echo the typed amount before confirming, which also checks the key
        // mapping above.
        assertEquals(amount, ((EditText) sheet.findViewById(R.id.et_money)).getText().toString());
        // rl_money confirms. The sheet is returned so a caller can check that it stays open after
        // a refusal.
        TestBackend.click(sheet.findViewById(R.id.rl_money));
        return sheet;
    }

    /** Gives the first maintenance coupon of the "+" panel's coupon sheet. */
    private static void giveCoupon(ChatDetailActivity chat) {
        TestBackend.click(plusPanel(chat).findViewById(R.id.tv_prefer));
        // The coupon list fills in after the sheet opens, so this waits until rlv_pre has an
        // adapter.
        TestBackend.await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.rlv_pre) != null
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rlv_pre)).getAdapter() != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView coupons = sheet.findViewById(R.id.rlv_pre);
        // Binding position 0 gives the first coupon. Clicking it selects it, and rl_money then
        // gives it.
        RecyclerView.ViewHolder first = coupons.getAdapter().createViewHolder(coupons, 0);
        coupons.getAdapter().bindViewHolder(first, 0);
        TestBackend.click(first.itemView);
        TestBackend.click(sheet.findViewById(R.id.rl_money));
    }

    /** Taps a transfer card and opens the ReceiveActivity it starts; answers the Intent it was started with. */
    private static Intent tapCard(ChatDetailActivity chat, int index) {
        TestBackend.click(row(chat, index).findViewById(R.id.rl_remain));
        // Returns the started Intent, not the activity, so settle can launch it and deliver the
        // result against that same Intent.
        return TestBackend.awaitStarted(chat, ReceiveActivity.class);
    }

    /** Opens ReceiveActivity, taps one of its actions and hands its result back to the chat. */
    private static void settle(ChatDetailActivity chat, Intent card, int action) {
        // Launches a copy, so the card Intent stays unchanged for receiveResult and for repeated
        // settles.
        ReceiveActivity receive = TestBackend.launch(new Intent(card));
        TestBackend.click(receive.findViewById(action));
        // Reads the result only after the activity is finishing, when its code and data have been
        // set.
        TestBackend.await(receive::isFinishing);
        // Passes ReceiveActivity's result code and data to the chat, as if the chat had been
        // returned to.
        shadowOf(chat).receiveResult(card, shadowOf(receive).getResultCode(), shadowOf(receive).getResultIntent());
    }

    private static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes a real 40×30 JPEG so that anything decoding the file gets valid image data.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    @Test
    public void chatSendsTextPicturesVoiceAndPostsAndShowsWhatThePartnerSends() throws Exception {
        BackendServer.User partner = phoneOf("13900001901");
        BackendServer.User me = phoneOf("13900001902");
        ChatDetailActivity chat = openChat(partner);
        TestBackend.await(() -> "CAROWNER".equals(backend.im.partnersOf(me).get(partner.id)));
        XhsEmoticonsKeyBoard bar = chat.findViewById(R.id.ek_bar);
        bar.getEtChat().setText("你好");
        TestBackend.click(bar.getBtnSend());

        TestBackend.click(plusPanel(chat).findViewById(R.id.tv_photo));
        Intent picker = TestBackend.awaitStarted(chat, MatisseActivity.class);
        // The "video" holds JPEG bytes. The shadow retriever entries below give it width 32,
        // height 18, a 2000 ms length, and a frame at 1 s (1_000_000 µs).
        File video = picture("drive.mp4");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "32");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "18");
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 1_000_000, Bitmap.createBitmap(32, 18, Bitmap.Config.ARGB_8888));
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.fromFile(picture("car.jpg")));
        picked.add(Uri.fromFile(video));
        // Returns the picker's selection of one picture and one video. With the earlier text, the
        // chat should then hold three messages.
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, picked));
        TestBackend.await(() -> messages(chat).size() == 3);

        TextView talk = bar.findViewById(R.id.tv_record);
        // A long press starts recording. The main looper is advanced 3 seconds so the recording
        // has length before ACTION_UP ends it and sends it as the fourth message.
        talk.performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        TestBackend.await(() -> messages(chat).size() == 4);

        HashMap<String, String> post = new HashMap<>();
        post.put("transfType", "3");
        post.put("id", "77");
        post.put("publisherName", partner.name);
        post.put("postPublisherUrl", "");
        post.put("postContentUrl", "");
        post.put("context", "周末一起去洗车");
        post.put("groupName", "奔驰车友会");
        // Reopening the chat with type groupInvatePost and the post map as message sends the post
        // as a fifth message, which is a custom one.
        Intent share = new Intent(chat.getIntent()).putExtra("type", "groupInvatePost").putExtra("message", (Serializable) post);
        ChatDetailActivity shared = open(share);
        TestBackend.await(() -> messages(shared).size() == 5);
        List<String> sent = new ArrayList<>();
        for (Message message : messages(shared)) {
            sent.add(message.getContentType() + ":" + message.getStatus());
        }
        // All five must reach send_success, and each of the five content kinds must appear among
        // them.
        assertEquals(5, sent.stream().filter(s -> s.endsWith(":send_success")).count());
        assertTrue(sent.containsAll(List.of("text:send_success", "image:send_success", "video:send_success",
                "voice:send_success", "custom:send_success")));
        assertEquals("周末一起去洗车", text(row(shared, 4), R.id.tv_publish_context));

        // The partner's phone has them all, and answers with a text and a place.
        JMessageClient.logout();
        // Logs into JMessage as the partner directly, with the shared password, to read and answer
        // from their side.
        JMessageClient.login(partner.id + Constent.USER_NAME, Constent.USER_PASSWARD, null);
        TestBackend.await(() -> true);
        // From the partner's side, the conversation is found under my id plus Constent.USER_NAME.
        Conversation theirs = JMessageClient.getSingleConversation(me.id + Constent.USER_NAME, null);
        assertEquals(5, theirs.getAllMessage().size());
        JMessageClient.sendMessage(theirs.createSendMessage(new cn.jpush.im.android.api.content.TextContent("收到")));
        LocationContent place = new LocationContent(31.23, 121.47, 12, "人民广场/黄浦区");
        place.setStringExtra("address", "人民广场");
        place.setStringExtra("area", "黄浦区");
        JMessageClient.sendMessage(theirs.createSendMessage(place));
        TestBackend.await(() -> true);

        phoneOf(me.mobile);
        ChatDetailActivity again = openChat(partner);
        // Back on my phone, the two replies follow the five sent messages, at indexes 5 and 6.
        TestBackend.await(() -> messages(again).size() == 7);
        assertEquals("收到", text(row(again, 5), R.id.tv_content));
        // The location row is expected to show the address extra, not the combined description
        // string.
        assertEquals("人民广场", text(row(again, 6), R.id.tv_context));

        TestBackend.click(row(again, 6).findViewById(R.id.iv_image));
        Intent map = TestBackend.awaitStarted(again, ChatLocationActivity.class);
        assertEquals(31.23, map.getDoubleExtra("latitude", 0), 1e-9);
        assertTrue(map.getBooleanExtra("isReceive", false));
        int image = 0;
        // Finds the first image message by scanning, without assuming where it sits among the
        // media.
        while (!"image".equals(messages(again).get(image).getContentType().toString())) {
            image++;
        }
        TestBackend.click(row(again, image).findViewById(R.id.iv_image));
        assertEquals(messages(again).get(image).getId(),
                TestBackend.awaitStarted(again, BrowserViewPagerActivity.class).getIntExtra("msgId", 0));
        // The custom post row opens PostDetailActivity with the post id 77 put in earlier.
        TestBackend.click(row(again, 4).findViewById(R.id.il_custom));
        assertEquals(77, TestBackend.awaitStarted(again, PostDetailActivity.class).getIntExtra("circlePostBaseId", 0));
    }

    @Test
    public void thePlusPanelSendsMoneyAndACouponAsCards() {
        BackendServer.User partner = phoneOf("13900001911");
        BackendServer.User me = phoneOf("13900001912");
        // Starts with a balance of 100 and one coupon. The coupon's id is kept to check who owns
        // it.
        backend.money.deposit(me, 100);
        int coupon = backend.money.addCoupon(me, "小保养", "机油机滤更换", 30);
        ChatDetailActivity chat = openChat(partner);

        transfer(chat, "30");
        TestBackend.await(() -> messages(chat).size() == 1);
        // The 30 leaves the balance as soon as the card is sent: 100 − 30 = 70, before anyone
        // claims it.
        assertEquals(70, backend.money.balanceOf(me), 0);
        assertEquals("￥30", text(row(chat, 0), R.id.tv_info));
        assertEquals("未被领取", text(row(chat, 0), R.id.tv_already));

        giveCoupon(chat);
        TestBackend.await(() -> messages(chat).size() == 2);
        assertEquals("小保养", text(row(chat, 1), R.id.tv_info));
        assertEquals("保养劵转让", text(row(chat, 1), R.id.tv_receive));
        // A coupon sent in chat is expected to stay with the sender until it is accepted.
        assertSame(me, backend.money.couponOwner(coupon));

        phoneOf(partner.mobile);
        ChatDetailActivity theirs = openChat(me);
        TestBackend.await(() -> messages(theirs).size() == 2);
        // On the receiving side, the same money card is labelled 余额转让.
        assertEquals("余额转让", text(row(theirs, 0), R.id.tv_receive));
    }

    @Test
    public void theReceiverRefundsTheMoneyAndAcceptsTheCoupon() {
        BackendServer.User partner = phoneOf("13900001921");
        BackendServer.User me = phoneOf("13900001922");
        backend.money.deposit(me, 100);
        int coupon = backend.money.addCoupon(me, "大保养", "空调滤芯更换", 60);
        ChatDetailActivity chat = openChat(partner);
        transfer(chat, "45");
        giveCoupon(chat);
        TestBackend.await(() -> messages(chat).size() == 2);
        // 100 − 45 = 55 after the transfer. Giving the coupon does not touch the balance.
        assertEquals(55, backend.money.balanceOf(me), 0);
        // Pulls the userMoneyRecordId digits out of the card's JSON. If the field were missing,
        // the pattern would not match and the whole JSON would be left.
        String record = messages(chat).get(0).getContent().toJson().replaceAll(".*\"userMoneyRecordId\":\"(\\d+)\".*", "$1");

        phoneOf(partner.mobile);
        ChatDetailActivity theirs = openChat(me);
        TestBackend.await(() -> messages(theirs).size() == 2);
        Intent money = tapCard(theirs, 0);
        // The receiver's card is expected to open with receiveType "1" and isGet false.
        assertEquals("1", money.getStringExtra("receiveType"));
        assertFalse(money.getBooleanExtra("isGet", true));
        // tv_back refunds the transfer. The balance returns to 100, and the local record for the
        // card is expected to have status 2.
        settle(theirs, money, R.id.tv_back);
        assertEquals(100, backend.money.balanceOf(me), 0);
        assertEquals(2, SQLiteUtils.getInstance().selectCustomBean(record).getStatus());
        // Each settlement adds one message to the chat, so the count goes from 2 to 3 here and to
        // 4 after the coupon.
        TestBackend.await(() -> messages(theirs).size() == 3);
        assertEquals("已退还", text(row(theirs, 0), R.id.tv_already));

        settle(theirs, tapCard(theirs, 1), R.id.btn_get);
        // Accepting with btn_get moves the coupon's ownership to the receiver.
        assertSame(partner, backend.money.couponOwner(coupon));
        TestBackend.await(() -> messages(theirs).size() == 4);
        assertEquals("已领取", text(row(theirs, 1), R.id.tv_already));

        // The sender's phone hears of both.
        phoneOf(me.mobile);
        ChatDetailActivity mine = openChat(partner);
        // The sender's phone also gets both settlement messages, so it holds four messages in all.
        TestBackend.await(() -> messages(mine).size() == 4);

        // The red packet is issued directly on the backend and opened through an Intent built by
        // hand with its extras.
        int red = backend.money.issueRedPacket(partner, "MAINTAIN", 8.8);
        phoneOf(partner.mobile);
        Intent packet = new Intent(RuntimeEnvironment.getApplication(), ReceiveActivity.class)
                .putExtra("transfType", "4").putExtra("transfMoney", "8.8").putExtra("receiveType", "1")
                .putExtra("type", "MAINTAIN").putExtra("redId", red);
        ReceiveActivity receive = TestBackend.launch(packet);
        TestBackend.click(receive.findViewById(R.id.btn_get));
        // Claiming changes the button to 立即使用. The partner's balance goes from 0 to 8.8.
        TestBackend.await(() -> "立即使用".equals(((TextView) receive.findViewById(R.id.btn_get)).getText().toString()));
        assertEquals(8.8, backend.money.balanceOf(partner), 1e-9);
        // A red packet has no withdrawal.
        ReceiveActivity taken = TestBackend.launch(new Intent(packet).putExtra("isGet", true));
        assertEquals(View.GONE, taken.findViewById(R.id.tv_with).getVisibility());
    }

    @Test
    public void aTransferWithinTheBalanceIsSettledOnceAndTheSenderMayWithdrawIt() {
        BackendServer.User partner = phoneOf("13900001931");
        BackendServer.User me = phoneOf("13900001932");
        backend.money.deposit(me, 50);
        ChatDetailActivity chat = openChat(partner);
        // 80 is more than the balance of 50, so the transfer is refused with a toast and the sheet
        // stays open.
        Dialog sheet = transfer(chat, "80");
        assertEquals("超出余额或者转让余额为0，不能进行转让~", ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());
        sheet.dismiss();
        transfer(chat, "20");
        TestBackend.await(() -> messages(chat).size() == 1);
        transfer(chat, "10");
        TestBackend.await(() -> messages(chat).size() == 2);
        // 50 − 20 − 10 = 20 after both cards are sent.
        assertEquals(20, backend.money.balanceOf(me), 0);

        Intent withdraw = tapCard(chat, 1);
        // The sender tapping their own 10 card is expected to get isGet true, which offers
        // withdrawal.
        assertTrue(withdraw.getBooleanExtra("isGet", false));
        settle(chat, withdraw, R.id.tv_with);
        // Withdrawing returns the 10: 20 + 10 = 30.
        assertEquals(30, backend.money.balanceOf(me), 0);
        assertEquals("已撤回", text(row(chat, 1), R.id.tv_already));

        phoneOf(partner.mobile);
        ChatDetailActivity theirs = openChat(me);
        TestBackend.await(() -> messages(theirs).size() == 2);
        Intent card = tapCard(theirs, 0);
        // The receiver claims the 20 card twice and then tries a refund. The partner ends with 20
        // and the sender stays at 30, so the card settles only once.
        settle(theirs, card, R.id.btn_get);
        settle(theirs, card, R.id.btn_get);
        settle(theirs, card, R.id.tv_back);
        assertEquals(20, backend.money.balanceOf(partner), 0);
        assertEquals(30, backend.money.balanceOf(me), 0);
    }

    @Test
    public void partnerSettingsBlockMutePinSearchAndClear() {
        BackendServer.User partner = phoneOf("13900001941");
        BackendServer.User me = phoneOf("13900001942");
        ChatDetailActivity chat = openChat(partner);
        XhsEmoticonsKeyBoard bar = chat.findViewById(R.id.ek_bar);
        for (String words : new String[]{"明天去保养", "好的"}) {
            bar.getEtChat().setText(words);
            TestBackend.click(bar.getBtnSend());
        }
        TestBackend.await(() -> messages(chat).size() == 2);

        TestBackend.click(chat.findViewById(R.id.iv_more));
        Intent more = TestBackend.awaitStarted(chat, ChatUserActivity.class);
        ChatUserActivity settings = TestBackend.launch(more);
        // Waits for refresh to become true in preferences before the switches are toggled.
        TestBackend.await(() -> (boolean) SharedPreferencesHelper.getInstance().getData("refresh", false));
        ((SwitchButton) settings.findViewById(R.id.sb_black)).setChecked(true);
        ((SwitchButton) settings.findViewById(R.id.sb_msg_no)).setChecked(true);
        ((SwitchButton) settings.findViewById(R.id.sb_top)).setChecked(true);
        TestBackend.await(() -> true);
        // Relaunching the same Intent builds a new screen, so the checked switches reflect saved
        // state, not the first screen's views.
        ChatUserActivity reopened = TestBackend.launch(more);
        TestBackend.await(() -> ((SwitchButton) reopened.findViewById(R.id.sb_msg_no)).isChecked()
                && ((SwitchButton) reopened.findViewById(R.id.sb_top)).isChecked());
        assertTrue(((SwitchButton) reopened.findViewById(R.id.sb_black)).isChecked());

        TestBackend.click(reopened.findViewById(R.id.tv_chat_content));
        ChatRecordActivity search = TestBackend.launch(TestBackend.awaitStarted(reopened, ChatRecordActivity.class));
        ((EditText) search.findViewById(R.id.ed_input)).setText("保养");
        ListView found = search.findViewById(R.id.dl_view);
        // The search runs as the text changes, so this waits for the result list to reach two
        // entries.
        TestBackend.await(() -> found.getAdapter().getCount() == 2);

        TestBackend.click(reopened.findViewById(R.id.tv_chat_empty));
        assertTrue(reopened.isFinishing());
        // Clearing the history finishes the settings screen and empties the chat's list before any
        // result is passed back.
        assertEquals(0, messages(chat).size());
        // Passing the settings result back is expected to finish the chat. A newly opened chat
        // then shows no messages.
        shadowOf(chat).receiveResult(more, shadowOf(reopened).getResultCode(), shadowOf(reopened).getResultIntent());
        assertTrue(chat.isFinishing());
        assertEquals(0, messages(openChat(partner)).size());
    }
}
