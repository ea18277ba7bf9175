/*
 * Drives the app's JPush receiver with real broadcasts under Robolectric and counts the broadcasts
 * it sends on. The backend is started once per class and reset to a fresh install before each
 * test.
 */
package com.pelteza.bba.jpush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.pelteza.bba.testing.TestBackend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Before
    public void freshInstall() {
        TestBackend.freshInstall();
    }

    /** Delivers a JPush custom message with its extras JSON, as the JPush service hands it to the app. */
    public static void push(String extraJson) {
        Intent message = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED")
                .addCategory("com.pelteza.bba")
                .putExtra("cn.jpush.android.MESSAGE", "")
                .putExtra("cn.jpush.android.EXTRA", extraJson);
        // Idling the main looper runs the receiver, and anything it posts, before push returns.
        RuntimeEnvironment.getApplication().sendBroadcast(message);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static long sent(String action) {
        Application app = RuntimeEnvironment.getApplication();
        // Counts every broadcast the application has sent so far in the test, so the counts grow
        // with each push.
        return shadowOf(app).getBroadcastIntents().stream().filter(i -> action.equals(i.getAction())).count();
    }

    @Test
    public void customMessagesOfTypeOneReachTheLiveViewOnlyWhenSignedInAndTypeThreeTheRecordChannel() {
        push("{\"type\":\"1\"}");
        // A type 1 message sent before login produces nothing; after login the same type produces
        // one broadcast, and type 3 goes to the separate record action.
        assertEquals(0, sent("com.gc.broadcast.receiver"));

        TestBackend.loginAs("13700000057");
        push("{\"type\":\"1\",\"workBaseId\":\"5\"}");
        assertEquals(1, sent("com.gc.broadcast.receiver"));
        push("{\"type\":\"3\"}");
        assertEquals(1, sent("com.gc.broadcast.recorde.receiver"));
    }
}
