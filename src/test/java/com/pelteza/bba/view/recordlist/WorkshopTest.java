/*
 * Runs the workshop and service-record screens under Robolectric against a stub backend whose
 * WorkRoutes seed work orders, services, steps, goods, marks, cameras and recorded sections. Most
 * tests sign in through the mine tab and call its JavaScript bridge (gotoLive, jumpToRecord,
 * workRecord), then wait for the screen it starts and launch it from the recorded intent. The
 * tests check the live camera view, paging of the record list, the record list for a single
 * receive id (including its empty case), the work detail with its step media, report and replay,
 * the title strip's arrow paging, and section replay with seeking. The JVM-wide default locale is
 * saved before each test and restored after it, because the live test switches it to German.
 */
package com.pelteza.bba.view.recordlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pelteza.bba.R;
import com.pelteza.bba.jpush.MyReceiverTest;
import com.pelteza.bba.testing.TestBackend;
import com.pelteza.bba.utlis.TimeDownUtils;
import com.pelteza.bba.view.live.LiveActivity;
import com.pelteza.bba.view.main.MainActivity;
import com.pelteza.bba.view.main.fragment.MineFragmentTest;
import com.pelteza.bba.view.main.min.report.ReportDetailActivity;
import com.pelteza.bba.view.recordetail.WorkDetaiImgActivity;
import com.pelteza.bba.view.recordetail.WorkDetailActivity;
import com.pelteza.bba.widget.AndroidJAInteface;
import com.videogo.openapi.EZPlayer;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

import stubserver.BackendServer;
import stubserver.WorkRoutes;

@RunWith(RobolectricTestRunner.class)
public class WorkshopTest {

    /**
     * Static because it comes from the once-per-class start, and tests use it to add users' work
     * orders and files.
     */
    private static BackendServer backend;
    /**
     * Set only by minePage, so tests that await screens started from main must call minePage
     * first.
     */
    private MainActivity main;
    private Locale locale;

    @BeforeClass
    public static void startBackend() {
        backend = TestBackend.start();
    }

