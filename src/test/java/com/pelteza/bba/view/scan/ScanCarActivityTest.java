/*
 * Exercises the QR scanner screen under Robolectric. Decoded texts go straight into the screen's
 * scan-success callback, while pictures are written to the cache directory and served by a fake
 * media provider so that both picking paths decode real pixels. Each recognised text must start
 * its own screen with the ids it carries, and a car code must open the car preview. A circle code
 * needs login first, a car code with a wrong binding token must show the server's refusal, and a
 * picture without a code must show the tip. The Gallery provider and the picture helper share the
 * static path, so a picture must be written before the screen queries the provider.
 */
package com.pelteza.bba.view.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.pelteza.bba.R;
import com.pelteza.bba.app.Constent;
import com.pelteza.bba.testing.CarCatalogue;
import com.pelteza.bba.testing.DeviceData;
import com.pelteza.bba.testing.TestBackend;
import com.pelteza.bba.view.bill.UserBillActivity;
import com.pelteza.bba.view.carmodel.LoginScanActivity;
import com.pelteza.bba.view.chat.ChatDetailActivity;
import com.pelteza.bba.view.group.GroupActivity;
import com.pelteza.bba.view.postdetail.PostDetailActivity;
import com.pelteza.bba.view.scan.bean.ObtainQrBean2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;
import stubserver.CarRoutes;

