/*
 * Drives the add-car screen under Robolectric against the stub car catalogue. Each test reaches
 * the screen through the scanner's add button and types a plate, split between the prefix label
 * and the remainder field, plus a VIN. One test checks that a guest first gets the login dialog,
 * and that once signed in a matching plate and VIN open the car preview with the found car's data.
 * The other checks that a short plate keeps submit disabled and that a VIN the server does not
 * match shows its refusal message.
 */
package com.pelteza.bba.view.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.pelteza.bba.R;
import com.pelteza.bba.testing.CarCatalogue;
import com.pelteza.bba.testing.TestBackend;
import com.pelteza.bba.view.carmodel.LoginScanActivity;
import com.pelteza.bba.view.scan.bean.ObtainQrBean2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.CarRoutes;

@RunWith(RobolectricTestRunner.class)
public class AddCarActivityTest {

    @Before
    public void freshInstall() {
        // Both installs run before every test, so each test starts from the catalogue's cars and
        // an app with no saved login.
        CarCatalogue.install();
        TestBackend.freshInstall();
    }

    /** The add-car screen as the scanner's "add car" opens it, with a plate and VIN typed. */
    public static AddCarActivity typed(String plate, String vin) {
        // It goes through a real scanner and the Intent it starts, rather than building
        // AddCarActivity directly, so the screen is opened with whatever the scanner's button puts
        // on that Intent.
        ScanCarActivity scanner = Robolectric.buildActivity(ScanCarActivity.class).setup().get();
        TestBackend.click(scanner.findViewById(R.id.tv_add));
        AddCarActivity activity = TestBackend.launch(TestBackend.awaitStarted(scanner, AddCarActivity.class));
        ((TextView) activity.findViewById(R.id.tv_car_num)).setText(plate.substring(0, 1));
        ((EditText) activity.findViewById(R.id.edt_car_num)).setText(plate.substring(1));
        ((EditText) activity.findViewById(R.id.edt_car_jia)).setText(vin);
        // By here the plate is split: for "京A1234" the label holds "京" and the field "A1234". An
        // empty plate would make substring(0, 1) throw.
        return activity;
    }

    @Test
    public void aCarFoundByPlateAndVinOpensItsPreviewOnceSignedIn() {
        CarRoutes.Car car = CarCatalogue.workshopCar(42000);
        AddCarActivity activity = typed((String) car.listing.get("num"), car.vin);
        TestBackend.click(activity.findViewById(R.id.tv_commit));
        // With nobody signed in, the first tap must show the login prompt, recognised by its title
        // text.
        Dialog login = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        assertEquals("请先登录/注册", ((TextView) login.findViewById(R.id.tv_title)).getText().toString());

        // After signing in, the same filled-in screen is tapped again without retyping and must
        // now start the preview.
        TestBackend.loginAs("13900000160");
        TestBackend.click(activity.findViewById(R.id.tv_commit));
        Intent preview = TestBackend.awaitStarted(activity, LoginScanActivity.class);
        // The preview is tagged "add" here, while the scanner's own path tags it "relateCar". The
        // engine type comes from the catalogue's record for this car.
        assertEquals("add", preview.getStringExtra("from"));
        ObtainQrBean2 found = (ObtainQrBean2) preview.getSerializableExtra("scanData");
        assertEquals(car.id(), found.getCarId());
        assertEquals(car.bindingToken, found.getBindingToken());
        assertEquals("B48", found.getEngineType());
    }

    @Test
    public void aShortPlateKeepsTheButtonOffAndAWrongVinIsRefused() {
        TestBackend.loginAs("13900000161");
        CarRoutes.Car car = CarCatalogue.workshopCar(42000);
        // The plate keeps its one-character prefix but has only five characters after it, which
        // must leave submit disabled even though the VIN belongs to the car.
        AddCarActivity activity = typed("京A1234", car.vin);
        assertFalse(activity.findViewById(R.id.tv_commit).isEnabled());

        ((EditText) activity.findViewById(R.id.edt_car_num)).setText(((String) car.listing.get("num")).substring(1));
        ((EditText) activity.findViewById(R.id.edt_car_jia)).setText("LVIN00000");
        // With the remainder set to the length of the catalogue car's plate, submit enables even
        // though the VIN matches no car, so the refusal must come from the server.
        assertTrue(activity.findViewById(R.id.tv_commit).isEnabled());
        TestBackend.click(activity.findViewById(R.id.tv_commit));
        // The refusal arrives asynchronously, so the test waits until a dialog with a content view
        // exists before reading its message.
        TestBackend.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_content) != null);
        TextView reason = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals("添加失败\n车牌号与车架号不匹配", reason.getText().toString());
    }
}
