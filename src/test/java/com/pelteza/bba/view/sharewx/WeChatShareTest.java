/*
 * Robolectric tests that drive two share flows end to end against TestBackend. In the first, a
 * page's JavaScript bridge shares a report to the WeChat timeline. In the second, a group card's
 * QR is decoded, saved to the gallery, sent to WeChat as an image and handed to the car-friend
 * invite screen. installWeChat registers a WeChat package carrying the signature the SDK checks,
 * so the SDK will actually send its request. weChatRequest then rebuilds that request from the
 * started Intent so its fields can be asserted. The backend is started once per class and
 * reinstalled fresh before each test.
 */
package com.pelteza.bba.view.sharewx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.provider.MediaStore;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.pelteza.bba.R;
import com.pelteza.bba.testing.TestBackend;
import com.pelteza.bba.view.main.service.OrderServiceActivity;
import com.pelteza.bba.view.phonecontact.PhoneContactActivity;
import com.pelteza.bba.widget.AndroidJAInteface1;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

/**
 * Native graphics give bitmaps real pixel data, which decode() reads back for ZXing and which the
 * share thumbnails are built from.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WeChatShareTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Before
    public void freshInstall() {
        TestBackend.freshInstall();
    }

    /** Puts the WeChat app on the device, signed as the WeChat SDK checks before it hands a request over. */
    public static void installWeChat() throws ClassNotFoundException {
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.applicationInfo = new ApplicationInfo();
        weChat.applicationInfo.packageName = weChat.packageName;
        // The signature is read by reflection from the SDK's own constant, so the installed
        // package matches whatever value the SDK compares against.
        String signature = ReflectionHelpers.getStaticField(Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm"), "WX_APP_SIGNATURE");
        weChat.signatures = new Signature[]{new Signature(signature)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The request the WeChat app receives from a screen. */
    public static SendMessageToWX.Req weChatRequest(Activity activity) {
        // A one-element array lets the lambda keep the Intent it polls for; getNextStartedActivity
        // consumes each Intent it returns, so the loop stops at the first Intent started after
        // this call.
        Intent[] sent = new Intent[1];
        TestBackend.await(() -> (sent[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // The Intent must target the WeChat package, which proves the SDK accepted the installed
        // signature.
        assertEquals("com.tencent.mm", sent[0].getComponent().getPackageName());
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // fromBundle reads back the scene and message that the SDK wrote into the Intent extras.
        req.fromBundle(sent[0].getExtras());
        return req;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String decode(Bitmap code) throws Exception {
        // Copies the ARGB pixels row by row, with a stride equal to the width, into ZXing's
        // luminance source.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels);
        // The hybrid binarizer turns luminance into black and white; decode throws when no code is
        // found, which fails the test.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }

    @Test
    public void aPagesShareSendsItsWebPageToTheChosenWeChatScene() throws Exception {
        installWeChat();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderServiceActivity.class)
                .putExtra("path", "https://h5.app.example/carapp/serve/serve-detail.html?id=7");
        OrderServiceActivity page = TestBackend.launch(intent);
        AndroidJAInteface1 bridge = (AndroidJAInteface1) shadowOf((WebView) page.findViewById(R.id.wv))
                .getJavascriptInterface("member");
        // img is empty, yet the last assertion still requires non-empty thumbData.
        bridge.shareReport("{\"title\":\"保养报告\",\"url\":\"https://h5.app.example/report/7\",\"describe\":\"本次保养3项\",\"img\":\"\"}");
        TestBackend.await(() -> popup() != null && popup().isShowing());
        // The scene assertion below shows that iv_wx_time selects the timeline scene.
        TestBackend.click(popup().getContentView().findViewById(R.id.iv_wx_time));

        SendMessageToWX.Req req = weChatRequest(page);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("https://h5.app.example/report/7", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals("保养报告", req.message.title);
        assertEquals("本次保养3项", req.message.description);
        assertTrue(req.message.thumbData.length > 0);
    }

    @Test
    public void theGroupCardCarriesItsQrGoesToTheGalleryToWeChatAndToInvitedCarFriends() throws Exception {
        TestBackend.loginAs("13700000059");
        installWeChat();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent(app, WXContactActivity.class).putExtra("type", "group")
                .putExtra("groupId", 42).putExtra("groupUrl", "").putExtra("groupName", "宝马车友会");
        WXContactActivity card = TestBackend.launch(intent);
        ImageView qr = card.findViewById(R.id.iv_qr);
        // The test waits until the ImageView holds a BitmapDrawable before decoding, because the
        // QR may be set after launch.
        TestBackend.await(() -> qr.getDrawable() instanceof BitmapDrawable);
        // The decoded URL carries the group type and groupId 42 from the launch extras; groupUrl
        // was empty.
        assertEquals("https://h5.app.example/wxh5/load.html?type=1&typeName=group&id=42",
                decode(((BitmapDrawable) qr.getDrawable()).getBitmap()));

        // The gallery answers where it keeps the card.
        File saved = new File(Environment.getExternalStorageDirectory(), "dearxy/宝马车友会.jpg");
        ShadowContentResolver gallery = shadowOf(app.getContentResolver());
        // The cursor answers every column lookup with index 0 and every string with the saved
        // path, so any row the app reads back from the gallery resolves to that file.
        gallery.setCursor(new BaseCursor() {
            @Override
            public int getColumnIndexOrThrow(String column) {
                return 0;
            }

            @Override
            public boolean moveToFirst() {
                return true;
            }

            @Override
            public String getString(int column) {
                return saved.getPath();
            }

            @Override
            public void close() {
            }
        });
        TestBackend.click(card.findViewById(R.id.iv_save));
        assertTrue(ShadowToast.showedToast("保存成功"));
        // The saved file must exist with content, and the first insert must target the external
        // images collection.
        assertTrue(saved.length() > 0);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gallery.getInsertStatements().get(0).getUri());

        TestBackend.click(card.findViewById(R.id.iv_share));
        // Each tap on iv_share opens a new popup, so the latest popup is the one read.
        TestBackend.click(popup().getContentView().findViewById(R.id.tv_wx_share));
        SendMessageToWX.Req req = weChatRequest(card);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertTrue(((WXImageObject) req.message.mediaObject).imageData.length > 0);

        TestBackend.click(card.findViewById(R.id.iv_share));
        TestBackend.click(popup().getContentView().findViewById(R.id.tv_car_share));
        // The invite screen gets type groupInvate and the same path the gallery returned for the
        // saved card.
        Intent invite = TestBackend.awaitStarted(card, PhoneContactActivity.class);
        assertEquals("groupInvate", invite.getStringExtra("type"));
        assertEquals(saved.getPath(), invite.getStringExtra("path"));
    }
}
