/*
 * Robolectric tests of the main shell: which tab and fragment are shown for a start extra and
 * after each tab tap, and how the version check offers updates published on the stub backend. The
 * version test relaunches the activity several times. Between launches it relies on the "version"
 * and "haveNew" values persisted through SharedPreferencesHelper.
 */
package com.pelteza.bba.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.pelteza.bba.R;
import com.pelteza.bba.tencent.IMConversationListFragment;
import com.pelteza.bba.testing.TestBackend;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.view.main.fragment.HomeNewPageFragment;
import com.pelteza.bba.view.main.fragment.MineFragment;
import com.pelteza.bba.view.main.fragment.ServiceFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    /**
     * Returns the last non-hidden fragment in manager order, or null when all are hidden or none
     * exist.
     */
    private static Fragment shown(MainActivity activity) {
        Fragment visible = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!fragment.isHidden()) {
                visible = fragment;
            }
        }
        return visible;
    }

    @Before
    public void freshInstall() {
        TestBackend.freshInstall();
    }

    @Test
    public void theCurrentExtraChoosesTheFirstTab() {
        // A current value of 2 selects the IM conversation list page and its tab icon.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("current", 2);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The condition is constant true, so any effect here comes from await itself rather than
        // from waiting on state.
        TestBackend.await(() -> true);
        assertTrue(shown(activity) instanceof IMConversationListFragment);
        assertTrue(activity.findViewById(R.id.iv_lives).isSelected());
        assertFalse(activity.findViewById(R.id.iv_cars).isSelected());
    }

    @Test
    public void theVersionCheckOffersANewerVersionOnceUntilSkipped() {
        // start returns the server handle that the class-level call discarded. The list given here
        // yields a cancelable dialog, while the null list below yields one that cannot be
        // cancelled.
        TestBackend.start().publishVersion("ANDROID", "1.2.0", "[\"1.0\"]", "http://127.0.0.1/app-1.2.0.apk");
        Robolectric.buildActivity(MainActivity.class).setup();
        TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本 1.2.0", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).isCancelable());
        // The negative button stores the offered version, marking 1.2.0 as skipped.
        TestBackend.click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("1.2.0", SharedPreferencesHelper.getInstance().getData("version", ""));

        SharedPreferencesHelper.getInstance().saveData("haveNew", false);
        Robolectric.buildActivity(MainActivity.class).setup();
        TestBackend.await(() -> (boolean) SharedPreferencesHelper.getInstance().getData("haveNew", false));
        // With haveNew reset, the relaunch sets it again, yet the latest dialog is still the first
        // one, so the skipped version is not offered twice.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());

        // A newer version is offered despite the earlier skip.
        TestBackend.start().publishVersion("ANDROID", "1.3.0", null, "https://cdn.example/app-1.3.0.apk");
        Robolectric.buildActivity(MainActivity.class).setup();
        TestBackend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        assertFalse(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable());

        TestBackend.start().publishVersion("ANDROID", "1.0", "[]", "http://127.0.0.1/app-1.0.apk");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The "x" default keeps this waiting until the key holds an empty string, which happens
        // once 1.0 is published and not offered as newer.
        TestBackend.await(() -> "".equals(SharedPreferencesHelper.getInstance().getData("version", "x")));
        assertEquals(false, SharedPreferencesHelper.getInstance().getData("haveNew", true));
    }

    @Test
    public void tappingEachTabShowsItsPage() {
        // This is the only test here that logs in before launching the shell.
        TestBackend.loginAs("13900000001");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.await(() -> true);
        assertTrue(shown(activity) instanceof HomeNewPageFragment);
        TestBackend.click(activity.findViewById(R.id.iv_services));
        TestBackend.await(() -> true);
        assertTrue(shown(activity) instanceof ServiceFragment);
        TestBackend.click(activity.findViewById(R.id.iv_lives));
        TestBackend.await(() -> true);
        assertTrue(shown(activity) instanceof IMConversationListFragment);
        TestBackend.click(activity.findViewById(R.id.iv_mines));
        TestBackend.await(() -> true);
        assertTrue(shown(activity) instanceof MineFragment);
        TestBackend.click(activity.findViewById(R.id.iv_cars));
        TestBackend.await(() -> true);
        // Returning to the cars tab shows the home page again.
        assertTrue(shown(activity) instanceof HomeNewPageFragment);
    }
}
