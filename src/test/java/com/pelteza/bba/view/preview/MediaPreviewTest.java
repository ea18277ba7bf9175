/*
 * Drives the app's picture and video screens under Robolectric against the shared test backend.
 * The helpers write real JPEG files to external storage, build explicit intents with the extras
 * each screen reads, and press the camera's shutter. The tests then cover four areas: the camera's
 * returned file path, selecting pictures on the preview screen (including the nine-picture cap),
 * and page counters in the full-screen, album, step and web-picture viewers. The last area is the
 * chat image browser opening on a chosen message. The backend is started once for the class, and
 * freshInstall runs before every test.
 */
package com.pelteza.bba.view.preview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelteza.bba.R;
import com.pelteza.bba.testing.TestBackend;
import com.pelteza.bba.view.camera.CameraJCNewActivity;
import com.pelteza.bba.view.chatpic.BrowserViewPagerActivity;
import com.pelteza.bba.view.evaluate.bean.PictureAndVideoBean;
import com.pelteza.bba.view.evaluate.bean.Photobean;
import com.pelteza.bba.view.evaluate.preview.PreviewALbumActivity;
import com.pelteza.bba.view.group.bean.PostBean;
import com.pelteza.bba.view.img.WebImgActivity;
import com.pelteza.bba.view.main.fragment.MineFragmentTest;
import com.pelteza.bba.view.main.MainActivity;
import com.pelteza.bba.view.recordlist.VideoActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

