/*
 * Drives the app's writing screens end to end under Robolectric against the stub backend: a circle
 * post from a group page, a forward of a post, and a service rating reached from the mine tab.
 * Helpers fake the device around these screens. A Gallery provider lists ten pictures and a video
 * backed by real files, pick works the in-screen picture panel, shoot answers the camera screen,
 * and choosePlace seeds nearby places and a device location. After each flow the test reads what
 * the backend stored, then reopens group or profile pages to check how it is shown. Navigation
 * helpers such as openGroup, row and text come from CirclesTest.
 */
package com.pelteza.bba.view.send;

import static com.pelteza.bba.testing.TestBackend.await;
import static com.pelteza.bba.testing.TestBackend.awaitStarted;
import static com.pelteza.bba.testing.TestBackend.click;
import static com.pelteza.bba.testing.TestBackend.launch;
import static com.pelteza.bba.view.group.CirclesTest.openGroup;
import static com.pelteza.bba.view.group.CirclesTest.openProfile;
import static com.pelteza.bba.view.group.CirclesTest.openPost;
import static com.pelteza.bba.view.group.CirclesTest.popup;
import static com.pelteza.bba.view.group.CirclesTest.posts;
import static com.pelteza.bba.view.group.CirclesTest.row;
import static com.pelteza.bba.view.group.CirclesTest.text;
import static com.pelteza.bba.view.group.CirclesTest.user;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelteza.bba.R;
import com.pelteza.bba.testing.DeviceData;
import com.pelteza.bba.testing.TestBackend;
import com.pelteza.bba.utlis.StringUtils;
import com.pelteza.bba.view.camera.CameraJCNewActivity;
import com.pelteza.bba.view.evaluate.EvaluateActivity;
import com.pelteza.bba.view.forward.ForwardActivity;
import com.pelteza.bba.view.group.CirclesTest;
import com.pelteza.bba.view.group.GroupActivity;
import com.pelteza.bba.view.location.LocationActivity;
import com.pelteza.bba.view.main.MainActivity;
import com.pelteza.bba.view.main.fragment.MineFragmentTest;
import com.pelteza.bba.view.material.MaterialActivity;
import com.pelteza.bba.view.phonecontact.PhoneContactActivity;
import com.pelteza.bba.view.postdetail.PostDetailActivity;
import com.pelteza.bba.view.preview.PreviewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import com.amap.api.services.core.Places;

import stubserver.BackendServer;
import stubserver.CircleRoutes;

/** Writing: a circle post, a forward, a service rating, with pictures, a video and a camera shot. */
@RunWith(RobolectricTestRunner.class)
public class WritingTest {

    /**
     * The counter is static, so it carries across test instances. JUnit creates one instance per
     * test, so the first test's users get numbers 1 and 2 and the second's get 3 and 4, each
     * padded to seven digits after the fixed prefix.
     */
    private static int users;
    /** New users for each test: the backend outlives a test. */
    private final String ALICE = String.format("1353%07d", ++users);
    private final String BOB = String.format("1353%07d", ++users);

    private BackendServer backend;
    /**
     * Each test creates its own group, since the backend keeps data from earlier tests.
     */
    private CircleRoutes.Group group;

    @Before
    public void setUp() {
        // start returns the running backend, which is kept so tests can seed and inspect it
        // directly.
        backend = TestBackend.start();
        TestBackend.freshInstall();
        group = backend.circles.addGroup("宝马车友会", "一起自驾", "宝马车主的小组");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The gallery is registered under the platform's MediaStore authority, so the app's media
        // queries reach it.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    @After
    public void restoreLimit() {
        // Tests lower the daily post limit. Resetting it to 5 after every test keeps a later test
        // from inheriting 0 from the backend that outlives it.
        backend.circles.setDailyPostLimit(5);
    }

    /** A file on the device, as the gallery or the camera leaves it. */
    private static String file(String name) {
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Each file holds the bytes of its own name, so it is never empty.
            out.write(name.getBytes());
        } catch (IOException e) {
            // The exception is rethrown unchecked because the helper is called from the provider's
            // query, which declares no IOException.
            throw new IllegalStateException(e);
        }
        return file.getAbsolutePath();
    }

