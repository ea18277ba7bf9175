/*
 * Edits a profile in EditInfoActivity and checks each change reaches the backend's user record.
 * openEditor signs in and opens the editor with a UserInfoBean copied from that record, as the
 * profile page would pass it, and type fills one text field and sends it. The first test changes
 * name, signature, gender, birthday and address in turn and checks that the earlier fields keep
 * their new values. The second takes a photo through the camera screen and checks the uploaded
 * avatar URL.
 */
package com.pelteza.bba.view.edtinfo;

import static com.pelteza.bba.view.main.min.set.SetActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.pelteza.bba.R;
import com.pelteza.bba.bean.UserInfoBean;
import com.pelteza.bba.testing.TestBackend;
import com.pelteza.bba.view.camera.CameraJCNewActivity;
import com.pelteza.bba.view.main.min.set.EditextActivityTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class EditInfoActivityTest {

    /**
     * Started once for the class; the tests read users from it and poll their fields.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = TestBackend.start();
    }

    @Before
    public void freshInstall() {
        TestBackend.freshInstall();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** Signs in and opens the editor as one's own MaterialActivity page does, with the profile its post carried. */
    private static EditInfoActivity openEditor(String mobile) {
        TestBackend.loginAs(mobile);
        BackendServer.User user = backend.userByMobile(mobile);
        UserInfoBean own = new UserInfoBean(user.name, null);
        own.setSign(user.sign);
        own.setGender(user.gender);
        own.setBirthday(user.birthday);
        own.setAddress(user.address);
        own.setImgUrl(user.imgUrl);
        // The bean travels as the userInfo extra, so the editor starts from the record's current
        // values.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditInfoActivity.class).putExtra("userInfo", own);
        return Robolectric.buildActivity(EditInfoActivity.class, intent).setup().get();
    }

    private static void type(EditInfoActivity editor, int field, int input, String value) {
        TestBackend.click(editor.findViewById(field));
        EditText box = editor.findViewById(input);
        box.setText(value);
        // Acts as the keyboard's send key, which is what submits the field.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void eachFieldIsSavedTogetherWithTheOthers() {
        EditInfoActivity editor = openEditor("13700000031");
        BackendServer.User user = backend.userByMobile("13700000031");
        assertEquals(user.name, text(editor, R.id.edi_name));
        type(editor, R.id.edi_name, R.id.emoji_keybord_name, "阿明");
        // The test awaits the backend user's own field, so the check passes once the save has
        // reached the record.
        TestBackend.await(() -> "阿明".equals(user.name));
        type(editor, R.id.edi_sign, R.id.emoji_keybord_sign, "周末洗车");
        TestBackend.await(() -> "周末洗车".equals(user.sign));

        TestBackend.click(editor.findViewById(R.id.edi_sex));
        // The gender popup is the latest popup shown by the application.
        PopupWindow sex = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TestBackend.click(sex.getContentView().findViewById(R.id.tv_two));
        TestBackend.click(sex.getContentView().findViewById(R.id.tv_sure));
        TestBackend.await(() -> "MALE".equals(user.gender));
        // The backend keeps MALE while the field shows 男.
        assertEquals("男", text(editor, R.id.edi_sex));

        TestBackend.click(editor.findViewById(R.id.edi_birthday));
        // Finishing the date picker without scrolling keeps today, which the backend stores as
        // yyyy-MM-dd.
        TestBackend.click(editor.findViewById(R.id.tv_finish));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        TestBackend.await(() -> today.equals(user.birthday));

        // Clicks again on each poll until the picker's finish button exists.
        TestBackend.await(() -> {
            TestBackend.click(editor.findViewById(R.id.edi_location));
            return editor.findViewById(R.id.tv_finish) != null;
        });
        TestBackend.click(editor.findViewById(R.id.tv_finish));
        // The default selection's province, city and district names, joined with no separator.
        TestBackend.await(() -> "North ProvinceHarbor CityOld Town".equals(user.address));
        // Each earlier field still holds its value after the later saves.
        assertEquals("阿明", user.name);
        assertEquals("周末洗车", user.sign);
        assertEquals("MALE", user.gender);
        assertEquals(today, user.birthday);
    }

    @Test
    public void aCameraPhotoBecomesTheAvatar() {
        EditInfoActivity editor = openEditor("13700000032");
        TestBackend.click(editor.findViewById(R.id.img_icon));
        EditextActivityTest.choose(editor, "拍照");
        Intent camera = TestBackend.awaitStarted(editor, CameraJCNewActivity.class);
        // The camera screen receives a target file under mechanic_head.
        assertTrue(camera.getStringExtra("file").contains("/mechanic_head/head_photo"));
        String path = EditextActivityTest.photo("head.jpg").getPath();
        // The camera's result is delivered by hand, carrying the path of a photo file from
        // EditextActivityTest.photo.
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("path", path));
        BackendServer.User user = backend.userByMobile("13700000032");
        TestBackend.await(() -> user.imgUrl != null);
        // The avatar URL keeps the photo's file name.
        assertTrue(user.imgUrl, user.imgUrl.endsWith("/head.jpg"));
    }
}
