package com.pelteza.bba.view.location;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.Places;
import com.pelteza.bba.R;
import com.pelteza.bba.testing.TestBackend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocationActivityTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Before
    public void setUp() {
        TestBackend.freshInstall();
        Places.clear();
        Places.add("人民广场", "人民大道120号", "上海市", "黄浦区", 31.2304, 121.4737);
        Places.add("上海博物馆", "人民大道201号", "上海市", "黄浦区", 31.2284, 121.4754);
        Places.add("外滩", "中山东一路", "上海市", "黄浦区", 31.2400, 121.4900);
    }

    @Test
    public void listsThePlacesNearTheDeviceAndReturnsTheChosenOne() {
        TestBackend.locateDeviceAt(31.2305, 121.4738);
        Activity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rlv_location);
        TestBackend.await(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        assertEquals("人民广场", ((TextView) activity.findViewById(R.id.tv_location)).getText().toString());
        TextView second = list.getChildAt(1).findViewById(R.id.tv_title);
        assertEquals("上海博物馆", second.getText().toString());

        TestBackend.click(list.getChildAt(1));
        assertTrue(activity.isFinishing());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("上海博物馆", result.getStringExtra("address"));
        assertArrayEquals(new String[]{"31.2305", "121.4738"}, (String[]) result.getSerializableExtra("location"));
    }
}
