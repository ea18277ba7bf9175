/*
 * Robolectric test of the place picker opened from the send screen. Three places are seeded, and
 * the device is put near two of them. The test checks the nearby list and the keyword search. It
 * also checks that tapping the device's own place returns its coordinates to the send screen,
 * which then shows the place name and a delete icon.
 */
package com.pelteza.bba.view.location;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.Places;
import com.pelteza.bba.R;
import com.pelteza.bba.testing.TestBackend;
import com.pelteza.bba.view.send.SendActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Before
    public void setUp() {
        TestBackend.freshInstall();
        // Clearing first means each test sees exactly these three entries, whatever an earlier
        // test added.
        Places.clear();
        Places.add("人民广场", "人民大道120号", "上海市", "黄浦区", 31.2304, 121.4737);
        Places.add("上海博物馆", "人民大道201号", "上海市", "黄浦区", 31.2284, 121.4754);
        // This third entry lies farther from the device position used below than the first two,
        // and it is absent from the nearby list the test expects.
        Places.add("外滩", "中山东一路", "上海市", "黄浦区", 31.2400, 121.4900);
    }

    /**
     * A TreeSet sorts and de-duplicates the titles, so assertions do not depend on adapter order;
     * only rows currently laid out as children are read.
     */
    private static TreeSet<String> titles(RecyclerView list) {
        TreeSet<String> titles = new TreeSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void aPostsPlaceRowListsAndSearchesThePlacesNearTheDeviceAndTakesTheDevicesPlace() {
        TestBackend.loginAs("13600002801");
        TestBackend.locateDeviceAt(31.2305, 121.4738);
        SendActivity send = TestBackend.launch(new Intent(RuntimeEnvironment.getApplication(), SendActivity.class)
                .putExtra("userList", new ArrayList<>()).putExtra("id", 1));
        TestBackend.click(send.findViewById(R.id.tv_location));
        Intent pick = TestBackend.awaitStarted(send, LocationActivity.class);
        Activity places = TestBackend.launch(pick);
        RecyclerView list = places.findViewById(R.id.rlv_location);
        TestBackend.await(() -> list.getChildCount() > 0);
        assertEquals("[上海博物馆, 人民广场]", titles(list).toString());

        ((EditText) places.findViewById(R.id.ed_input)).setText("博物馆");
        // Both counts must reach one, because checking only the adapter could still read rows left
        // attached from the nearby list.
        TestBackend.await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        assertEquals("[上海博物馆]", titles(list).toString());
        assertEquals("搜索结果", ((TextView) places.findViewById(R.id.tv_middle)).getText().toString());

        TextView here = places.findViewById(R.id.tv_location);
        assertEquals("人民广场", here.getText().toString());
        TestBackend.click(here);
        Intent result = shadowOf(places).getResultIntent();
        // The result holds the device position, not the seeded place's coordinates, as two strings
        // in latitude then longitude order.
        assertArrayEquals(new String[]{"31.2305", "121.4738"}, result.getStringArrayExtra("location"));
        // Robolectric does not route results back by itself, so the picker's result is handed to
        // the send screen with the original request intent.
        shadowOf(send).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals("人民广场", ((TextView) send.findViewById(R.id.tv_location)).getText().toString());
        assertEquals(View.VISIBLE, send.findViewById(R.id.iv_delete).getVisibility());
    }
}