    /** The device's gallery: ten pictures and a video, as its media provider lists them. */
    public static class Gallery extends DeviceData {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Rows are built against the projection the caller asks for, so each row's values must
            // line up with that column order. The video row has a path and two numbers, and each
            // image row has a path and one number.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.toString().contains("video")) {
                cursor.addRow(new Object[]{file("trip.mp4"), 2000L, 7000L});
            } else {
                for (int i = 0; i < 10; i++) {
                    // Ten image rows plus the single video row make the 11 items that pick waits
                    // for. Each query rewrites the files.
                    cursor.addRow(new Object[]{file("car" + i + ".jpg"), 1000L - i});
                }
            }
            return cursor;
        }
    }

    /** Opens the picture panel and picks the gallery's items at the positions given. */
    private static void pick(Activity screen, int... positions) {
        click(screen.findViewById(R.id.iv_photo));
        RecyclerView panel = screen.findViewById(R.id.rlv_photo);
        // The panel fills asynchronously, and waiting for all 11 items ensures that every position
        // passed in exists.
        await(() -> panel.getAdapter() != null && panel.getAdapter().getItemCount() == 11);
        for (int position : positions) {
            // Positions are adapter positions of the panel, clicked in the order given.
            click(row(panel, position));
        }
    }

    /** Takes a picture with the camera screen the writing screen opens, as that screen answers. */
    private static void shoot(Activity screen) {
        click(screen.findViewById(R.id.iv_camera));
        Intent camera = awaitStarted(screen, CameraJCNewActivity.class);
        // The writing screen tells the camera screen where to save through the "file" extra. The
        // test writes three bytes there and answers with that path under "path".
        String path = camera.getStringExtra("file");
        // The parent directory may not exist yet, so it is created before writing.
        new File(path).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[]{9, 9, 9});
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("path", path));
        // The always-true await lets the screen handle the result before the caller counts
        // attachments.
        TestBackend.await(() -> true);
    }

    /** Picks the second place near the device in the place screen the writing screen opens. */
    private static void choosePlace(Activity screen) {
        // Places is cleared first so that places from an earlier call do not stay in the list.
        Places.clear();
        Places.add("人民广场", "人民大道120号", "上海市", "黄浦区", 31.2304, 121.4737);
        Places.add("上海博物馆", "人民大道201号", "上海市", "黄浦区", 31.2284, 121.4754);
        // The device sits just beside the first place. The stored post later carries these device
        // coordinates, not those of the chosen place.
        TestBackend.locateDeviceAt(31.2305, 121.4738);
        click(screen.findViewById(R.id.tv_location));
        Intent pick = awaitStarted(screen, LocationActivity.class);
        Activity places = launch(pick);
        RecyclerView list = places.findViewById(R.id.rlv_location);
        await(() -> list.getAdapter().getItemCount() > 1);
        // Row 1 is the second place, whose name the screen must then show.
        click(row(list, 1));
        // The place screen's result is returned to the writing screen by hand.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(places).getResultIntent());
        assertEquals("上海博物馆", text(screen, R.id.tv_location));
    }

    /** Taps the group page's post button: the Intent of the writing screen it opens. */
    private static Intent tapSend(GroupActivity page) {
        click(page.findViewById(R.id.tv_send));
        Intent intent = awaitStarted(page, SendActivity.class);
        assertEquals(page.getCircleGroupId(), intent.getIntExtra("id", 0));
        return intent;
    }

    private CircleRoutes.Post newest() {
        // Index 0 of the group's posts is taken to be the newest one.
        return backend.circles.postsOf(group.id).get(0);
    }

    @Test
    public void aPostWithTextPicturesAVideoAndACameraShotShowsInTheGroupAndTheProfile() {
        // A post by BOB's user exists first, so the new post must appear ahead of it.
        backend.circles.addPost(group.id, user(BOB), "新车提车");
        BackendServer.User alice = user(ALICE);
        backend.circles.join(group.id, alice);
        GroupActivity page = openGroup(group);
        Intent writing = tapSend(page);
        SendActivity send = launch(writing);
        assertEquals("发帖", text(send, R.id.tv_title));
        // The remind button must open the contact picker. The test carries on in the writing
        // screen without answering it.
        click(send.findViewById(R.id.img_remind));
        awaitStarted(send, PhoneContactActivity.class);
        ((EditText) send.findViewById(R.id.et_content)).setText("周末自驾去山里");
        // Positions 0, 1 and 10 pick the first two panel items and the last one.
        pick(send, 0, 1, 10);
        click(send.findViewById(R.id.tv_look));
        Intent preview = awaitStarted(send, PreviewActivity.class);
        PreviewActivity shown = launch(preview);
        click(shown.findViewById(R.id.tv_finish));
        // After its finish button, the preview's result is returned to the writing screen by hand.
        shadowOf(send).receiveResult(preview, Activity.RESULT_OK, shadowOf(shown).getResultIntent());
        // tv_affirm confirms the panel selection, after which the three picks show as attachments.
        click(send.findViewById(R.id.tv_affirm));
        RecyclerView attached = send.findViewById(R.id.rlv_view);
        assertEquals(3, attached.getAdapter().getItemCount());
        shoot(send);
        // The camera shot becomes the fourth attachment.
        assertEquals(4, attached.getAdapter().getItemCount());
        choosePlace(send);
        click(send.findViewById(R.id.btn_release));
        // Release posts to the backend, and the screen then finishes with a result whose "send"
        // flag is true.
        await(send::isFinishing);
        Intent result = shadowOf(send).getResultIntent();
        assertTrue(result.getBooleanExtra("send", false));

        CircleRoutes.Post post = newest();
        assertEquals(alice.id, post.publishUserId);
        // Content is stored encoded and is decoded with StringUtils before comparing.
        assertEquals("周末自驾去山里", StringUtils.decode(post.content));
        assertEquals(4, post.resources.size());
        assertEquals("上海博物馆", post.locationAddress);
        assertEquals("[31.2305,121.4738]", post.location);
        // The first stored resource must be the uploaded trip.mp4, looked up through the backend's
        // file store.
        assertEquals("trip.mp4", backend.files.resource(post.resources.get(0)).originName);
        // The group page is handed the result by hand and must then list the new post first, with
        // its four attachments.
        shadowOf(page).receiveResult(writing, Activity.RESULT_OK, result);
        await(() -> posts(page).getAdapter().getItemCount() == 3);
        assertEquals("周末自驾去山里", text(row(posts(page), 0), R.id.tv_content));
        assertEquals(4, ((RecyclerView) row(posts(page), 0).findViewById(R.id.rlv_img)).getAdapter().getItemCount());
        // The profile of the author opened from row 0 must show the new post among its two rows.
        MaterialActivity profile = openProfile(page, 0);
        RecyclerView own = profile.findViewById(R.id.rlv_list);
        await(() -> own.getAdapter().getItemCount() == 2);
        assertEquals("周末自驾去山里", text(row(own, 0), R.id.tv_content));

        // The second writing screen, which nothing opens, works from its Intent.
        Send2Activity other = launch(new Intent(RuntimeEnvironment.getApplication(), Send2Activity.class).putExtra("id", group.id));
        assertEquals("发帖", text(other, R.id.tv_title));
    }

    @Test
    public void writingRefusesAnEmptyPostATenthPictureAndPostsOverTheDailyLimit() {
        BackendServer.User alice = user(ALICE);
        backend.circles.join(group.id, alice);
        SendActivity send = launch(tapSend(openGroup(group)));
        // Releasing with no text and nothing attached must produce only a toast.
        click(send.findViewById(R.id.btn_release));
        await(() -> "不能发布空内容".equals(ShadowToast.getTextOfLatestToast()));

        // Ten picks against a nine-picture cap: the tenth is refused with a toast, and confirming
        // leaves nine attachments.
        pick(send, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9);
        await(() -> "不能超过9张图片".equals(ShadowToast.getTextOfLatestToast()));
        click(send.findViewById(R.id.tv_affirm));
        assertEquals(9, ((RecyclerView) send.findViewById(R.id.rlv_view)).getAdapter().getItemCount());
        // A camera shot on top of nine pictures is refused with a different toast.
        shoot(send);
        await(() -> "最多能传9张图片".equals(ShadowToast.getTextOfLatestToast()));

        // A limit of 0 makes the server refuse even the first post of the day, so the group must
        // stay without posts.
        backend.circles.setDailyPostLimit(0);
        ((EditText) send.findViewById(R.id.et_content)).setText("今天第一帖");
        click(send.findViewById(R.id.btn_release));
        await(() -> "您当日发帖次数超限，请明天再试".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.circles.postsOf(group.id).isEmpty());
    }

    @Test
    public void aForwardRepostsWithACommentAndAPictureAndShowsWithTheOriginal() {
        BackendServer.User bob = user(BOB);
        CircleRoutes.Post original = backend.circles.addPost(group.id, bob, "新车提车");
        // The original gets one picture in the file store, so the forward is made from a post with
        // an attachment.
        original.resources.add(backend.files.put("new.jpg", "image/jpeg", new byte[]{1}, bob).id);
        BackendServer.User alice = user(ALICE);
        backend.circles.join(group.id, alice);
        GroupActivity page = openGroup(group);
        PostDetailActivity detail = openPost(page, 0);
        click(detail.findViewById(R.id.tv_forward));
        // The forward control opens a popup, and its group-share entry starts the forward screen.
        click(popup().findViewById(R.id.tv_group_share));
        ForwardActivity forward = launch(awaitStarted(detail, ForwardActivity.class));
        assertEquals("@" + bob.name, text(forward, R.id.tv_user_name));
        assertEquals("新车提车", text(forward, R.id.tv_user_content));
        ((EditText) forward.findViewById(R.id.et_input)).setText("恭喜恭喜");
        pick(forward, 3);
        click(forward.findViewById(R.id.tv_affirm));
        choosePlace(forward);
        click(forward.findViewById(R.id.btn_release));
        await(forward::isFinishing);

        CircleRoutes.Post repost = newest();
        // repeatOf links the repost to the original post, while the repost holds only its own
        // comment and one picture.
        assertEquals(original, repost.repeatOf);
        assertEquals("恭喜恭喜", StringUtils.decode(repost.content));
        assertEquals(1, repost.resources.size());
        assertEquals("上海博物馆", repost.locationAddress);
        GroupActivity again = openGroup(group);
        View row = row(posts(again), 0);
        assertEquals("恭喜恭喜", text(row, R.id.tv_content));
        assertEquals("新车提车", text(row, R.id.tv_repeat_content));
        // The repeat-name label is the original author's name with a fixed suffix appended.
        assertEquals("@" + bob.name + "(暂无数据)", text(row, R.id.tv_repeat_name));
    }

    /** Taps a star bar where its n-th of five stars ends. */
    private static void rate(View stars, int n) {
        // x lands one pixel inside the right edge of the n-th star. For a 500-pixel bar and n = 4
        // that is 500 * 4 / 5f - 1 = 399.
        float x = stars.getMeasuredWidth() * n / 5f - 1;
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a tap. y is fixed at 5 pixels.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 5, 0));
    }

    @Test
    public void aRatingFromTheOrderPageScoresEachServiceWithPicturesAndIsPostedToTheGroup() {
        BackendServer.User alice = user(ALICE);
        int order = backend.circles.addFinishedOrder(alice, group, "机油保养", "保养", "四轮定位", "轮胎");
        MainActivity shell = MineFragmentTest.openMineTab(ALICE).get();
        // The mine tab's bridge is called directly with the order's receiveBaseId and a store id,
        // as the order page would call it.
        MineFragmentTest.bridge(shell).goToEvaluationWithJsonString("{\"receiveBaseId\":" + order + ",\"storeBaseId\":3}");
        EvaluateActivity rating = launch(awaitStarted(shell, EvaluateActivity.class));
        RecyclerView services = rating.findViewById(R.id.rlv_evaluate);
        await(() -> services.getAdapter() != null && services.getAdapter().getItemCount() == 3);
        assertEquals("「机油保养」", text(row(services, 0), R.id.tv_service_name));
        assertEquals(View.VISIBLE, rating.findViewById(R.id.cb_release).getVisibility());

        rate(row(services, 0).findViewById(R.id.rs_view), 5);
        // Releasing with only the first service rated must be refused with a toast.
        click(rating.findViewById(R.id.btn_release));
        await(() -> "请您对所有服务满意度评价".equals(ShadowToast.getTextOfLatestToast()));
        rate(row(services, 1).findViewById(R.id.rs_view), 4);
        ((EditText) row(services, 0).findViewById(R.id.ed_input)).setText("师傅很专业");
        GridView photos = row(services, 0).findViewById(R.id.gv_view);
        RecyclerView panel = rating.findViewById(R.id.rlv_photo);
        await(() -> panel.getAdapter() != null);
        // A row's photo grid replaces the panel's adapter, so the test keeps the old adapter and
        // waits for a new one with all 11 items.
        RecyclerView.Adapter<?> before = panel.getAdapter();
        // The grid's first cell is built by calling its adapter directly, and its image is tapped
        // to open the panel for the first service.
        click(photos.getAdapter().getView(0, null, photos).findViewById(R.id.iv_image));
        await(() -> panel.getAdapter() != before && panel.getAdapter().getItemCount() == 11);
        click(row(panel, 0));
        click(rating.findViewById(R.id.tv_affirm));
        choosePlace(rating);
        click(rating.findViewById(R.id.btn_release));
        await(rating::isFinishing);

        List<CircleRoutes.Service> rated = backend.circles.services(order);
        assertEquals(5, rated.get(0).score);
        assertEquals("师傅很专业", rated.get(0).content);
        assertEquals(1, rated.get(0).resources.size());
        assertEquals(4, rated.get(1).score);
        assertEquals("上海博物馆", rated.get(1).locationAddress);
        // The second service got only a score, so its content is stored as an empty string, and
        // the chosen place is stored on it too.
        assertEquals("", rated.get(1).content);
        // The rating's post sits at index 1 of the group's posts and is marked as coming from an
        // evaluation of the first service.
        CircleRoutes.Post post = backend.circles.postsOf(group.id).get(1);
        assertTrue(post.fromEvaluation);
        assertEquals("机油保养", post.serviceBaseName);
        View row = row(posts(openGroup(group)), 1);
        assertEquals("师傅很专业", text(row, R.id.tv_content));
        // The group row shows the first service's comment together with the evaluation block.
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_evaluation).getVisibility());
    }
}
