package com.pelteza.bba.view.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.Places;
import com.pelteza.bba.R;
import com.pelteza.bba.app.Constent;
import com.pelteza.bba.testing.CarCatalogue;
import com.pelteza.bba.testing.TestBackend;
import com.pelteza.bba.view.main.MainActivity;
import com.pelteza.bba.view.main.service.OrderServiceActivity;
import com.pelteza.bba.view.scan.ScanCarActivity;
import com.pelteza.bba.widget.ExtendListHeader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.BackendServer;
import stubserver.CarRoutes;

@RunWith(RobolectricTestRunner.class)
public class HomeNewPageFragmentTest {

    private BackendServer backend;

    @Before
    public void freshInstall() {
        backend = CarCatalogue.install();
        TestBackend.freshInstall();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Lets the app's animations and delayed steps run, as time passes on a device. */
    private static void frames(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void until(Callable<Boolean> condition) {
        TestBackend.await(() -> {
            frames(100);
            return condition.call();
        });
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(MainActivity main, int id) {
        return text(main.getWindow().getDecorView(), id);
    }

    /** A signed-in owner of one workshop car whose oil is due in 5000 km and brakes in 10000 km. */
    private CarRoutes.Car owner(String mobile) {
        TestBackend.loginAs(mobile);
        CarRoutes.Car car = CarCatalogue.boundCar(mobile, 30000);
        backend.archives.addItem(car.id(), "ENGINE", "机油", 10000, 180, 25000, 30);
        backend.archives.addItem(car.id(), "BRAKE", "刹车片", 40000, 720, 0, 100);
        return car;
    }

    private static MainActivity homeTab(CarRoutes.Car car) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> car.listing.get("num").equals(text(main, R.id.tv_car_num)) && text(main, R.id.tv_all_mile).equals(car.listing.get("currentMiles") + "km"));
        return main;
    }

    @Test
    public void theDashboardShowsEachCarTheCitysWeatherAndItsLinks() {
        Places.add("国贸", "建国门外大街1号", "北京市", "朝阳区", 39.909, 116.459);
        backend.archives.setWeather("北京", 3, "晴", 42);
        TestBackend.locateDeviceAt(39.909, 116.459);
        CarRoutes.Car first = owner("13900000070");
        first.listing.put("currentMiles", 36000);
        CarRoutes.Car second = backend.cars.registerCar(CarCatalogue.benzC, "京B70002", "LVIN70002", "BLACK", 12000, 2020);
        backend.cars.assign(second, backend.userByMobile("13900000070"));

        MainActivity main = homeTab(first);
        until(() -> "1个到期保养".equals(text(main, R.id.tv_car_illegal)));
        until(() -> "3°".equals(text(main, R.id.tv_temp)));
        assertEquals("北京市", text(main, R.id.tv_location));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_car_right).getVisibility());

        TestBackend.click(main.findViewById(R.id.iv_car_right));
        until(() -> "京B70002".equals(text(main, R.id.tv_car_num)));
        until(() -> "12000km".equals(text(main, R.id.tv_all_mile)));
        assertEquals("奔驰-C260L 2019款", text(main, R.id.tv_car_style));

        TestBackend.click(main.findViewById(R.id.iv_right));
        TestBackend.awaitStarted(main, ScanCarActivity.class);
        ExtendListHeader header = main.findViewById(R.id.eh_header);
        header.getRecord().performClick();
        Intent record = TestBackend.awaitStarted(main, OrderServiceActivity.class);
        assertEquals(Constent.RECORD_URL + "?carId=" + second.id(), record.getStringExtra("path"));
    }

    @Test
    public void aNewMileageSaysWhatBecameDue() {
        CarRoutes.Car car = owner("13900000100");
        MainActivity main = homeTab(car);
        TestBackend.click(main.findViewById(R.id.rl_mile));
        Dialog wheel = ShadowDialog.getLatestDialog();
        @SuppressWarnings("unchecked")
        com.zyyoona7.wheel.WheelView<Integer> miles = wheel.findViewById(R.id.wv_view);
        miles.setSelectedItemPosition(200 - 35 - 1);
        assertEquals(Integer.valueOf(35000), miles.getSelectedItemData());
        TestBackend.click(wheel.findViewById(R.id.tv_affirm));

        until(() -> ShadowDialog.getLatestDialog() != wheel && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null);
        Dialog due = ShadowDialog.getLatestDialog();
        assertEquals("保养到期提醒", text(due.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(35000, car.listing.get("currentMiles"));
        until(() -> "35000km".equals(text(main, R.id.tv_all_mile)));
    }

    @Test
    public void theChosenColourIsSavedFromTheServersList() {
        CarRoutes.Car car = owner("13900000120");
        backend.cars.addColor(CarCatalogue.bmw5, "白色", "WHITE", "#FFFFFF");
        MainActivity main = homeTab(car);
        RecyclerView cars = main.findViewById(R.id.rv_car);
        until(() -> cars.findViewHolderForAdapterPosition(0) != null);
        TestBackend.click(cars.findViewHolderForAdapterPosition(0).itemView);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog colours = ShadowDialog.getLatestDialog();
        RecyclerView list = colours.findViewById(R.id.rlv_color);
        until(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, list.getAdapter().getItemCount());
        TestBackend.click(list.findViewHolderForAdapterPosition(1).itemView);
        TestBackend.click(colours.findViewById(R.id.rl_out));
        until(() -> "WHITE".equals(car.listing.get("color")));
        assertEquals("白色", car.listing.get("colorDesc"));
        until(() -> !colours.isShowing());
    }
}