@RunWith(RobolectricTestRunner.class)
public class MediaPreviewTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Before
    public void freshInstall() {
        TestBackend.freshInstall();
    }

    /**
     * The intent is bound to the Robolectric application context, so callers only add the extras a
     * screen expects before launching it.
     */
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** A picture file on the device, as the gallery holds one. */
    private static String picture(String name) throws Exception {
        // The file goes straight under the external storage root with the caller's name, so a
        // repeated name overwrites the earlier picture.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 bitmap compressed to JPEG at quality 90 yields a small but non-empty,
            // decodable image, and try-with-resources closes the stream before the path is
            // returned.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getPath();
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // activity has no view with that id.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Presses the camera's shutter (a tap takes a picture, a long press records) and answers the path handed back. */
    private static String shoot(boolean video) {
        // The camera gets a "file" extra naming aphoto1.jpg under external storage, and the
        // activity is fully set up before the shutter is searched for.
        CameraJCNewActivity camera = Robolectric.buildActivity(CameraJCNewActivity.class, intent(CameraJCNewActivity.class)
                .putExtra("file", Environment.getExternalStorageDirectory() + "/aphoto1.jpg")).setup().get();
        ArrayList<View> shutter = new ArrayList<>();
        // The shutter is located by its content description "shutter" inside jcameraview, and
        // get(0) throws if no such view exists.
        camera.findViewById(R.id.jcameraview).findViewsWithText(shutter, "shutter", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        if (video) {
            shutter.get(0).performLongClick();
        } else {
            TestBackend.click(shutter.get(0));
        }
        // Taking a picture or a video must both finish the camera with RESULT_OK, and the file
        // path comes back in the result intent's "path" extra.
        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        return shadowOf(camera).getResultIntent().getStringExtra("path");
    }

    @Test
    public void theCameraHandsBackThePathOfThePictureOrVideoItTook() {
        File photo = new File(shoot(false));
        assertTrue(photo.getName().endsWith(".jpg") && photo.length() > 0);
        File video = new File(shoot(true));
        // A recorded video is expected in a JCamera folder under external storage and must have
        // been written with some content.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "JCamera"), video.getParentFile());
        assertTrue(video.getName().endsWith(".mp4") && video.length() > 0);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void thePreviewSelectsAndUnselectsThePageShownAndReturnsTheSelection() throws Exception {
        List<PictureAndVideoBean> all = new ArrayList<>();
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            all.add(new PictureAndVideoBean(picture(name), 0));
        }
        // Only the first of the three pictures, a.jpg, starts out selected.
        List<Photobean> select = new ArrayList<>(Arrays.asList(new Photobean(0, all.get(0).getPath(), 0)));
        // Position 1 opens on b.jpg, which is not selected, so tv_num starts empty. Tapping it
        // makes b the second selection, so tv_num shows its order "2" and the finish button counts
        // 2.
        PreviewActivity preview = TestBackend.launch(intent(PreviewActivity.class).putExtra("all", (Serializable) all)
                .putExtra("select", (Serializable) select).putExtra("position", 1));
        assertEquals("", text(preview, R.id.tv_num));
        TestBackend.click(preview.findViewById(R.id.tv_num));
        assertEquals("2", text(preview, R.id.tv_num));
        assertEquals("完成(2)", text(preview, R.id.tv_finish));
        ((ViewPager) preview.findViewById(R.id.vp_img)).setCurrentItem(0);
        // Paging back to a.jpg shows its selection order "1". Tapping it again unselects it, so
        // finish returns only b.jpg.
        assertEquals("1", text(preview, R.id.tv_num));
        TestBackend.click(preview.findViewById(R.id.tv_num));
        assertEquals("", text(preview, R.id.tv_num));
        TestBackend.click(preview.findViewById(R.id.tv_finish));
        List<Photobean> chosen = (List<Photobean>) shadowOf(preview).getResultIntent().getSerializableExtra("select");
        assertEquals(1, chosen.size());
        assertEquals(all.get(1).getPath(), chosen.get(0).getPath());

        // Nine selections whose paths are not in the page list already fill the limit, and this
        // launch passes no position extra.
        List<Photobean> nine = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            nine.add(new Photobean(0, "/sdcard/other" + i + ".jpg", 0));
        }
        PreviewActivity full = TestBackend.launch(intent(PreviewActivity.class).putExtra("all", (Serializable) all)
                .putExtra("select", (Serializable) nine));
        TestBackend.click(full.findViewById(R.id.tv_num));
        // A tenth pick is refused with a toast, and the finish count stays at 9.
        assertTrue(ShadowToast.showedToast("图片选择不能超过9个"));
        assertEquals("完成(9)", text(full, R.id.tv_finish));
    }

    @Test
    public void theFullScreenViewersPageThroughPicturesAndVideos() throws Exception {
        // Two local pictures and one remote mp4 are shown. With index 1 the counter reads "2/3", a
        // one-based page number over the total.
        List<String> paths = Arrays.asList(picture("p1.jpg"), picture("p2.jpg"), "https://cdn.example/clip.mp4");
        PreviewShowActivity show = TestBackend.launch(intent(PreviewShowActivity.class).putExtra("index", 1)
                .putExtra("imgList", (Serializable) paths));
        assertEquals("2/3", text(show, R.id.tv_count));
        ((ViewPager) show.findViewById(R.id.vp_view)).setCurrentItem(2);
        assertEquals("3/3", text(show, R.id.tv_count));
        TestBackend.click(show.findViewById(R.id.iv_back));
        assertTrue(show.isFinishing());

        Activity album = TestBackend.launch(intent(PreviewALbumActivity.class).putExtra("imgList", (Serializable) paths));
        // The album pager gets one page per path: two pictures plus one video URL gives 3.
        assertEquals(3, ((ViewPager) album.findViewById(R.id.vp_pager)).getAdapter().getCount());

        // Gson parses this leniently, accepting the unquoted names and single quotes. The result
        // is one step whose two resources are a picture and a video.
        List<PostBean.ListBean.WorkProcedureStepListBean> steps = new Gson().fromJson(
                "[{procedureTempletName:'拆轮胎',resourceEntityList:[{downloadUrl:'https://cdn.example/s1.jpg'},"
                        + "{downloadUrl:'https://cdn.example/s1.mp4'}]}]",
                new TypeToken<List<PostBean.ListBean.WorkProcedureStepListBean>>() { }.getType());
        Activity detail = TestBackend.launch(intent(PreviewDetailActivity.class).putExtra("workStep", (Serializable) steps));
        // The step's media pager vp_detail_in is nested inside the outer view_pager. Its second
        // child is taken as the video page, whose play button starts VideoActivity.
        ViewPager stepMedia = ((ViewPager) detail.findViewById(R.id.view_pager)).findViewById(R.id.vp_detail_in);
        stepMedia.setCurrentItem(1);
        TestBackend.click(stepMedia.getChildAt(1).findViewById(R.id.iv_play));
        Intent play = TestBackend.awaitStarted(detail, VideoActivity.class);
        VideoActivity video = TestBackend.launch(play);
        ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.video_view));
        assertEquals("https://cdn.example/s1.mp4", player.getVideoURIString());
        // The shadow records the URI set on the VideoView and its last state, so START shows that
        // playback was started on the step's video URL.
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());

        // Opening the mine tab signs in with this mobile. Calling morePicture on the page's bridge
        // with a JSON array of two URLs opens WebImgActivity on the first, so its counter reads
        // "1/2".
        MainActivity main = MineFragmentTest.openMineTab("13700000060").get();
        MineFragmentTest.bridge(main).morePicture("[\"https://cdn.example/w1.jpg\",\"https://cdn.example/w2.jpg\"]");
        WebImgActivity pictures = TestBackend.launch(TestBackend.awaitStarted(main, WebImgActivity.class));
        assertEquals("1/2", text(pictures, R.id.tv_web_img_count));
        ((ViewPager) pictures.findViewById(R.id.vp_web_img)).setCurrentItem(1);
        assertEquals("2/2", text(pictures, R.id.tv_web_img_count));
    }

    @Test
    public void aChatsImageOpensTheBrowserOnItAmongTheChatsImages() throws Exception {
        // The login result is ignored here, and success is detected instead by polling until
        // getMyInfo is non-null.
        BasicCallback ignore = new BasicCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage) {
            }
        };
        JMessageClient.login("owner_60", "secret", ignore);
        TestBackend.await(() -> JMessageClient.getMyInfo() != null);
        ArrayList<Integer> ids = new ArrayList<>();
        for (String name : new String[]{"c1.jpg", "c2.jpg"}) {
            // Each image message is sent to friend_60, and its id is collected in sending order
            // for the browser's "msgIDs" extra.
            Message message = JMessageClient.createSingleImageMessage("friend_60", null, new File(picture(name)));
            JMessageClient.sendMessage(message);
            ids.add(message.getId());
        }
        // The browser is opened with msgId set to the second id. It should page over both chat
        // images and open on index 1.
        BrowserViewPagerActivity browser = TestBackend.launch(intent(BrowserViewPagerActivity.class)
                .putExtra("targetId", "friend_60").putExtra("msgIDs", ids).putExtra("msgId", ids.get(1))
                .putExtra("fromChatActivity", true));
        ViewPager pages = browser.findViewById(R.id.vp_browser);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        // Ends the chat session started by the login above.
        JMessageClient.logout();
    }
}
