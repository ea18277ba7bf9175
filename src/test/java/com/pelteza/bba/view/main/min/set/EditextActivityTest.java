/*
 * Drives the profile-editing screen under Robolectric against a stub backend. It checks that a
 * head photo from the camera or the album goes through the crop screen and the upload before the
 * profile shows it, and that nickname and sex edits are saved. Each test signs in under its own
 * mobile number through SetActivityTest's openSettings and open helpers, so the users on the
 * shared backend stay apart. The backend is started once per class, and freshInstall resets app
 * state and grants camera, audio and storage permissions before every test.
 */
package com.pelteza.bba.view.main.min.set;

import static com.pelteza.bba.view.main.min.set.SetActivityTest.open;
import static com.pelteza.bba.view.main.min.set.SetActivityTest.openSettings;
import static com.pelteza.bba.view.main.min.set.SetActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.pelteza.bba.R;
import com.pelteza.bba.testing.TestBackend;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.view.camera.CameraJCNewActivity;
import com.pelteza.bba.view.main.min.set.upload.AlbumPreviewActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EditextActivityTest {

    /**
     * Shared by both tests; the users they check are looked up on it by mobile number.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = TestBackend.start();
    }

    @Before
    public void freshInstall() {
        TestBackend.freshInstall();
        // Granted before each test because the head-photo test opens both the camera screen and
        // the album picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Taps the entry of the screen's open action sheet that carries the word. */
    public static void choose(Activity activity, String word) {
        // Searches from the activity window's decor view. The word doubles as the assertion
        // message, so a failure names the entry that was not found.
        View entry = TestBackend.withText(activity.getWindow().getDecorView(), word);
        assertTrue(word, entry != null);
        TestBackend.click(entry);
    }

    /** A photo on the device, as the picker or the camera hands one over. */
    public static File photo(String name) {
        // Written to the app's external files directory so it has a real path, which can be handed
        // over as the camera's path extra or as a file Uri from the picker.
        File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), name);
        // A 64x64 solid red bitmap, compressed as JPEG at quality 90, gives a small but decodable
        // image.
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // A photo that cannot be written would leave the test without input, so the IO failure
            // is rethrown unchecked and fails the test at once.
            throw new IllegalStateException(e);
        }
        return file;
    }

    @Test
    public void aPhotoFromTheCameraOrTheAlbumIsCroppedUploadedAndThenShown() {
        // The controller is kept rather than just the activity, so the profile can be paused and
        // resumed at the end.
        ActivityController<EditextActivity> profile = open(openSettings("13700000021"), R.id.ll_info, EditextActivity.class);
        EditextActivity screen = profile.get();
        TestBackend.click(screen.findViewById(R.id.ll_head));
        choose(screen, "拍照");
        Intent camera = TestBackend.awaitStarted(screen, CameraJCNewActivity.class);
        File shot = photo("shot.jpg");
        // The camera is answered with RESULT_OK and the shot's path under the path extra. The
        // assertion checks that the same path is handed on to the crop screen.
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("path", shot.getPath()));
        assertEquals(shot.getPath(), TestBackend.awaitStarted(screen, AlbumPreviewActivity.class).getStringExtra("path"));

        // Second route: the album entry starts the Matisse picker, which is answered with a
        // one-item Uri list under its result-selection extra.
        TestBackend.click(screen.findViewById(R.id.ll_head));
        choose(screen, "从相册选择照片");
        Intent picker = TestBackend.awaitStarted(screen, MatisseActivity.class);
        ArrayList<Uri> picked = new ArrayList<>();
        picked.add(Uri.fromFile(photo("album.jpg")));
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, picked));
        // This time the crop screen is launched as a real activity so its upload button can be
        // tapped.
        AlbumPreviewActivity crop = TestBackend.launch(TestBackend.awaitStarted(screen, AlbumPreviewActivity.class));
        TestBackend.click(crop.findViewById(R.id.tv_update));
        BackendServer.User user = backend.userByMobile("13700000021");
        // Passes only once the backend has recorded an image URL for the user and the crop screen
        // is finishing.
        TestBackend.await(() -> user.imgUrl != null && crop.isFinishing());

        // Clearing the cached head URL first means the next wait can only pass if resuming the
        // profile stores the backend's URL again.
        SharedPreferencesHelper.getInstance().saveData("headUrl", "");
        profile.pause().resume();
        TestBackend.await(() -> user.imgUrl.equals(SharedPreferencesHelper.getInstance().getData("headUrl", "")));
    }

    @Test
    public void theNicknameAndTheSexAreSavedAndShownOnTheProfile() {
        ActivityController<EditextActivity> profile = open(openSettings("13700000022"), R.id.ll_info, EditextActivity.class);
        NickNameActivity nick = open(profile.get(), R.id.ll_nickname, NickNameActivity.class).get();
        EditText name = nick.findViewById(R.id.edi);
        // A name of spaces only must be refused: the prompt toast shows and the screen stays open.
        name.setText("  ");
        TestBackend.click(nick.findViewById(R.id.tv_save));
        assertTrue(ShadowToast.showedToast("请填写昵称"));
        assertFalse(nick.isFinishing());
        name.setText("阿明");
        TestBackend.click(nick.findViewById(R.id.tv_save));
        TestBackend.await(nick::isFinishing);

        SexSelectActivity sex = open(profile.get(), R.id.ll_sex, SexSelectActivity.class).get();
        TestBackend.click(sex.findViewById(R.id.ll_wom));
        TestBackend.click(sex.findViewById(R.id.tv_save));
        TestBackend.await(sex::isFinishing);
        // Choosing the woman row and saving stores FEMALE for the user on the backend.
        assertEquals("FEMALE", backend.userByMobile("13700000022").gender);

        // Pausing and resuming the profile is what makes it show the saved nickname and the
        // matching sex label.
        profile.pause().resume();
        TestBackend.await(() -> "阿明".equals(text(profile.get(), R.id.tv_nickname)));
        assertEquals("女", text(profile.get(), R.id.tv_sex));
    }
}
