/*
 * Tests the circle features end to end: the group page, unread interactions, post detail with
 * comments, likes, forwarding and sharing, user and mechanic profiles, member and device contact
 * lists, and the mechanic's card. Each test gets two fresh mobile numbers and a new group. It
 * signs users in with user(), whose last call decides who uses the app, opens pages mostly by
 * scanning a QR code, and drives them with click and await. Assertions check both the screens and
 * the backend's records of membership status, likes, comments, follows and deletions. row, popup,
 * openPost and openProfile lay out lists, reach popups and open screens the same way in every
 * test.
 */
package com.pelteza.bba.view.group;

import static com.pelteza.bba.testing.TestBackend.await;
import static com.pelteza.bba.testing.TestBackend.awaitStarted;
import static com.pelteza.bba.testing.TestBackend.click;
import static com.pelteza.bba.testing.TestBackend.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.app.Constent;
import com.pelteza.bba.testing.DeviceData;
import com.pelteza.bba.testing.TestBackend;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.view.bill.UserBillActivity;
import com.pelteza.bba.view.chat.ChatDetailActivity;
import com.pelteza.bba.view.chat.utils.SQLiteUtils;
import com.pelteza.bba.view.edtinfo.EditInfoActivity;
import com.pelteza.bba.view.forward.ForwardActivity;
import com.pelteza.bba.view.main.MainActivity;
import com.pelteza.bba.view.material.MaterialActivity;
import com.pelteza.bba.view.notReadMsg.MsgNotReadActivity;
import com.pelteza.bba.view.phonecontact.PhoneContactActivity;
import com.pelteza.bba.view.postdetail.PostDetailActivity;
import com.pelteza.bba.view.scan.ScanCarActivity;
import com.pelteza.bba.view.send.SendActivity;
import com.pelteza.bba.view.sharewx.WeChatShareTest;
import com.suke.widget.SwitchButton;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.event.LoginStateChangeEvent;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.BackendServer;
import stubserver.CircleRoutes;

/** Circles: the group page, unread interactions, post detail, profiles, members and contacts, the mechanic's card. */
@RunWith(RobolectricTestRunner.class)
public class CirclesTest {

    /**
     * Incremented twice per instance, and JUnit makes a new instance for each test. So the first
     * test gets 13520000001 and 13520000002, and the next gets 13520000003 and 13520000004; %07d
     * pads the count to seven digits.
     */
    private static int users;
    /** Two new users for each test: the backend outlives a test. */
    private final String ALICE = String.format("1352%07d", ++users);
    private final String BOB = String.format("1352%07d", ++users);

    private BackendServer backend;
    private CircleRoutes.Group group;

    @Before
    public void setUp() {
        // The backend comes from TestBackend.start before each test, and the group added here is
        // new each time.
        backend = TestBackend.start();
        TestBackend.freshInstall();
        group = backend.circles.addGroup("奔驰车友会", "一起玩车", "北京奔驰车主的小组");
    }

    /** A registered user, signed in; the last one signed in is the one using the app. */
    public static BackendServer.User user(String mobile) {
        // The backend is fetched through TestBackend.start because this static method cannot read
        // the backend field.
        TestBackend.loginAs(mobile);
        return TestBackend.start().userByMobile(mobile);
    }

    /** Scans a QR code in the scanner that the home tab opens. */
    private static ScanCarActivity scan(String text) {
        // Calls the scan callback directly with the decoded text, so no camera frame is needed;
        // the scanner is returned so the caller can await what it starts.
        ScanCarActivity scanner = Robolectric.buildActivity(ScanCarActivity.class).setup().get();
        scanner.onScanQRCodeSuccess(text);
        return scanner;
    }

    private GroupActivity openGroup() {
        return openGroup(group);
    }

