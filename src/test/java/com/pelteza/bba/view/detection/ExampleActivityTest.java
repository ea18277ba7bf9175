/*
 * Answers a three-question car check in ExampleActivity and follows it to the PrimaryActivity
 * report. The test stores a guest's brand choice in shared preferences and opens the activity with
 * its I/O work held until after setup. It answers the mileage page with the year wheel and a
 * mileage, then two choice pages. Finally it checks the report text and where its back and report
 * buttons lead. page and choose locate pages and options by their text and position, and settle
 * lets posted UI work run between steps.
 */
package com.pelteza.bba.view.detection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelteza.bba.R;
import com.pelteza.bba.testing.CarCatalogue;
import com.pelteza.bba.testing.TestBackend;
import com.pelteza.bba.utlis.SharedPreferencesHelper;
import com.pelteza.bba.view.main.MainActivity;
import com.pelteza.bba.view.main.service.ServiceActivity;
import com.pelteza.bba.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class ExampleActivityTest {

    @Before
    public void freshInstall() {
        CarCatalogue.install();
        TestBackend.freshInstall();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }

    /**
     * Advances the main looper by 500 ms of virtual time, running delayed UI work such as the
     * wheel settling and the pager's page change.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The page of the pager whose question reads tip. */
    private static View page(ViewPager pager, String tip) {
        // Matches on the question text rather than the pager's child index, which need not follow
        // page order; only pages the pager has already created can be found.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (tip.equals(((TextView) pager.getChildAt(i).findViewById(R.id.tv_tip)).getText().toString())) {
                return pager.getChildAt(i);
            }
        }
        // Fails the test, naming the question that was not found.
        throw new AssertionError("no page " + tip);
    }

    private static void choose(View page, int option) {
        RecyclerView options = page.findViewById(R.id.rlv_select);
        // A RecyclerView that has not been laid out has no view holders, so it is measured and
        // laid out at 800 by 800 first; findViewHolderForAdapterPosition would otherwise return
        // null.
        options.measure(0, 0);
        options.layout(0, 0, 800, 800);
        TestBackend.click(options.findViewHolderForAdapterPosition(option).itemView.findViewById(R.id.ll_parent));
        settle();
    }

    @Test
    public void theAnswersGiveTheFirstReportAndItsButtonsLeadOn() {
        // what a guest's brand pick stored before (SelectBrandActivity)
        SharedPreferencesHelper prefs = SharedPreferencesHelper.getInstance();
        prefs.saveData("brand", "奔驰");
        prefs.saveData("brandStyle", "奔驰-C260L 2019款");
        prefs.saveData("carStyleIds", CarCatalogue.benzC);
        prefs.saveData("colorValue", "WHITE");

        // the questions' request waits until the window's first frame, as it would on a device
        List<Runnable> held = new ArrayList<>();
        // Each Runnable meant for the I/O scheduler is collected in held instead of run. The
        // handler is reset right after setup so later I/O behaves normally, and the held work runs
        // on the test thread once the looper has settled.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(held::add));
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        RxJavaPlugins.reset();
        settle();
        held.forEach(Runnable::run);
        TextView title = activity.findViewById(R.id.tv_title);
        // 1/3 appears once the questions have loaded, meaning there are three pages.
        TestBackend.await(() -> "1/3".equals(title.getText().toString()));
        settle();
        ViewPager pager = activity.findViewById(R.id.view_pager);
        TextView next = activity.findViewById(R.id.tv_next);

        View first = page(pager, "当前行驶里程？");
        assertEquals("购车年份", ((TextView) first.findViewById(R.id.tv_year)).getText().toString());
        WheelView wheel = first.findViewById(R.id.wheel);
        // Scrolls by 16 item heights, with the height taken from the wheel's first item; the age
        // check below expects this to land on 2016.
        wheel.scrollTo(0, 16 * ((ViewGroup) wheel.getChildAt(0)).getChildAt(0).getLayoutParams().height);
        // An ACTION_UP ends the scroll as a finger lift would.
        wheel.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        settle();
        ((EditText) first.findViewById(R.id.et_mail)).setText("56000");
        assertTrue(next.isEnabled());
        TestBackend.click(next);
        settle();
        assertEquals(1, pager.getCurrentItem());
        // Each new page disables next until it is answered.
        assertFalse(next.isEnabled());

        // Picking an option on a middle page advances the pager by itself; on the last page it
        // enables next instead.
        choose(page(pager, "发动机是否有异响"), 1);
        assertEquals(2, pager.getCurrentItem());
        assertFalse(next.isEnabled());
        choose(page(pager, "刹车时是否跑偏"), 0);
        assertTrue(next.isEnabled());
        TestBackend.click(next);

        PrimaryActivity report = TestBackend.launch(TestBackend.awaitStarted(activity, PrimaryActivity.class));
        TextView target = report.findViewById(R.id.tv_target);
        // The age is the current year minus the 2016 chosen on the wheel, so it is computed rather
        // than fixed.
        int age = Calendar.getInstance().get(Calendar.YEAR) - 2016;
        TestBackend.await(() -> ("车龄" + age + "年，行驶56000公里").equals(target.getText().toString()));
        // Only the second question's answer, option 1 shown as B有, appears among the items to
        // check.
        assertEquals("建议保养：机油、刹车片、轮胎；请检查：发动机是否有异响：B有",
                ((TextView) report.findViewById(R.id.tv_comment)).getText().toString());
        assertEquals(true, prefs.getData("isDepthLook", false));
        assertEquals("奔驰-C260L 2019款", ((TextView) report.findViewById(R.id.tv_style)).getText().toString());

        TestBackend.click(report.findViewById(R.id.iv_back));
        // -1 as default tells a missing extra apart from the expected 0.
        assertEquals(0, TestBackend.awaitStarted(report, MainActivity.class).getIntExtra("current", -1));
        TestBackend.click(report.findViewById(R.id.tv_report));
        Intent service = TestBackend.awaitStarted(report, ServiceActivity.class);
        assertEquals("primary", service.getStringExtra("from"));
    }
}
