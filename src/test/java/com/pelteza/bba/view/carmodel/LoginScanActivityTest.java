/*
 * Covers the two paths that bring a car to the bind preview: scanning its QR code, and typing its
 * plate and VIN. Each test installs a fresh car catalogue on the stub backend and signs in. It
 * then gets the preview that ScanCarActivity or AddCarActivity starts and launches it from the
 * started Intent. bindAndSee taps the bind bar and checks three things: the backend's user record,
 * the stored carId, and the plate on the MainActivity that follows. One test points a car picture
 * at a closed port to check that the preview still builds.
 */
package com.pelteza.bba.view.carmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.pelteza.bba.R;
import com.pelteza.bba.testing.CarCatalogue;
import com.pelteza.bba.testing.TestBackend;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.view.main.MainActivity;
import com.pelteza.bba.view.scan.ScanCarActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.LinkedHashMap;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.CarRoutes;

@RunWith(RobolectricTestRunner.class)
public class LoginScanActivityTest {

    /**
     * Set per test from CarCatalogue.install. The user and car records checked by the assertions
     * are read from this server.
     */
    private BackendServer backend;

    @Before
    public void freshInstall() {
        backend = CarCatalogue.install();
        TestBackend.freshInstall();
    }

    /** Binds the previewed car, then opens the main shell it leads to and waits for the car there. */
    private void bindAndSee(LoginScanActivity preview, CarRoutes.Car car, String mobile) {
        assertEquals(car.listing.get("num"), ((TextView) preview.findViewById(R.id.tv_car_num)).getText().toString());
        TestBackend.click(preview.findViewById(R.id.rl_bottom));
        // Binding should start MainActivity. The null check that follows makes sure no second
        // activity was queued behind it.
        Intent main = TestBackend.awaitStarted(preview, MainActivity.class);
        assertNull(shadowOf(preview).getNextStartedActivity());
        assertTrue(backend.userByMobile(mobile).cars.contains(car.listing));
        // The bound car's id is expected in preferences under carId, as a string.
        assertEquals(String.valueOf(car.id()), SharedPreferencesHelper.getInstance().getData("carId", ""));
        MainActivity shell = TestBackend.launch(main);
        TextView plate = shell.findViewById(R.id.tv_car_num);
        // The shell fills in the plate after launch, so this waits for it instead of reading it
        // once.
        TestBackend.await(() -> car.listing.get("num").equals(plate.getText().toString()));
    }

    @Test
    public void aScannedWorkshopCarIsBoundAndShownOnTheHomeTab() {
        TestBackend.loginAs("13900000170");
        CarRoutes.Car car = CarCatalogue.workshopCar(42000);
        ScanCarActivity scanner = Robolectric.buildActivity(ScanCarActivity.class).setup().get();
        // Passes the QR text that the backend builds for this car straight to the scan callback,
        // so no camera is involved.
        scanner.onScanQRCodeSuccess(backend.cars.qrText(car));
        LoginScanActivity preview = TestBackend.launch(TestBackend.awaitStarted(scanner, LoginScanActivity.class));
        // The gearbox label shown on the preview comes from the catalogue car's listing.
        assertEquals("8AT", ((TextView) preview.findViewById(R.id.tv_gear)).getText().toString());
        bindAndSee(preview, car, "13900000170");
        // After a bind that started from a scan, showPage is expected to be 3.
        assertEquals(3, SharedPreferencesHelper.getInstance().getData("showPage", 0));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aCarPictureThatFailsToDownloadStillLetsThePreviewShowTheCar() throws IOException {
        TestBackend.loginAs("13900000172");
        CarRoutes.Car car = CarCatalogue.workshopCar(42000);
        // Copies the picture template into a new map, changes the copy, and puts it back into the
        // listing.
        Map<String, Object> templet = new LinkedHashMap<>((Map<String, Object>) car.listing.get("carPicTemplet"));
        int closedPort;
        // Port 0 makes the OS pick a free port. Closing the socket right away leaves that port
        // with no listener, so a download from it fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        templet.put("tyreResourceUrl", "http://localhost:" + closedPort + "/tyre.png");
        car.listing.put("carPicTemplet", templet);
        ScanCarActivity scanner = Robolectric.buildActivity(ScanCarActivity.class).setup().get();
        scanner.onScanQRCodeSuccess(backend.cars.qrText(car));
        LoginScanActivity preview = TestBackend.launch(TestBackend.awaitStarted(scanner, LoginScanActivity.class));
        // The test passes once the pager has an adapter, even though the tyre picture could not be
        // fetched.
        TestBackend.await(() -> ((ViewPager) preview.findViewById(R.id.ll_info)).getAdapter() != null);
    }

    @Test
    public void aCarFoundByPlateAndVinIsBoundThroughTheAddPath() {
        TestBackend.loginAs("13900000171");
        CarRoutes.Car car = CarCatalogue.workshopCar(42000);
        // AddCarActivityTest.typed returns the add screen with the plate and VIN already entered.
        com.pelteza.bba.view.scan.AddCarActivity add = com.pelteza.bba.view.scan.AddCarActivityTest.typed((String) car.listing.get("num"), car.vin);
        TestBackend.click(add.findViewById(R.id.tv_commit));
        LoginScanActivity preview = TestBackend.launch(TestBackend.awaitStarted(add, LoginScanActivity.class));
        bindAndSee(preview, car, "13900000171");
    }
}