    /** Scans the group's QR code and opens the group page it starts. */
    public static GroupActivity openGroup(CircleRoutes.Group group) {
        // The scanned link carries type 1, typeName group and the group's id as query parameters.
        ScanCarActivity scanner = scan("https://h5.app.example/wxh5/load.html?type=1&typeName=group&id=" + group.id);
        GroupActivity page = launch(awaitStarted(scanner, GroupActivity.class));
        await(() -> group.name.equals(text(page, R.id.tv_name)));
        return page;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The view of a row of a list, once the list shows it. */
    public static View row(RecyclerView list, int position) {
        // A one-element array lets the lambda hand the view out. Each poll measures the list at
        // exactly 1080 by 6000 and lays it out, so the layout manager creates views for positions
        // whose data has arrived; findViewByPosition stays null until then.
        View[] found = new View[1];
        await(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 6000);
            return (found[0] = list.getLayoutManager().findViewByPosition(position)) != null;
        });
        return found[0];
    }

    public static RecyclerView posts(GroupActivity page) {
        return page.findViewById(R.id.rlv_talk);
    }

    /** The group page's intro tab: the settings card of the page's second tab. */
    private static View intro(GroupActivity page) {
        click(page.findViewById(R.id.tv_intr));
        return row(page.findViewById(R.id.rlv_other_view), 0);
    }

    /** Flips a switch as a tap on it does, and lets its animation end. */
    private static void toggle(View view) {
        ((SwitchButton) view).toggle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    public static View popup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails unless the latest popup is still showing.
        assertTrue(popup.isShowing());
        return popup.getContentView();
    }

    /** Taps a post's delete icon, its "删除" popup, then the dialog's confirm button. */
    private static void deletePost(View row) {
        click(row.findViewById(R.id.iv_delete));
        // The popup's content view itself is the delete entry.
        click(popup());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
    }

    /** Opens a post's detail once its reply has filled the text in (tv_content shows at rest). */
    public static PostDetailActivity openPost(GroupActivity page, int position) {
        click(row(posts(page), position));
        PostDetailActivity detail = launch(awaitStarted(page, PostDetailActivity.class));
        await(() -> !text(detail, R.id.tv_content).isEmpty());
        return detail;
    }

    /** Types a comment and sends it, as the input bar does once the keyboard is up. */
    private static void send(PostDetailActivity detail, String comment) {
        ((EditText) detail.findViewById(R.id.et_input)).setText(comment);
        detail.iOnShowHide(true);
        click(detail.findViewById(R.id.tv_send));
    }

    public static MaterialActivity openProfile(GroupActivity page, int position) {
        click(row(posts(page), position).findViewById(R.id.iv_user_header));
        return launch(awaitStarted(page, MaterialActivity.class));
    }

    @Test
    public void groupPageAsksToLogInJoinsPinsMutesAndExitsAndOnlyMembersPost() {
        // Opened through the groupId extra while nobody is signed in.
        GroupActivity signedOut = launch(new Intent(RuntimeEnvironment.getApplication(), GroupActivity.class).putExtra("groupId", group.id));
        await(() -> group.name.equals(text(signedOut, R.id.tv_name)));
        click(signedOut.findViewById(R.id.btn_add));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("请先登录/注册", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());

        // BOB posts before ALICE signs in, and the page then counts one member.
        backend.circles.addPost(group.id, user(BOB), "周末一起去洗车");
        BackendServer.User alice = user(ALICE);
        GroupActivity page = openGroup();
        click(page.findViewById(R.id.tv_send));
        // A non-member's send only shows a toast.
        await(() -> "您还没有加入小组，无法发帖".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("成员1人", text(page, R.id.tv_num));
        click(page.findViewById(R.id.btn_add));
        await(() -> page.findViewById(R.id.rl_join).getVisibility() == View.VISIBLE);
        // Status 1 means joined; muting below moves it to 2 and exiting to 0.
        assertEquals(1, backend.circles.status(group.id, alice));
        await(() -> "成员2人".equals(text(page, R.id.tv_num)));
        // The join's refetch of the group has reached the intro page's switches.
        await(() -> !text(page, R.id.tv_join).isEmpty());
        // The posts adapter counts one item beyond the posts: BOB's single post gives 2, as does
        // the single post left after a deletion in the next test.
        await(() -> posts(page).getAdapter().getItemCount() == 2);
        click(page.findViewById(R.id.tv_send));
        // Members can post: send opens SendActivity with the group's id.
        assertEquals(group.id, awaitStarted(page, SendActivity.class).getIntExtra("id", 0));

        View intro = intro(page);
        assertEquals("北京奔驰车主的小组", text(intro, R.id.tv_content));
        toggle(intro.findViewById(R.id.cb_top));
        // Each switch writes to the backend, and await polls the record.
        await(() -> backend.circles.pinned(group.id, alice));
        toggle(intro.findViewById(R.id.cb_msg));
        await(() -> backend.circles.status(group.id, alice) == 2);
        click(intro.findViewById(R.id.tv_exit));
        click(popup().findViewById(R.id.tv_del));
        // Exiting from the popup finishes the page.
        await(page::isFinishing);
        assertEquals(0, backend.circles.status(group.id, alice));

        GroupActivity again = openGroup();
        click(again.findViewById(R.id.iv_back));
        // Back from a scanned group page opens MainActivity on tab 2; a default of 0 makes a
        // missing extra fail the check.
        assertEquals(2, awaitStarted(again, MainActivity.class).getIntExtra("current", 0));
    }

    @Test
    public void groupPageLikesAndDeletesOnlyOwnPosts() {
        BackendServer.User bob = user(BOB);
        CircleRoutes.Post bobsPost = backend.circles.addPost(group.id, bob, "周末一起去洗车");
        BackendServer.User alice = user(ALICE);
        CircleRoutes.Post alicesPost = backend.circles.addPost(group.id, alice, "新车提车");
        GroupActivity page = openGroup();
        // Posts come newest first, so ALICE's post, added last, is row 0.
        View own = row(posts(page), 0);
        assertEquals("新车提车", text(own, R.id.tv_content));
        assertEquals(View.VISIBLE, own.findViewById(R.id.iv_delete).getVisibility());
        View others = row(posts(page), 1);
        // Only the author's own post shows the delete icon.
        assertEquals(View.GONE, others.findViewById(R.id.iv_delete).getVisibility());

        // The like button toggles: the first tap adds a like and the second removes it.
        click(others.findViewById(R.id.lb_btn));
        await(() -> backend.circles.likes(bobsPost) == 1);
        assertEquals("1", text(others, R.id.tv_praise));
        click(others.findViewById(R.id.lb_btn));
        await(() -> backend.circles.likes(bobsPost) == 0);

        deletePost(own);
        // After ALICE's post is deleted one post remains, counted as 2 with the extra item, and
        // BOB's post moves to row 0.
        await(() -> posts(page).getAdapter().getItemCount() == 2);
        assertTrue(alicesPost.deleted);
        assertEquals("周末一起去洗车", text(row(posts(page), 0), R.id.tv_content));
    }

    @Test
    public void othersLikesAndCommentsShowAsUnreadForTheAuthor() {
        BackendServer.User alice = user(ALICE);
        backend.circles.addPost(group.id, alice, "新车提车");
        user(BOB);
        GroupActivity bobsPage = openGroup();
        // BOB likes and then comments on ALICE's post, giving her two interactions.
        click(row(posts(bobsPage), 0).findViewById(R.id.lb_btn));
        PostDetailActivity detail = openPost(bobsPage, 0);
        send(detail, "恭喜");
        await(() -> ((RecyclerView) detail.findViewById(R.id.rlv_comment)).getAdapter().getItemCount() == 1);

        user(ALICE);
        GroupActivity page = openGroup();
        await(() -> page.findViewById(R.id.ll_repeat).getVisibility() == View.VISIBLE);
        // The unread count adds the like and the comment.
        assertEquals("2条未读消息", text(page, R.id.tv_read_list));
        click(page.findViewById(R.id.ll_repeat));
        MsgNotReadActivity unread = launch(awaitStarted(page, MsgNotReadActivity.class));
        RecyclerView list = unread.findViewById(R.id.rv_msg_list);
        await(() -> list.getAdapter().getItemCount() == 2);
        // Listed in the order they happened: the like, then the comment with BOB as its author.
        assertEquals("赞了你的帖子", text(row(list, 0), R.id.tv_msg_content));
        assertEquals("恭喜", text(row(list, 1), R.id.tv_msg_content));
        assertEquals(backend.userByMobile(BOB).name, text(row(list, 1), R.id.tv_msg_name));

        GroupActivity later = openGroup();
        TestBackend.await(() -> true);
        // Once read, the unread bar stays hidden on a reopened page.
        assertEquals(View.INVISIBLE, later.findViewById(R.id.ll_repeat).getVisibility());
    }

    /**
     * Native graphics give real bitmap pixels, which the sameAs check on the post's picture needs.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void postDetailCommentsRepliesDeletesLikesForwardsSharesAndSendsToFriends() throws Exception {
        BackendServer.User alice = user(ALICE);
        CircleRoutes.Post post = backend.circles.addPost(group.id, alice, "新车提车");
        // Three bytes are not a decodable PNG, so the picture check below expects the car_img_bg
        // error image.
        post.resources.add(backend.files.put("car.png", "image/png", new byte[]{1, 2, 3}, alice).id);
        PostDetailActivity own = openPost(openGroup(), 0);
        send(own, "谢谢大家");
        // ALICE comments on her own post first, leaving one comment for BOB to reply to.
        await(() -> backend.circles.comments(post).size() == 1);

        BackendServer.User bob = user(BOB);
        backend.circles.join(group.id, bob);
        // The chat client is logged out and SQLiteUtils' static instance is cleared by reflection,
        // so the chat store is created afresh for BOB instead of reusing the one made while ALICE
        // was signed in.
        JMessageClient.logout();
        Field chatStore = SQLiteUtils.class.getDeclaredField("instance");
        chatStore.setAccessible(true);
        chatStore.set(null, null);
        MaterialActivity profile = openProfile(openGroup(), 0);
        click(profile.findViewById(R.id.tv_msg));
        launch(awaitStarted(profile, ChatDetailActivity.class));
        // Messaging ALICE from her profile makes her BOB's chat partner, the one person the
        // send-to-friends list shows at the end.
        await(() -> backend.im.partnersOf(bob).containsKey(alice.id));
        PostDetailActivity detail = openPost(openGroup(), 0);
        assertEquals("新车提车", text(detail, R.id.tv_content));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rlv_img)).getAdapter().getItemCount());
        ImageView picture = row(detail.findViewById(R.id.rlv_img), 0).findViewById(R.id.iv_img);
        Bitmap errorImage = ((BitmapDrawable) detail.getDrawable(R.mipmap.car_img_bg)).getBitmap();
        await(() -> picture.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) picture.getDrawable()).getBitmap().sameAs(errorImage));
        RecyclerView comments = detail.findViewById(R.id.rlv_comment);
        // ALICE's comment offers BOB no delete option.
        assertEquals(View.GONE, row(comments, 0).findViewById(R.id.tv_delete).getVisibility());
        click(row(comments, 0).findViewById(R.id.tv_content));
        // Tapping a comment turns the input into a reply to its author.
        assertEquals("回复" + alice.name, ((EditText) detail.findViewById(R.id.et_input)).getHint().toString());
        send(detail, "不客气");
        await(() -> comments.getAdapter().getItemCount() == 2);
        // A reply reads 回复, two spaces, the author's name, then " : " and the text.
        assertEquals("回复  " + alice.name + " : 不客气", text(row(comments, 1), R.id.tv_content));
        click(row(comments, 1).findViewById(R.id.tv_delete));
        click(popup().findViewById(R.id.tv_del));
        // Deleting the reply leaves only ALICE's comment, both on the backend and in the list.
        await(() -> backend.circles.comments(post).size() == 1);
        await(() -> comments.getAdapter().getItemCount() == 1);

        click(detail.findViewById(R.id.tv_praise));
        // The result intent's isSelect reports the like state back to the caller: 1 after liking,
        // 0 after undoing.
        await(() -> shadowOf(detail).getResultIntent().getIntExtra("isSelect", -1) == 1);
        assertEquals(1, backend.circles.likes(post));
        click(detail.findViewById(R.id.tv_praise));
        await(() -> shadowOf(detail).getResultIntent().getIntExtra("isSelect", -1) == 0);
        assertEquals(0, backend.circles.likes(post));

        click(detail.findViewById(R.id.tv_forward));
        click(popup().findViewById(R.id.tv_group_share));
        Intent forward = awaitStarted(detail, ForwardActivity.class);
        // The group forward passes the post id and the URL of its first image.
        assertEquals(post.id, forward.getIntExtra("circlePostBaseId", 0));
        assertEquals(backend.files.url(post.resources.get(0)), forward.getStringExtra("postImg"));
        WeChatShareTest.installWeChat();
        // The friend share needs the share app installed through installWeChat and external
        // storage mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(detail.findViewById(R.id.tv_forward));
        click(popup().findViewById(R.id.tv_firend_share));
        SendMessageToWX.Req share = WeChatShareTest.weChatRequest(detail);
        assertEquals(SendMessageToWX.Req.WXSceneSession, share.scene);
        // A friend share goes to a chat session as an image saved under bitmap/bitmap.jpg.
        assertTrue(((WXImageObject) share.message.mediaObject).imagePath.endsWith("bitmap/bitmap.jpg"));
        click(detail.findViewById(R.id.tv_forward));
        click(popup().findViewById(R.id.tv_car_share));
        PhoneContactActivity friends = launch(awaitStarted(detail, PhoneContactActivity.class));
        RecyclerView partners = friends.findViewById(R.id.rlv_contact);
        await(() -> partners.getAdapter() != null && partners.getAdapter().getItemCount() == 1);
        assertEquals(alice.name, text(row(partners, 0), R.id.tv_name));

        // A post without images, newest and so first, hides the image list and still shares to the
        // timeline.
        backend.circles.addPost(group.id, alice, "只有文字");
        PostDetailActivity textOnly = openPost(openGroup(), 0);
        assertEquals(View.GONE, textOnly.findViewById(R.id.rlv_img).getVisibility());
        click(textOnly.findViewById(R.id.tv_forward));
        click(popup().findViewById(R.id.tv_wx_share));
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, WeChatShareTest.weChatRequest(textOnly).scene);
    }

    @Test
    public void profilesShowPostsLikeDeleteFollowChatAndEdit() {
        BackendServer.User bob = user(BOB);
        CircleRoutes.Post bobsPost = backend.circles.addPost(group.id, bob, "周末一起去洗车");
        // The last argument, 8, is the mechanic's years of service, shown as 8年.
        CircleRoutes.Mechanic mechanic = backend.circles.addMechanic("王师傅", "高级技师", "精益求精", "发动机维修", 8);
        backend.circles.addMechanicPost(group.id, mechanic, "更换机油", "小保养", "放旧油", "加新油");
        BackendServer.User alice = user(ALICE);
        CircleRoutes.Post alicesPost = backend.circles.addPost(group.id, alice, "新车提车");
        GroupActivity page = openGroup();

        // Rows run newest first: ALICE's post at 0, the mechanic's at 1 and BOB's at 2.
        MaterialActivity bobs = openProfile(page, 2);
        await(() -> bob.name.equals(text(bobs, R.id.tv_name)));
        RecyclerView bobsPosts = bobs.findViewById(R.id.rlv_list);
        // One post plus the list's extra item gives 2.
        await(() -> bobsPosts.getAdapter().getItemCount() == 2);
        assertEquals("周末一起去洗车", text(row(bobsPosts, 0), R.id.tv_content));
        click(row(bobsPosts, 0).findViewById(R.id.lb_btn));
        await(() -> backend.circles.likes(bobsPost) == 1);
        click(bobs.findViewById(R.id.tv_msg));
        // The chat target is the user id followed by USER_NAME, the same form used to open the
        // chat screen elsewhere in these tests.
        assertEquals(bob.id + Constent.USER_NAME, awaitStarted(bobs, ChatDetailActivity.class).getStringExtra(Constent.TARGET_ID));

        MaterialActivity mechanics = openProfile(page, 1);
        await(() -> "8年".equals(text(mechanics, R.id.tv_materil_long)));
        assertEquals("王师傅", text(mechanics, R.id.tv_mechanic_name));
        // On a mechanic's profile this button follows the mechanic.
        click(mechanics.findViewById(R.id.iv_edi_info));
        await(() -> backend.circles.follows(alice, mechanic));
        // The page loads the card twice (create and resume); a reopened page shows the follow.
        MaterialActivity followed = openProfile(page, 1);
        // The reopened page shows the follow by disabling the button.
        await(() -> "8年".equals(text(followed, R.id.tv_materil_long)) && !followed.findViewById(R.id.iv_edi_info).isEnabled());

        MaterialActivity own = openProfile(page, 0);
        RecyclerView ownPosts = own.findViewById(R.id.rlv_list);
        await(() -> ownPosts.getAdapter().getItemCount() == 2);
        deletePost(row(ownPosts, 0));
        // With the only post gone, row 0 becomes the empty-state item.
        await(() -> alicesPost.deleted && row(ownPosts, 0).findViewById(R.id.tv_empty) != null);
        assertEquals("快去发布你的第一条动态吧～", text(row(ownPosts, 0), R.id.tv_empty));
        // On one's own profile the same button opens the editor.
        click(own.findViewById(R.id.iv_edi_info));
        awaitStarted(own, EditInfoActivity.class);

        // A relogin after a logout that the chat service keeps refusing is tried a few times.
        JMessageClient.login("90001" + Constent.USER_NAME, "another", null);
        await(() -> true);
        // The chat client is signed in as another user, 90001, and carOwnId is set to match before
        // a user_logout event reaches the page.
        SharedPreferencesHelper.getInstance().saveData("carOwnId", 90001);
        own.onEventMainThread(new LoginStateChangeEvent(LoginStateChangeEvent.Reason.user_logout));
        // Runs at most ten main looper tasks; if the relogin kept posting retries, the looper
        // would still have work and the assertion would fail.
        for (int i = 0; i < 10 && !shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void memberListAndDeviceContacts() {
        BackendServer.User bob = user(BOB);
        backend.circles.join(group.id, bob);
        BackendServer.User alice = user(ALICE);
        backend.circles.join(group.id, alice);
        GroupActivity page = openGroup();
        // The intro card's header opens the member list.
        click(intro(page).findViewById(R.id.rl_header));
        PhoneContactActivity members = launch(awaitStarted(page, PhoneContactActivity.class));
        assertEquals("组内成员", text(members, R.id.tv_title));
        RecyclerView list = members.findViewById(R.id.rlv_contact);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // BOB, who joined first, is listed first.
        assertEquals(bob.name, text(row(list, 0), R.id.tv_name));
        assertEquals(alice.name, text(row(list, 1), R.id.tv_name));
        ((EditText) members.findViewById(R.id.ed_input)).setText(bob.mobile.substring(7));
        // The filter is the last four digits of BOB's eleven-digit mobile, which ALICE's number
        // does not contain.
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(bob.name, text(row(list, 0), R.id.tv_name));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers Contacts as the contacts provider, from which the phone list reads the device
        // address book.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        PhoneContactActivity contacts = launch(new Intent(RuntimeEnvironment.getApplication(), PhoneContactActivity.class).putExtra("type", "phone"));
        RecyclerView people = contacts.findViewById(R.id.rlv_contact);
        // Both contacts show despite their differently formatted numbers.
        await(() -> people.getAdapter() != null && people.getAdapter().getItemCount() == 2);
        assertEquals("张三", text(row(people, 0), R.id.tv_name));
        assertEquals("李四", text(row(people, 1), R.id.tv_name));
    }

    /** The device's address book, as its contacts provider answers. */
    public static class Contacts extends DeviceData {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection, so it must have exactly two columns, which
            // receive the name and the number in that order; MatrixCursor.addRow throws on a count
            // mismatch.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"张三", "+86 139-0000-0031"});
            cursor.addRow(new Object[]{"李四", "139 0000 0032"});
            return cursor;
        }
    }

    @Test
    public void mechanicCardFollowsAtOnceOrAfterConfirmingAChange() {
        CircleRoutes.Mechanic wang = backend.circles.addMechanic("王师傅", "高级技师", "精益求精", "发动机维修", 8);
        CircleRoutes.Mechanic li = backend.circles.addMechanic("李师傅", "技师", "细心", "钣金", 3);
        BackendServer.User alice = user(ALICE);
        // A QR code whose text is JSON with a staffBaseId opens the mechanic's card.
        ScanCarActivity scanner = scan("{\"staffBaseId\":" + wang.staffBaseId + "}");
        UserBillActivity card = launch(awaitStarted(scanner, UserBillActivity.class));
        await(() -> "王师傅".equals(text(card, R.id.tv_name)));
        assertEquals("工龄：8年", text(card, R.id.tv_bill_length));
        // The first card scanned follows the mechanic at once, with a toast.
        await(() -> backend.circles.follows(alice, wang));
        await(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> ((android.widget.ImageView) card.findViewById(R.id.iv_qr_code)).getDrawable() != null);

        UserBillActivity other = launch(awaitStarted(scan("{\"staffBaseId\":" + li.staffBaseId + "}"), UserBillActivity.class));
        // Scanning a second mechanic asks for confirmation first, and until then the first follow
        // stands.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(backend.circles.follows(alice, wang));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.tv_sure));
        await(() -> backend.circles.follows(alice, li));
        // Confirming moves the follow, so only one mechanic is followed at a time.
        assertFalse(backend.circles.follows(alice, wang));
    }
}