/**
 * Native graphics mode gives real bitmaps, so compress writes actual PNG pixels and a QR code
 * drawn into a picture can be decoded again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanCarActivityTest {

    /** The device's picture library: the one picture a test put there. */
    public static class Gallery extends DeviceData {
        /**
         * This is the path every query returns. It is set by picture() and stays from one test to
         * the next until it is overwritten.
         */
        static String picture;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor has only the DATA column, whatever projection is asked for, and exactly
            // one row. Any query therefore yields a single file path, which is null until
            // picture() has run.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{picture});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every Uri is reported as PNG, which matches what picture() writes.
            return "image/png";
        }
    }

    @Before
    public void freshInstall() {
        CarCatalogue.install();
        TestBackend.freshInstall();
        // Camera permission is granted before any scanner is built, since every test builds one.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Robolectric.setupContentProvider(Gallery.class, "media");
    }

    /** The scanner as the entry screen's "add car" opens it. */
    private static ScanCarActivity scanner() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScanCarActivity.class).putExtra("type", "login");
        return Robolectric.buildActivity(ScanCarActivity.class, intent).setup().get();
    }

    /** The scanner view's delegate (the screen) handed a decoded text, as the camera would. */
    private static ScanCarActivity scanned(String text) {
        ScanCarActivity activity = scanner();
        // The screen is returned so callers can wait on the Intent it starts in response to the
        // text.
        activity.onScanQRCodeSuccess(text);
        return activity;
    }

    private static String picture(Bitmap bitmap) throws IOException {
        // The nanoTime suffix makes each call write a new file rather than overwrite one.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture" + System.nanoTime() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so Android ignores the quality argument of 100 for it.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The assignment both records the path for the Gallery provider and returns it.
        return Gallery.picture = file.getPath();
    }

    private static void assertCarPreview(Activity scanner, CarRoutes.Car car) {
        Intent preview = TestBackend.awaitStarted(scanner, LoginScanActivity.class);
        // The scanner tags the preview "relateCar", unlike the add-car screen's "add".
        assertEquals("relateCar", preview.getStringExtra("from"));
        ObtainQrBean2 found = (ObtainQrBean2) preview.getSerializableExtra("scanData");
        assertEquals(car.id(), found.getCarId());
        assertEquals(car.listing.get("num"), found.getNum());
    }

    @Test
    public void eachKindOfCodeOpensItsScreen() {
        TestBackend.loginAs("13900000150");
        String base = "https://h5.app.example/wxh5/load.html?type=1&typeName=";
        // The group id travels in the query as id=42 and must arrive as the int extra groupId, 42.
        Intent group = TestBackend.awaitStarted(scanned(base + "group&id=42"), GroupActivity.class);
        assertEquals(42, group.getIntExtra("groupId", 0));
        // A post link carries type=post in place of type=1. Its id 7 must arrive as
        // circlePostBaseId, and the extra from must be "scan".
        Intent post = TestBackend.awaitStarted(scanned(base.replace("type=1", "type=post") + "post&id=7"), PostDetailActivity.class);
        assertEquals(7, post.getIntExtra("circlePostBaseId", 0));
        assertEquals("scan", post.getStringExtra("from"));
        // The name parameter is percent-encoded UTF-8 and must arrive decoded. The chat target id
        // is the numeric id followed by Constent.USER_NAME, here "5" plus that constant.
        Intent chat = TestBackend.awaitStarted(scanned(base + "chatting&id=5&name=%E5%BC%A0%E4%B8%89"), ChatDetailActivity.class);
        assertEquals("5" + Constent.USER_NAME, chat.getStringExtra(Constent.TARGET_ID));
        assertEquals("张三", chat.getStringExtra(Constent.CHAT_USER_NAME));
        // A JSON object, not a link, opens the bill screen, and staffBaseId 3 is taken from the
        // JSON.
        Intent bill = TestBackend.awaitStarted(scanned("{\"staffBaseId\":3,\"name\":\"王师傅\"}"), UserBillActivity.class);
        assertEquals(3, bill.getIntExtra("staffBaseId", 0));

        CarRoutes.Car car = CarCatalogue.workshopCar(30000);
        // The car code text is produced by the backend's car routes for this catalogue car.
        assertCarPreview(scanned(CarCatalogue.install().cars.qrText(car)), car);
    }

    @Test
    public void aCircleCodeNeedsLoginAndAStaleCarCodeShowsTheServersRefusal() {
        // No one is signed in yet, so the circle code must stop at the login dialog instead of
        // opening the group.
        ScanCarActivity activity = scanned("https://h5.app.example/wxh5/load.html?type=1&typeName=group&id=42");
        Dialog login = ShadowDialog.getLatestDialog();
        assertEquals("请先登录/注册", ((TextView) login.findViewById(R.id.tv_title)).getText().toString());

        TestBackend.loginAs("13900000151");
        CarRoutes.Car car = CarCatalogue.workshopCar(30000);
        // Swapping the car's binding token for another value keeps the code's shape but makes the
        // backend reject it.
        String stale = CarCatalogue.install().cars.qrText(car).replace(car.bindingToken, "0000");
        scanned(stale);
        // Waiting for a dialog other than the earlier login one ensures that the message read next
        // is the server's refusal.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != login && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("车辆码无效或已过期", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        // The no-code tip must stay hidden, so a refused car code is not reported as a picture
        // without a code.
        assertTrue(activity.findViewById(R.id.tv_tip).getVisibility() != View.VISIBLE);
    }

    @Test
    public void aPickedPictureIsDecodedAndAPictureWithoutACodeSaysSo() throws IOException {
        TestBackend.loginAs("13900000152");
        CarRoutes.Car car = CarCatalogue.workshopCar(30000);
        // The picture holds a 400-pixel QR code of the car's text. It is written before the
        // scanner is built, so the picker's query already finds it.
        picture(QRCodeEncoder.syncEncodeQRCode(CarCatalogue.install().cars.qrText(car), 400));
        ScanCarActivity activity = scanner();
        // btn_photo starts the library's photo picker, which the test then builds itself from the
        // Intent the scanner started.
        TestBackend.click(activity.findViewById(R.id.btn_photo));
        Intent pick = TestBackend.awaitStarted(activity, BGAPhotoPickerActivity.class);
        BGAPhotoPickerActivity picker = Robolectric.buildActivity(BGAPhotoPickerActivity.class, pick).setup().get();
        // The picker's content root has a ListView as its first child and the control the test
        // taps as its second. Checking row 0 selects the one gallery picture.
        ViewGroup list = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) list.getChildAt(0)).setItemChecked(0, true);
        TestBackend.click(list.getChildAt(1));
        // Robolectric does not carry results between activities, so the picker's result is handed
        // back to the scanner by hand.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertCarPreview(activity, car);

        // A plain white 300 by 300 bitmap contains no QR code.
        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        picture(blank);
        ScanCarActivity again = scanner();
        // tv_album takes the other path, a system ACTION_PICK Intent. It is answered with a media
        // Uri that the Gallery provider resolves to the blank picture.
        TestBackend.click(again.findViewById(R.id.tv_album));
        Intent album = shadowOf(again).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(again).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        TextView tip = again.findViewById(R.id.tv_tip);
        assertEquals(View.VISIBLE, tip.getVisibility());
        // Only the start of the tip is compared, so any text after that prefix may vary.
        assertTrue(tip.getText().toString().startsWith("未能发现二维码"));
    }
}
