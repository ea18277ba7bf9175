/*
 * Robolectric tests for the change-phone screen, opened from settings through SetActivityTest's
 * helpers. A code sent to the new number moves the account and replaces the session token, while a
 * bad number or a wrong code leaves everything as it was. requestCode must run before submit: it
 * types the number, asks for the code, waits until the app stores the message id, and then reads
 * the code that the stub backend recorded for that number.
 */
package com.pelteza.bba.view.main.min.set;

import static com.pelteza.bba.view.main.min.set.SetActivityTest.open;
import static com.pelteza.bba.view.main.min.set.SetActivityTest.openSettings;
import static com.pelteza.bba.view.main.min.set.SetActivityTest.statusFor;
import static com.pelteza.bba.view.main.min.set.SetActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.pelteza.bba.R;
import com.pelteza.bba.app.Constent;
import com.pelteza.bba.testing.TestBackend;
import com.pelteza.bba.utlis.SharedPreferencesHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AlterPhoneActivityTest {

    /**
     * Started once for the class and shared by both tests.
     */
    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = TestBackend.start();
    }

    @Before
    public void freshInstall() {
        TestBackend.freshInstall();
    }

    /** Types the new number, asks for its code and waits until the app holds the code's message id. */
    private static String requestCode(AlterPhoneActivity screen, String mobile) {
        ((EditText) screen.findViewById(R.id.edi_phone)).setText(mobile);
        TestBackend.click(screen.findViewById(R.id.tv_yan_zheng));
        // The msgId preference turns non-empty once the send request has returned, and only then
        // is the recorded code read.
        TestBackend.await(() -> !"".equals(SharedPreferencesHelper.getInstance().getData("msgId", "")));
        return backend.lastSmsCode(mobile);
    }

    private static void submit(AlterPhoneActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.edi_yan_zheng)).setText(code);
        TestBackend.click(screen.findViewById(R.id.tv_sure_phone));
    }

    @Test
    public void aCodeSentToTheNewNumberMovesTheAccountAndReplacesTheToken() {
        AlterPhoneActivity screen = open(openSettings("13700000041"), R.id.ll_phone, AlterPhoneActivity.class).get();
        assertEquals("提示:当前绑定(+86)13700000041手机号", text(screen, R.id.tv_phone));
        BackendServer.User user = backend.userByMobile("13700000041");
        // The token is captured before the change so the old and new tokens can be compared.
        String oldToken = Constent.TOKEN;
        submit(screen, requestCode(screen, "13700000042"));
        TestBackend.await(screen::isFinishing);

        String newToken = (String) SharedPreferencesHelper.getInstance().getData("token", "");
        assertNotEquals(oldToken, newToken);
        assertEquals(newToken, Constent.TOKEN);
        assertEquals("13700000042", SharedPreferencesHelper.getInstance().getData("mobile", ""));
        // The same user object is now found under the new number, and none under the old one.
        assertSame(user, backend.userByMobile("13700000042"));
        assertNull(backend.userByMobile("13700000041"));
        // statusFor shows the server rejecting the old token with 401 and accepting the new one
        // with 0.
        assertEquals(401, statusFor(oldToken));
        assertEquals(0, statusFor(newToken));
    }

    @Test
    public void aWrongNumberOrCodeIsRefusedWithItsReason() {
        AlterPhoneActivity screen = open(openSettings("13700000043"), R.id.ll_phone, AlterPhoneActivity.class).get();
        ((EditText) screen.findViewById(R.id.edi_phone)).setText("12345678901");
        // This number is refused on the device itself: a toast appears and no code is recorded for
        // it.
        TestBackend.click(screen.findViewById(R.id.tv_yan_zheng));
        assertTrue(ShadowToast.showedToast("请输入正确的手机号"));
        assertNull(backend.lastSmsCode("12345678901"));

        String code = requestCode(screen, "13700000044");
        // Submits whichever of two fixed codes differs from the real one, so the submitted code is
        // always wrong.
        submit(screen, code.equals("000000") ? "111111" : "000000");
        TestBackend.await(() -> ShadowToast.showedToast("验证码错误或已过期"));
        // The screen stays open, and the account keeps its old number.
        assertFalse(screen.isFinishing());
        assertEquals("13700000043", backend.userByMobile("13700000043").mobile);
        assertNull(backend.userByMobile("13700000044"));
    }
}
