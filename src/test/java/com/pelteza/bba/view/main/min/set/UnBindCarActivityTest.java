/*
 * Checks that unbinding the car on the current page of the unbind screen removes it from the user
 * on the stub backend and from the pager. CarCatalogue installs the car routes and builds cars
 * bound to a user. The test binds two cars, unbinds the second and expects the first to remain on
 * both sides.
 */
package com.pelteza.bba.view.main.min.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.viewpager.widget.ViewPager;

import com.pelteza.bba.R;
import com.pelteza.bba.testing.CarCatalogue;
import com.pelteza.bba.testing.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.BackendServer;
import stubserver.CarRoutes;

@RunWith(RobolectricTestRunner.class)
public class UnBindCarActivityTest {

    @Before
    public void freshInstall() {
        CarCatalogue.install();
        TestBackend.freshInstall();
    }

    @Test
    public void theCarShownIsUnboundAndLeavesTheList() {
        // The returned backend is the one whose user and car records are checked below.
        BackendServer backend = CarCatalogue.install();
        TestBackend.loginAs("13900000180");
        CarRoutes.Car first = CarCatalogue.boundCar("13900000180", 10000);
        CarRoutes.Car second = CarCatalogue.boundCar("13900000180", 20000);

        SetActivity settings = Robolectric.buildActivity(SetActivity.class).setup().get();
        TestBackend.click(settings.findViewById(R.id.ll_car));
        UnBindCarActivity activity = TestBackend.launch(TestBackend.awaitStarted(settings, UnBindCarActivity.class));
        ViewPager pages = activity.findViewById(R.id.vp_car);
        // Waits until the pager's adapter has loaded both bound cars.
        TestBackend.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 2);

        // Page 1 holds the second car, so the unbind applies to it and not to the first.
        pages.setCurrentItem(1);
        TestBackend.click(activity.findViewById(R.id.cb_relate));
        TestBackend.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure));
        TestBackend.await(() -> ShadowToast.showedToast("解绑成功"));
        assertFalse(backend.userByMobile("13900000180").cars.contains(second.listing));
        assertEquals(1, backend.userByMobile("13900000180").cars.size());
        // The car stays in the catalogue with no owner.
        assertEquals(null, backend.cars.car(second.id()).owner);
        // Once the list reloads with one car, its only page shows the first car's number.
        TestBackend.await(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 1);
        assertEquals(first.listing.get("num"), ((android.widget.TextView) pages.getChildAt(0).findViewById(R.id.tv_car_num)).getText().toString());
    }
}