    @Before
    public void freshInstall() {
        TestBackend.freshInstall();
        // Saved before any test runs, so restoreLocale can undo the Locale.setDefault call in the
        // live test, since that change would otherwise leak into later tests in the same JVM.
        locale = Locale.getDefault();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    /** Signs in and answers the bridge that the mine tab's page calls as window.member. */
    private AndroidJAInteface minePage(String mobile) {
        // Opens the mine tab signed in as this mobile, keeps the MainActivity for later
        // awaitStarted calls, and returns the bridge attached to that tab.
        main = MineFragmentTest.openMineTab(mobile).get();
        return MineFragmentTest.bridge(main);
    }

    /** An open work order of the user's car at a station with one camera. */
    private static WorkRoutes.WorkOrder openOrder(String mobile) {
        // The live test relies on the service and on camera C7781, which it expects LiveActivity
        // to pick up as its device number.
        WorkRoutes.WorkOrder order = backend.work.addWorkOrder(backend.userByMobile(mobile), 0, 7, "粤B12345",
                "星耀店", "3号工位", 60);
        order.service("机油保养", "MAINTAIN", "王师傅", "");
        order.camera("C7781", 1);
        return order;
    }

    @Test
    public void gotoLiveFindsTheCarInTheWorkshopPlaysItsCameraAndChecksAgainOnPush() {
        AndroidJAInteface bridge = minePage("13700000052");
        WorkRoutes.WorkOrder order = openOrder("13700000052");
        // An empty work id is passed here. This test expects LiveActivity, whereas the last test
        // passes a work id and gets EZLivePlayActivity.
        bridge.gotoLive("");
        Intent intent = TestBackend.awaitStarted(main, LiveActivity.class);
        // A device whose language writes decimals with a comma.
        Locale.setDefault(Locale.GERMANY);
        // The locale is set before the activity is built, so LiveActivity is created and formats
        // its values under it.
        ActivityController<LiveActivity> controller = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        LiveActivity live = controller.get();
        // The notice view's text is read from its private "text_notice" field by reflection,
        // polling until the live state "直播中" appears.
        TestBackend.await(() -> "直播中".equals(ReflectionHelpers.getField(live.findViewById(R.id.lv_notice), "text_notice")));
        assertEquals("C7781", ReflectionHelpers.getField(live, "deviceNumber"));
        assertEquals(View.VISIBLE, live.findViewById(R.id.iv_screen).getVisibility());
        // The station label joins the store name and the station name with a space.
        TestBackend.await(() -> "星耀店 3号工位".equals(((TextView) live.findViewById(R.id.tv_station)).getText().toString()));

        // Opening the definition picker shows tv_select_land. Choosing the second option relabels
        // the button "高清" and hides the picker again.
        TestBackend.click(live.findViewById(R.id.tv_change_definition));
        assertEquals(View.VISIBLE, live.findViewById(R.id.tv_select_land).getVisibility());
        TestBackend.click(live.findViewById(R.id.tv_two_land));
        assertEquals("高清", ((TextView) live.findViewById(R.id.tv_change_definition)).getText().toString());
        assertEquals(View.GONE, live.findViewById(R.id.tv_select_land).getVisibility());

        // Tapping iv_screen only requests landscape. Robolectric does not rotate by itself, so the
        // test then feeds a landscape copy of the current configuration through the controller.
        TestBackend.click(live.findViewById(R.id.iv_screen));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.getRequestedOrientation());
        Configuration land = new Configuration(live.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(land);
        assertEquals(View.VISIBLE, live.findViewById(R.id.il_video).getVisibility());

        // The order is completed and a type "1" push is delivered. rl_finish is still hidden right
        // after the push, and only after 500 ms of main-looper time does the wait for rl_live_date
        // succeed, with the fullscreen button gone.
        order.complete();
        MyReceiverTest.push("{\"type\":\"1\"}");
        assertEquals(View.GONE, live.findViewById(R.id.rl_finish).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TestBackend.await(() -> live.findViewById(R.id.rl_live_date).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, live.findViewById(R.id.iv_screen).getVisibility());
    }

    private static View row(RecyclerView list, int position) {
        // Waits until the list has bound a holder at this adapter position, because a holder for
        // an off-screen or not-yet-loaded row is null.
        TestBackend.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int count(Activity activity, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(list)).getAdapter();
        // Returns 0 while no adapter is set, so waits on the count can begin before the list has
        // loaded.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void theMineTabsRecordPagesThroughTheWorkOrdersAndOpensOne() {
        AndroidJAInteface bridge = minePage("13700000053");
        WorkRoutes.WorkOrder newest = null;
        // Twelve orders are added with services 洗车1 to 洗车12, and newest keeps the last one added.
        for (int i = 1; i <= 12; i++) {
            newest = backend.work.addWorkOrder(backend.userByMobile("13700000053"), 0, 7, "粤B12345", "星耀店", "1号工位", 30);
            newest.service("洗车" + i, "CLEAN", "李师傅", "");
        }
        bridge.jumpToRecord();
        TaskListActivity list = TestBackend.launch(TestBackend.awaitStarted(main, TaskListActivity.class));
        // The first page holds 10 orders. Scrolling to the tenth row and letting 100 ms pass
        // should load the remaining 2, making 12.
        TestBackend.await(() -> count(list, R.id.rv_task_list) == 10);
        RecyclerView rows = list.findViewById(R.id.rv_task_list);
        rows.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        TestBackend.await(() -> count(list, R.id.rv_task_list) == 12);
        assertEquals(View.GONE, list.findViewById(R.id.tv_task_empty).getVisibility());

        rows.scrollToPosition(0);
        // Each order row contains its own service list. The first row's first service is 洗车12, so
        // the newest order is listed first.
        View service = row(row(rows, 0).findViewById(R.id.rv_task_service), 0);
        assertEquals("洗车12", ((TextView) service.findViewById(R.id.tv_service_name)).getText().toString());
        assertEquals(View.GONE, service.findViewById(R.id.civ_left).getVisibility());
        TestBackend.click(service);
        Intent detail = TestBackend.awaitStarted(list, WorkDetailActivity.class);
        // Tapping a service opens the work detail with that order's receiveBaseId, as a string, in
        // the "carId" extra.
        assertEquals(String.valueOf(newest.receiveBaseId), detail.getStringExtra("carId"));
    }

    @Test
    public void aReceiveOrdersRecordListsOnlyItsWorkOrdersAndAnEmptyOneSaysSo() {
        TestBackend.loginAs("13700000153");
        BackendServer.User user = backend.userByMobile("13700000153");
        // Two orders are placed under receive id 501 and one under 502, so the list for 501 must
        // show exactly 2.
        backend.work.addWorkOrder(user, 501, 7, "粤B12345", "星耀店", "1号工位", 30).service("补胎", "REPAIR");
        backend.work.addWorkOrder(user, 501, 7, "粤B12345", "星耀店", "2号工位", 30).service("四轮定位", "REPAIR");
        backend.work.addWorkOrder(user, 502, 7, "粤B12345", "星耀店", "2号工位", 30).service("洗车", "CLEAN");
        // The base intent is copied for each launch, so the two "receiceId" extras never share one
        // Intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskListActivity.class);
        TaskListActivity list = TestBackend.launch(new Intent(intent).putExtra("receiceId", "501"));
        TestBackend.await(() -> count(list, R.id.rv_task_list) == 2);
        assertEquals(View.GONE, list.findViewById(R.id.tv_task_empty).getVisibility());

        // Receive id 503 has no orders, so the empty view becomes visible and the list's count is
        // 0.
        TaskListActivity none = TestBackend.launch(new Intent(intent).putExtra("receiceId", "503"));
        TestBackend.await(() -> none.findViewById(R.id.tv_task_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, count(none, R.id.rv_task_list));
    }

    @Test
    public void workDetailShowsTheOrderAndOpensItsStepMediaReportAndReplay() {
        AndroidJAInteface bridge = minePage("13700000054");
        WorkRoutes.WorkOrder order = backend.work.addWorkOrder(backend.userByMobile("13700000054"), 0, 7, "粤B54321",
                "星耀店", "检测工位", 40);
        // Two files are stored in the backend, and their URLs become the step's photo and video.
        String photo = backend.files.url(backend.files.put("step.jpg", "image/jpeg", new byte[]{1, 2, 3}, null).id);
        String video = backend.files.url(backend.files.put("step.mp4", "video/mp4", new byte[]{4, 5, 6}, null).id);
        // The service has one step with a photo and a video, one goods line and one mark. The
        // section ties it to camera C5401 for a 25-minute window.
        WorkRoutes.Service check = order.service("全车检测", "DETECTION", "赵师傅", "", "钱师傅", "")
                .step("底盘检查", "image/jpeg", photo, "video/mp4", video)
                .goods("机油", "L", "4", "SKU-5W30", "1", "")
                .mark("机油", 20, 100, "2025-06-01");
        order.section(check, order.camera("C5401", 1), "2024-05-01 09:00:00", "2024-05-01 09:25:00");
        order.complete();
        bridge.workRecord(String.valueOf(order.receiveBaseId));
        WorkDetailActivity detail = TestBackend.launch(TestBackend.awaitStarted(main, WorkDetailActivity.class));
        // Waiting on the service list first means the step, goods and mark lists are checked only
        // after the detail has loaded.
        TestBackend.await(() -> count(detail, R.id.rlv_already_service) == 1);
        assertEquals(1, count(detail, R.id.rlv_step));
        assertEquals(1, count(detail, R.id.rlv_goods));
        assertEquals(1, count(detail, R.id.rlv_mark));
        View mark = row(detail.findViewById(R.id.rlv_mark), 0).findViewById(R.id.maskView);
        // The mark's mask view must be measured at exactly the height set in its layout params.
        assertEquals(mark.getLayoutParams().height, mark.getMeasuredHeight());
        assertEquals(2, count(detail, R.id.rlv_head));

        // Tapping the first step's image opens the step media viewer with "step" set to 0.
        TestBackend.click(row(detail.findViewById(R.id.rlv_step), 0).findViewById(R.id.img));
        Intent pictures = TestBackend.awaitStarted(detail, WorkDetaiImgActivity.class);
        assertEquals(0, pictures.getIntExtra("step", -1));
        Activity pager = TestBackend.launch(pictures);
        ViewPager media = ((ViewPager) pager.findViewById(R.id.vp_work_img)).findViewById(R.id.vp_detail_in);
        ViewGroup step = (ViewGroup) media.getParent();
        // The page counter is the view directly after the media pager in its parent. It reads
        // position over total, one-based, so "1/2" becomes "2/2" on the video.
        TextView counter = (TextView) step.getChildAt(step.indexOfChild(media) + 1);
        assertEquals("1/2", counter.getText().toString());
        media.setCurrentItem(1);
        assertEquals("2/2", counter.getText().toString());
        // Tapping the video page opens VideoActivity with the stored video's URL as "path".
        TestBackend.click(media.getChildAt(1).findViewById(R.id.rl_parent));
        assertEquals(video, TestBackend.awaitStarted(pager, VideoActivity.class).getStringExtra("path"));

        TestBackend.click(detail.findViewById(R.id.tv_detect_context));
        // The report URL carries the work order's id as workBaseId and the plate as carNum.
        assertTrue(TestBackend.awaitStarted(detail, ReportDetailActivity.class).getStringExtra("url")
                .endsWith("report-index.html?workBaseId=" + order.id + "&carNum=粤B54321"));
        TestBackend.click(detail.findViewById(R.id.bt_live));
        Intent replay = TestBackend.awaitStarted(detail, EZLivePlayActivity.class);
        // The replay screen receives the recorded sections in "date". Here that is the single
        // C5401 section.
        assertEquals(1, ((List<?>) replay.getSerializableExtra("date")).size());
    }

    @Test
    public void theTitleStripsArrowPagesThroughTwelveServicesAndBack() {
        AndroidJAInteface bridge = minePage("13700000056");
        WorkRoutes.WorkOrder order = backend.work.addWorkOrder(backend.userByMobile("13700000056"), 0, 7, "粤B56565",
                "星耀店", "5号工位", 60);
        for (int i = 1; i <= 12; i++) {
            order.service("洗车" + i, "CLEAN", "李师傅", "");
        }
        order.complete();
        bridge.workRecord(String.valueOf(order.receiveBaseId));
        WorkDetailActivity detail = TestBackend.launch(TestBackend.awaitStarted(main, WorkDetailActivity.class));
        ViewGroup strip = detail.findViewById(R.id.wdv_view);
        TestBackend.await(() -> strip.getChildCount() > 0);
        // For twelve services the strip shows seven children, and the last one is tapped as the
        // forward arrow.
        assertEquals(7, strip.getChildCount());
        TestBackend.click(strip.getChildAt(6));
        // One forward tap shows the last service number, 12, in the sixth child. A second tap
        // returns to the start, making the first child visible and showing "1".
        assertEquals("12", ((TextView) strip.getChildAt(5)).getText().toString());
        TestBackend.click(strip.getChildAt(6));
        assertEquals(View.VISIBLE, strip.getChildAt(0).getVisibility());
        assertEquals("1", ((TextView) strip.getChildAt(0)).getText().toString());
    }

    @Test
    public void gotoLiveWithAWorkIdListsItsSectionsAndPlaysTheChosenRecording() {
        AndroidJAInteface bridge = minePage("13700000055");
        WorkRoutes.WorkOrder order = backend.work.addWorkOrder(backend.userByMobile("13700000055"), 0, 7, "粤B55555",
                "星耀店", "4号工位", 60);
        WorkRoutes.Service wash = order.service("洗车", "CLEAN", "孙师傅", "");
        WorkRoutes.Service oil = order.service("换机油", "MAINTAIN", "周师傅", "");
        // The wash section has no camera, while the oil section uses camera C5501. The list
        // therefore has two rows, and the second shows station 4号工位.
        order.section(wash, null, "2024-05-02 10:00:00", "2024-05-02 10:20:00");
        order.section(oil, order.camera("C5501", 2), "2024-05-02 10:30:00", "2024-05-02 10:55:00");
        order.complete();
        bridge.gotoLive(String.valueOf(order.id));
        ActivityController<EZLivePlayActivity> screen = Robolectric.buildActivity(EZLivePlayActivity.class,
                TestBackend.awaitStarted(main, EZLivePlayActivity.class)).setup();
        EZLivePlayActivity replay = screen.get();
        RecyclerView sections = replay.findViewById(R.id.rlv_live);
        TestBackend.await(() -> count(replay, R.id.rlv_live) == 2);
        assertEquals("4号工位", ((TextView) row(sections, 1).findViewById(R.id.tv_service_num)).getText().toString());

        // Tapping the camera-less section only shows the "暂无直播回放" toast. Tapping the recorded one
        // shows the seek bar.
        TestBackend.click(row(sections, 0));
        assertTrue(ShadowToast.showedToast("暂无直播回放"));
        TestBackend.click(row(sections, 1));
        TestBackend.await(() -> replay.findViewById(R.id.ll_seekbar).getVisibility() == View.VISIBLE);
        // The total is the section's length, 10:30 to 10:55, which is 25:00.
        assertEquals("25:00", ((TextView) replay.findViewById(R.id.tv_total)).getText().toString());
        EZPlayer player = ReflectionHelpers.getField(replay, "player");
        long at = player.getOSDTime().getTimeInMillis();
        // The player's on-screen time must fall inside the chosen section's window.
        assertTrue(at >= TimeDownUtils.getTimeMillis("2024-05-02 10:30:00") && at <= TimeDownUtils.getTimeMillis("2024-05-02 10:55:00"));

        // Pausing shows the start button.
        TestBackend.click(replay.findViewById(R.id.iv_video_pause));
        assertEquals(View.VISIBLE, replay.findViewById(R.id.iv_start).getVisibility());
        ((SeekBar) replay.findViewById(R.id.seekbar)).setProgress(40);
        assertEquals("10:00", ((TextView) replay.findViewById(R.id.tv_current)).getText().toString());
        // Taking the screen through pause, stop, restart and resume hides the surface view sfv.
        // Tapping start afterwards must leave a player in the "player" field.
        screen.pause().stop().restart().resume();
        assertEquals(View.GONE, replay.findViewById(R.id.sfv).getVisibility());
        TestBackend.click(replay.findViewById(R.id.iv_start));
        TestBackend.await(() -> ReflectionHelpers.getField(replay, "player") != null);
    }
}
