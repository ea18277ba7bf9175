/*
 * Tests the brand and style picker that the entry screen's browse button opens, under Robolectric
 * and the stub catalogue backend. browseFirst waits for the picker's catalogue to load, typePlate
 * taps characters on its keypad popup, and each test then taps the confirm control. A guest's
 * choice and first report must be kept in SharedPreferences. A signed-in user's choice must be
 * saved to the backend as their car and shown on the main shell's home tab. A plate one character
 * short must start nothing.
 */
package com.pelteza.bba.view.selectbrand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelteza.bba.R;
import com.pelteza.bba.testing.CarCatalogue;
import com.pelteza.bba.testing.TestBackend;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.view.login.LoginActivity;
import com.pelteza.bba.view.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Map;

import stubserver.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class SelectBrandActivityTest {

    /**
     * This is the stub server returned by CarCatalogue.install, kept so a test can read back the
     * cars stored for a user.
     */
    private BackendServer backend;

    @Before
    public void freshInstall() {
        backend = CarCatalogue.install();
        TestBackend.freshInstall();
        // Phone-state permission is granted before browseFirst builds the entry screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /** Opens the picker as the entry screen's "browse first" does; waits for the chained catalogue. */
    private static SelectBrandActivity browseFirst() {
        LoginActivity entry = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestBackend.click(entry.findViewById(R.id.tv_look));
        SelectBrandActivity activity = TestBackend.launch(TestBackend.awaitStarted(entry, SelectBrandActivity.class));
        RecyclerView colours = activity.findViewById(R.id.rlv_color);
        // The catalogue loads in steps, so the test waits until the colour list has exactly two
        // entries before reading the style field.
        TestBackend.await(() -> colours.getAdapter() != null && colours.getAdapter().getItemCount() == 2);
        assertEquals("C260L 2019款", ((TextView) activity.findViewById(R.id.edi_car_style)).getText().toString());
        return activity;
    }

    /** Types plate characters on the picker's keypad (keys 0-9 then A-Z). */
    private static void typePlate(String keys) {
        // The main looper is advanced 300 ms so that pending posts, such as showing the keypad
        // popup, run before the latest popup is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        PopupWindow keypad = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView grid = keypad.getContentView().findViewById(R.id.recycle);
        String[] letters = grid.getResources().getStringArray(R.array.select_letter);
        for (char c : keys.toCharArray()) {
            // Each key is found by its index in the select_letter array. If the array holds 0-9
            // then A-Z, 'B' is at index 11. A character missing from the array gives -1, and the
            // null view holder then throws.
            int index = java.util.Arrays.asList(letters).indexOf(String.valueOf(c));
            grid.scrollToPosition(index);
            // After scrolling, a manual measure and layout over a 1000 by 1000 area makes the
            // RecyclerView bind the row, so its view holder can be found.
            grid.measure(0, 0);
            grid.layout(0, 0, 1000, 1000);
            View key = grid.findViewHolderForAdapterPosition(index).itemView;
            // A key row is either the TextView itself or a group whose first child is the view to
            // tap.
            TestBackend.click(key instanceof TextView ? key : ((android.view.ViewGroup) key).getChildAt(0));
        }
    }

    @Test
    public void aGuestsPickAndFirstReportAreStoredAndTheMainShellOpens() {
        SelectBrandActivity activity = browseFirst();
        typePlate("B12345");
        // After six keys the last plate box shows the sixth character, which is "5" for "B12345".
        assertEquals("5", ((TextView) activity.findViewById(R.id.tv_six)).getText().toString());
        TestBackend.click(activity.findViewById(R.id.rl_out));

        TestBackend.awaitStarted(activity, MainActivity.class);
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance();
        // A guest's pick sets the isFristLook flag and stores the plate, colour and style id
        // locally.
        assertEquals(true, prefs.getData("isFristLook", false));
        assertEquals("B12345", prefs.getData("carNum", ""));
        assertEquals("WHITE", prefs.getData("colorValue", ""));
        assertEquals(CarCatalogue.benzC, prefs.getData("carStyleIds", 0));
        // The first report is stored as a JSON string under "look". Its plate only has to end with
        // the typed keys, since other text may come before them.
        JsonObject look = JsonParser.parseString((String) prefs.getData("look", "")).getAsJsonObject();
        assertEquals(5, look.get("engineHeathTable").getAsInt());
        assertTrue(look.get("num").getAsString().endsWith("B12345"));
    }

    @Test
    public void aSignedInUsersPickIsSavedAsTheirCarAndShownOnTheHomeTab() {
        TestBackend.loginAs("13900000140");
        SelectBrandActivity activity = browseFirst();
        typePlate("C54321");
        TestBackend.click(activity.findViewById(R.id.rl_out));

        Intent main = TestBackend.awaitStarted(activity, MainActivity.class);
        Map<String, Object> car = backend.userByMobile("13900000140").cars.get(0);
        // The full plate is the brand-name label's text followed by the typed keys, and it must
        // equal what the backend stored.
        String plate = ((TextView) activity.findViewById(R.id.tv_brand_name)).getText() + "C54321";
        assertEquals(plate, car.get("num"));
        assertEquals("WHITE", car.get("color"));
        // Reading with a default of true shows that the flag was written as false rather than
        // being absent.
        assertEquals(false, SharedPreferencesHelper.getInstance().getData("isFristLook", true));

        MainActivity shell = TestBackend.launch(main);
        TextView shown = shell.findViewById(R.id.tv_car_num);
        TestBackend.await(() -> plate.equals(shown.getText().toString()));
    }

    @Test
    public void aPlateShorterThanSixIsNotSent() {
        SelectBrandActivity activity = browseFirst();
        typePlate("B1234");
        TestBackend.click(activity.findViewById(R.id.rl_out));
        // An always-true await just lets pending work run. After that nothing may have started,
        // the progress bar must be gone and the guest flag must not be set.
        TestBackend.await(() -> true);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.GONE, activity.findViewById(R.id.pb).getVisibility());
        assertFalse((Boolean) SharedPreferencesHelper.getInstance().getData("isFristLook", false));
    }
}
