/*
 * Robolectric tests drive the car dashboard tab of MainActivity against a stub backend. Each test
 * seeds its cars, maintenance items, weather, colours or workshop changes through CarCatalogue and
 * backend.archives before it builds the activity. Server replies and animations arrive on the main
 * looper, so the checks that wait on them go through until, which advances looper time 100 ms per
 * poll. homeTab returns only once the first car's plate and mileage are on screen. Dialogs are
 * read through ShadowDialog.getLatestDialog, so each test takes the newest dialog right after the
 * action that opens it.
 */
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

    /**
     * The server comes from CarCatalogue.install for each test. Tests seed it and later read back
     * what the app saved to it.
     */
    private BackendServer backend;

    @Before
    public void freshInstall() {
        backend = CarCatalogue.install();
        TestBackend.freshInstall();
        // Camera permission is granted up front because two tests go on to open ScanCarActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** Lets the app's animations and delayed steps run, as time passes on a device. */
    private static void frames(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Polls condition through TestBackend.await. Before each check it advances the main looper by
     * 100 ms, so posted replies, delayed steps and animations can complete between polls.
     */
    private static void until(Callable<Boolean> condition) {
        TestBackend.await(() -> {
            frames(100);
            return condition.call();
        });
    }

    /**
     * Looks up a TextView by id under root. The cast throws if the id names another view type.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(MainActivity main, int id) {
        // Searching the whole decor view also reaches views inside the tab's fragment.
        return text(main.getWindow().getDecorView(), id);
    }

    /** A signed-in owner of one workshop car whose oil is due in 5000 km and brakes in 10000 km. */
    private CarRoutes.Car owner(String mobile) {
        // Login comes first, so the car is bound to a signed-in user before its items are added.
        TestBackend.loginAs(mobile);
        CarRoutes.Car car = CarCatalogue.boundCar(mobile, 30000);
        // With the car at 30000 km, oil falls due at 35000 km, 5000 km away. The mileage test
        // below finds it 2000 km over at 37000.
        backend.archives.addItem(car.id(), "ENGINE", "机油", 10000, 180, 25000, 30);
        // Brake pads fall due at 40000 km, 10000 km away.
        backend.archives.addItem(car.id(), "BRAKE", "刹车片", 40000, 720, 0, 100);
        return car;
    }

    private static MainActivity homeTab(CarRoutes.Car car) {
        // Built without an intent, so the activity opens on its default tab, which the tests treat
        // as the home tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the plate and the mileage (the number plus "km") match the car's listing, so
        // later checks see loaded server data rather than placeholders.
        until(() -> car.listing.get("num").equals(text(main, R.id.tv_car_num)) && text(main, R.id.tv_all_mile).equals(car.listing.get("currentMiles") + "km"));
        return main;
    }

    @Test
    public void theDashboardShowsEachCarTheCitysWeatherAndItsLinks() {
        // Registers a place at the coordinates the device will report, so the dashboard can show
        // its city.
        Places.add("国贸", "建国门外大街1号", "北京市", "朝阳区", 39.909, 116.459);
        // The second argument, 3, is the temperature that later appears as "3°".
        backend.archives.setWeather("北京", 3, "晴", 42);
        TestBackend.locateDeviceAt(39.909, 116.459);
        CarRoutes.Car first = owner("13900000070");
        // At 36000 km the oil (due at 35000) is due but the brakes (due at 40000) are not, hence
        // exactly one due item.
        first.listing.put("currentMiles", 36000);
        // A second car, registered and then assigned to the same user, gives the dashboard a car
        // to move to.
        CarRoutes.Car second = backend.cars.registerCar(CarCatalogue.benzC, "京B70002", "LVIN70002", "BLACK", 12000, 2020);
        backend.cars.assign(second, backend.userByMobile("13900000070"));

        MainActivity main = homeTab(first);
        until(() -> "1个到期保养".equals(text(main, R.id.tv_car_illegal)));
        RecyclerView cars = main.findViewById(R.id.rv_car);
        // Waits until the first card's Lottie view is shown and has its composition loaded.
        until(() -> {
            com.airbnb.lottie.LottieAnimationView car = cars.getChildAt(0).findViewById(R.id.lv_drop);
            return car.isShown() && car.getComposition() != null;
        });
        until(() -> "3°".equals(text(main, R.id.tv_temp)));
        assertEquals("北京市", text(main, R.id.tv_location));
        // The right arrow shows because the user owns a second car.
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_car_right).getVisibility());

        // Moving to the second car switches the header to its plate, its 12000 km and its style
        // text.
        TestBackend.click(main.findViewById(R.id.iv_car_right));
        until(() -> "京B70002".equals(text(main, R.id.tv_car_num)));
        until(() -> "12000km".equals(text(main, R.id.tv_all_mile)));
        assertEquals("奔驰-C260L 2019款", text(main, R.id.tv_car_style));

        TestBackend.click(main.findViewById(R.id.iv_right));
        TestBackend.awaitStarted(main, ScanCarActivity.class);
        // The list header's record link opens the service-record page for the car now selected, so
        // the path carries the second car's id.
        ExtendListHeader header = main.findViewById(R.id.eh_header);
        header.getRecord().performClick();
        Intent record = TestBackend.awaitStarted(main, OrderServiceActivity.class);
        assertEquals(Constent.RECORD_URL + "?carId=" + second.id(), record.getStringExtra("path"));
    }

    @Test
    public void withoutNetworkTheNoNetworkDialogShowsUntilTheNetworkIsBack() {
        // No login is needed, since only the network observer matters here.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.net.ConnectivityManager connectivity = main.getSystemService(android.net.ConnectivityManager.class);
        // Picks, from all callbacks the ConnectivityManager shadow holds, the one the network
        // observer library registered. get() fails the test if there is none.
        android.net.ConnectivityManager.NetworkCallback device = shadowOf(connectivity).getNetworkCallbacks().stream()
                .filter(c -> c instanceof com.misatix.networkobserver.core.NetworkCallbackImpl).findFirst().get();
        // Losing the active network raises HomeNetDialog.
        device.onLost(connectivity.getActiveNetwork());
        frames(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof com.pelteza.bba.widget.HomeNetDialog && dialog.isShowing());

        // A Wi-Fi network with the validated capability counts as the network being back, and the
        // same dialog instance is then dismissed.
        android.net.NetworkCapabilities wifi = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        device.onCapabilitiesChanged(connectivity.getActiveNetwork(), wifi);
        frames(100);
        assertTrue(!dialog.isShowing());
    }

    /** Drags the mileage wheel by a number of rows (up: larger index, smaller mileage). */
    private static void drag(View wheel, int rows) {
        // Five rows are taken to be visible, so one row is a fifth of the wheel's height. The
        // gesture starts at mid height.
        float row = wheel.getHeight() / 5f;
        float y = wheel.getHeight() / 2f;
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, y, 0));
        // Positive rows move the finger up by rows times the row height and negative rows move it
        // down. Down, move and up carry event times of 0, 10 and 20 ms.
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_MOVE, 10, y - rows * row, 0));
        wheel.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_UP, 10, y - rows * row, 0));
    }

    @Test
    public void aGuestIsOfferedToLinkACarByItsCode() {
        // Without a login the dashboard shows the guest prompt.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        frames(1000);
        // Here ll_viewfipper is a TextView that holds the prompt to link a car by scanning its
        // code.
        TextView link = main.findViewById(R.id.ll_viewfipper);
        assertEquals(View.VISIBLE, link.getVisibility());
        assertEquals("扫码进行关联", link.getText().toString());
        // For a guest the mileage row is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, main.findViewById(R.id.rl_mile).getVisibility());
        TestBackend.click(link);
        TestBackend.awaitStarted(main, ScanCarActivity.class);
    }

    @Test
    public void aNewMileageSaysWhatBecameDueButNotBelowTheLastService() {
        CarRoutes.Car car = owner("13900000100");
        MainActivity main = homeTab(car);
        // Tapping the mileage row opens the wheel dialog.
        TestBackend.click(main.findViewById(R.id.rl_mile));
        Dialog wheel = ShadowDialog.getLatestDialog();
        @SuppressWarnings("unchecked")
        com.zyyoona7.wheel.WheelView<Integer> miles = wheel.findViewById(R.id.wv_view);
        frames(500);
        // The wheel starts at the car's current 30000 km.
        assertEquals(Integer.valueOf(30000), miles.getSelectedItemData());
        // At 1000 km per row, 6 rows up would reach 24000. The selection stops at 25000, the oil's
        // last-service mileage.
        drag(miles, 6);
        assertEquals(Integer.valueOf(25000), miles.getSelectedItemData());
        // 12 rows down from 25000 gives 37000, which confirms 1000 km per row.
        drag(miles, -12);
        assertEquals(Integer.valueOf(37000), miles.getSelectedItemData());
        // Confirming 37000 against the recorded 30000 first raises the prompt about a large
        // mileage deviation, and tv_allow accepts it.
        TestBackend.click(wheel.findViewById(R.id.tv_affirm));
        Dialog far = ShadowDialog.getLatestDialog();
        assertEquals("行驶里程偏差过大提示", text(far.getWindow().getDecorView(), R.id.tv_title));
        TestBackend.click(far.findViewById(R.id.tv_allow));

        // Waits for a newer dialog that has a title, distinct from the deviation prompt.
        until(() -> ShadowDialog.getLatestDialog() != far && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null);
        Dialog due = ShadowDialog.getLatestDialog();
        assertEquals("保养到期提醒", text(due.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView items = due.findViewById(R.id.rlv_data);
        until(() -> items.findViewHolderForAdapterPosition(0) != null);
        // The oil is due at 35000, so 37000 puts it 2000 km over.
        assertEquals("机油 已超出2000km", text(items.findViewHolderForAdapterPosition(0).itemView, R.id.tv_title));
        // The server listing now holds the new mileage as well as the screen.
        assertEquals(37000, car.listing.get("currentMiles"));
        until(() -> "37000km".equals(text(main, R.id.tv_all_mile)));
    }

    @Test
    public void theChosenColourIsSavedFromTheServersList() {
        CarRoutes.Car car = owner("13900000120");
        // Adds a white option for the car's model. The list is expected to hold two entries
        // afterwards.
        backend.cars.addColor(CarCatalogue.bmw5, "白色", "WHITE", "#FFFFFF");
        MainActivity main = homeTab(car);
        RecyclerView cars = main.findViewById(R.id.rv_car);
        until(() -> cars.findViewHolderForAdapterPosition(0) != null);
        // Tapping the car card opens the colour dialog.
        TestBackend.click(cars.findViewHolderForAdapterPosition(0).itemView);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog colours = ShadowDialog.getLatestDialog();
        RecyclerView list = colours.findViewById(R.id.rlv_color);
        until(() -> list.findViewHolderForAdapterPosition(1) != null);
        assertEquals(2, list.getAdapter().getItemCount());
        // Selects the second entry, and rl_out then saves the choice.
        TestBackend.click(list.findViewHolderForAdapterPosition(1).itemView);
        TestBackend.click(colours.findViewById(R.id.rl_out));
        // The server listing takes both the code and the description from the chosen entry.
        until(() -> "WHITE".equals(car.listing.get("color")));
        assertEquals("白色", car.listing.get("colorDesc"));
        until(() -> !colours.isShowing());
    }

    /**
     * Taps a category of the dashboard's part list (the gallery shows the second one at first)
     * and waits for its sheet's items.
     */
    private static RecyclerView openCategory(MainActivity main, int index, int items) {
        // index is the category's position in rlv_car, and its sheet is the ViewPager page at that
        // same index.
        RecyclerView parts = main.findViewById(R.id.rlv_car);
        until(() -> parts.findViewHolderForAdapterPosition(index) != null);
        TestBackend.click(parts.findViewHolderForAdapterPosition(index).itemView);
        androidx.viewpager.widget.ViewPager sheets = main.findViewById(R.id.vp_detail);
        until(() -> {
            View page = sheets.getChildCount() > 0 ? findPage(sheets, index) : null;
            RecyclerView set = page == null ? null : page.findViewById(R.id.rlv_set);
            // A sheet holds its items plus one extra row, which opens the add form. Waiting until
            // the last row is bound ensures that every row is laid out.
            return set != null && set.getAdapter() != null && set.getAdapter().getItemCount() == items + 1
                    && set.findViewHolderForAdapterPosition(items) != null;
        });
        return findPage(sheets, index).findViewById(R.id.rlv_set);
    }

    private static View findPage(androidx.viewpager.widget.ViewPager sheets, int index) {
        com.pelteza.bba.view.main.adapter.HomeBottomNewAdapter pages =
                (com.pelteza.bba.view.main.adapter.HomeBottomNewAdapter) sheets.getAdapter();
        // Reads the page straight from the adapter's hList by index. The result is null when the
        // pager has no adapter.
        return pages == null ? null : pages.hList.get(index);
    }

    private static HomeNewPageFragment home(MainActivity main) {
        // Scans the activity's fragments and returns the first home tab it finds.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeNewPageFragment) {
                return (HomeNewPageFragment) f;
            }
        }
        throw new AssertionError("no home tab");
    }

    @Test
    public void aCategorySheetListsItsItemsAndSavesTheirOrderAndItsSwitch() throws Exception {
        CarRoutes.Car car = owner("13900000080");
        // Adds brake fluid, so the BRAKE category holds two items, with the pads first and the
        // fluid second.
        stubserver.ArchiveRoutes.Item fluid = backend.archives.addItem(car.id(), "BRAKE", "刹车油", 40000, 730, 0, 30);
        MainActivity main = homeTab(car);
        // Category 1 is the BRAKE sheet, as the first row's title below confirms.
        RecyclerView items = openCategory(main, 1, 2);
        View sheet = (View) items.getParent();
        // Walks up from the list until a parent holds the cb_msg switch, which is the sheet that
        // owns both.
        while (sheet.findViewById(R.id.cb_msg) == null) {
            sheet = (View) sheet.getParent();
        }
        assertEquals("刹车片", text(items.findViewHolderForAdapterPosition(0).itemView, R.id.tv_title));
        android.widget.CompoundButton messages = sheet.findViewById(R.id.cb_msg);
        // Message reminders start on. One click turns them off in this user's BRAKE setting on the
        // server.
        assertTrue(messages.isChecked());
        messages.performClick();
        until(() -> !(Boolean) backend.archives.setting(backend.userByMobile("13900000080"), "BRAKE").get("messageRemind"));

        // a long press starts the drag; the drag moves the first item after the second and ends
        items.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // The drag callback is a private fragment field named callback, read by reflection, so
        // renaming that field breaks this test.
        java.lang.reflect.Field field = HomeNewPageFragment.class.getDeclaredField("callback");
        field.setAccessible(true);
        androidx.recyclerview.widget.ItemTouchHelper.Callback drag = (androidx.recyclerview.widget.ItemTouchHelper.Callback) field.get(home(main));
        RecyclerView.ViewHolder first = items.findViewHolderForAdapterPosition(0);
        // onMove puts the pads after the fluid. The test expects the new order on the server only
        // after clearView ends the drag, with the fluid at showOrder 0.
        drag.onMove(items, first, items.findViewHolderForAdapterPosition(1));
        drag.clearView(items, first);
        until(() -> fluid.showOrder == 0);

        // Saving the order left the reminder switch off and staffChange on.
        assertEquals(false, backend.archives.setting(backend.userByMobile("13900000080"), "BRAKE").get("messageRemind"));
        assertEquals(true, backend.archives.setting(backend.userByMobile("13900000080"), "BRAKE").get("staffChange"));
    }

    @Test
    public void aCustomReminderIsAddedEditedAndDeletedButNeedsAName() {
        CarRoutes.Car car = owner("13900000090");
        MainActivity main = homeTab(car);
        // Category 1 holds only the brake pads here, so row 1 is the extra row that opens the add
        // form.
        RecyclerView items = openCategory(main, 1, 1);
        TestBackend.click(items.findViewHolderForAdapterPosition(1).itemView);
        Dialog form = ShadowDialog.getLatestDialog();
        // ll_two selects the tv_reset_miles field. 8000 km there on a car at 30000 gives the 38000
        // due mileage asserted below.
        TestBackend.click(form.findViewById(R.id.ll_two));
        ((TextView) form.findViewById(R.id.tv_reset_miles)).setText("8000");
        // Saving without a name only shows this toast, and the server list keeps two items.
        TestBackend.click(form.findViewById(R.id.btn_save));
        assertTrue(org.robolectric.shadows.ShadowToast.showedToast("请输入自定义的提醒名称~"));

        ((TextView) form.findViewById(R.id.et_title)).setText("雨刮");
        TestBackend.click(form.findViewById(R.id.btn_save));
        // The new reminder joins oil and pads as the third item. get(2) relies on items() keeping
        // insertion order.
        until(() -> backend.archives.items(car.id()).size() == 3);
        stubserver.ArchiveRoutes.Item wiper = backend.archives.items(car.id()).get(2);
        assertEquals("雨刮", wiper.name);
        assertEquals(38000, wiper.dueKm);
        // The sheet now reads pads, the new reminder, then the add row, so row 1 is the new
        // reminder.
        until(() -> items.getAdapter().getItemCount() == 3 && items.findViewHolderForAdapterPosition(1) != null);

        // The test reuses the form dialog taken earlier. ll_one selects tv_safe_miles, which sets
        // the due mileage directly to 45000.
        TestBackend.click(items.findViewHolderForAdapterPosition(1).itemView);
        TestBackend.click(form.findViewById(R.id.ll_one));
        ((TextView) form.findViewById(R.id.tv_safe_miles)).setText("45000");
        TestBackend.click(form.findViewById(R.id.btn_save));
        until(() -> wiper.dueKm == 45000);

        TestBackend.click(items.findViewHolderForAdapterPosition(1).itemView);
        // The delete icon is visible when an existing reminder is opened.
        assertEquals(View.VISIBLE, form.findViewById(R.id.iv_del).getVisibility());
        TestBackend.click(form.findViewById(R.id.iv_del));
        // Deleting removes the reminder on the server, leaving oil and pads.
        until(() -> backend.archives.items(car.id()).size() == 2);
    }

    @Test
    public void theWorkshopsChangesAreShownOneByOneAndGoneOnceAnswered() {
        CarRoutes.Car car = owner("13900000110");
        stubserver.ArchiveRoutes.Item oil = backend.archives.items(car.id()).get(0);
        // Two changes are queued for the oil: a detection change first, then a staff change
        // carrying a mileage of 42000.
        backend.archives.addChange(car.id(), "DETECTION_CHANGE", java.util.Arrays.asList("全车检测"), oil, 41000);
        backend.archives.addChange(car.id(), "STAFF_CHANGE", java.util.Arrays.asList("王师傅"), oil, 42000);

        homeTab(car);
        // The first dialog with a tv_allow button is the detection change, which can only be
        // acknowledged.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_allow) != null);
        Dialog detection = ShadowDialog.getLatestDialog();
        assertEquals("我知道了", text(detection.getWindow().getDecorView(), R.id.tv_allow));
        TestBackend.click(detection.findViewById(R.id.tv_allow));
        // The next dialog appears only after the first one is answered, so changes are shown one
        // at a time.
        until(() -> ShadowDialog.getLatestDialog() != detection);
        Dialog staff = ShadowDialog.getLatestDialog();
        assertEquals("允许更改", text(staff.getWindow().getDecorView(), R.id.tv_allow));
        // The technician's name and its label are shown on two lines.
        assertEquals("王师傅\n专属技师", text(staff.getWindow().getDecorView(), R.id.tv_name));
        // Allowing the staff change clears the queue and sets the oil's due mileage to the
        // change's 42000.
        TestBackend.click(staff.findViewById(R.id.tv_allow));
        until(() -> backend.archives.changes().isEmpty());
        assertEquals(42000, oil.dueKm);

        // A new home tab finds no pending changes, so no dialog replaces the last one.
        homeTab(car);
        frames(1000);
        assertTrue(ShadowDialog.getLatestDialog() == staff);
    }
}
