/*
 * Checks that work LiveActivity posts to the main looper still runs without an exception after the
 * activity is destroyed. The test has no assertions and passes if nothing throws.
 */
package com.pelteza.bba.base;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelteza.bba.testing.TestBackend;
import com.pelteza.bba.view.live.LiveActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScheduledWorkTest {

    @Before
    public void freshInstall() {
        TestBackend.start();
        TestBackend.freshInstall();
    }

    /** LiveActivity's reset schedules a work-order check 500 ms ahead; the screen may close first. */
    @Test
    public void aCheckScheduledByAClosedScreenRunsWithoutFailing() {
        TestBackend.loginAs("13800138006");
        ActivityController<LiveActivity> live = Robolectric.buildActivity(LiveActivity.class).setup();
        live.get().cloasLive();
        live.pause().stop().destroy();
        // Advancing the main looper clock by one second runs any task posted with a shorter delay,
        // which is now after destroy.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
