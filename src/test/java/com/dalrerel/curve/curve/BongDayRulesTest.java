/*
 * Uploads per-minute band records to the test server and checks how the day is rebuilt from them:
 * the timeline's sessions and blocks, the day's sums, the summary endpoint and the share links. It
 * also checks how sdk.algorithm expands a session, and how the day page uses its cache, warns
 * about a spoiled day and reloads on an event. minutes builds the uploads, and types flattens
 * block lists to their type codes so that order can be compared.
 */
package com.dalrerel.curve.curve;

import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.register;
import static com.dalrerel.bong.AppDriver.waitFor;
import static com.dalrerel.curve.curve.BongDayTest.HOUR;
import static com.dalrerel.curve.curve.BongDayTest.MINUTE;
import static com.dalrerel.curve.curve.BongDayTest.day;
import static com.dalrerel.curve.curve.BongDayTest.height;
import static com.dalrerel.curve.curve.BongDayTest.page;
import static com.dalrerel.curve.curve.BongDayTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.sdk.algorithm.BongDaily;
import com.dalrerel.sdk.algorithm.BongDailyBlock;
import com.dalrerel.sdk.algorithm.BongDailySum;
import com.dalrerel.sdk.algorithm.TimeLineBlock;
import com.dalrerel.sdk.algorithm.TimeLineDay;
import com.dalrerel.sdk.codec.ApiParamBuilder;
import com.dalrerel.sdk.model.BongData;
import com.dalrerel.sdk.sdk.BongSdk;
import com.dalrerel.sdk.sdk.endpoints.ApiUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The rules a day rests on: the server's blocks and sums, sdk.algorithm's reading of them, and the day page's fallbacks. */
@RunWith(BongTestRunner.class)
public class BongDayRulesTest {

    /** count minutes from start as the band records them (worn unless taken off). */
    private static List<BongData> minutes(long start, int count, int step, int move, int walk, int run, int swim,
                                          int quiet, int alert, int worn, int charging) {
        // Every minute gets the same values, timed start plus i minutes; worn and charging are int
        // flags, 1 meaning set.
        List<BongData> list = new ArrayList<BongData>();
        for (int i = 0; i < count; i++) {
            BongData m = new BongData();
            m.setDataTime(start + i * MINUTE);
            m.setStep(step);
            m.setMove(move);
            m.setWalk(walk);
            m.setRun(run);
            m.setSwim(swim);
            m.setQuiet(quiet);
            m.setAlert(alert);
            m.setBongFlag(worn);
            m.setChargeFlag(charging);
            list.add(m);
        }
        return list;
    }

    /**
     * Keeps the blocks' order, so the asserts also check the newest-first ordering.
     */
    private static List<Integer> types(List<TimeLineBlock> blocks) {
        List<Integer> types = new ArrayList<Integer>();
        for (TimeLineBlock b : blocks) {
            types.add(b.type);
        }
        return types;
    }

    @Test
    public void minutesOfOneKindBecomeBlocksSessionsAndSums() throws Exception {
        // Registering logs the SDK in, so the uploads below go to this account.
        next(register("13900001811", "secret", "小周"), TabActivity.class);
        BongSdk sdk = BongSdk.getInstance();
        long day = day(-1);
        List<BongData> band = new ArrayList<BongData>();
        // Layout of the day: 45 minutes of sleep from the first hour; from the eighth hour 10
        // quiet, 5 active, then 10 each of walk, stride and run; swim at noon; then 5 minutes off
        // the wrist and 5 charging.
        band.addAll(minutes(day + HOUR, 30, 0, 0, 0, 0, 0, 1, 0, 1, 0));                     // deep sleep
        band.addAll(minutes(day + HOUR + 30 * MINUTE, 15, 0, 0, 0, 0, 0, 1, 1, 1, 0));       // light sleep
        band.addAll(minutes(day + 8 * HOUR, 10, 0, 0, 0, 0, 0, 0, 0, 1, 0));                 // quiet
        band.addAll(minutes(day + 8 * HOUR + 10 * MINUTE, 5, 0, 3, 0, 0, 0, 0, 0, 1, 0));    // activity
        band.addAll(minutes(day + 8 * HOUR + 15 * MINUTE, 10, 60, 5, 40, 0, 0, 0, 0, 1, 0)); // walk
        band.addAll(minutes(day + 8 * HOUR + 25 * MINUTE, 10, 120, 5, 60, 0, 0, 0, 0, 1, 0)); // stride
        band.addAll(minutes(day + 8 * HOUR + 35 * MINUTE, 10, 160, 9, 10, 50, 0, 0, 0, 1, 0)); // run
        band.addAll(minutes(day + 12 * HOUR, 10, 0, 9, 0, 0, 50, 0, 0, 1, 0));                // swim
        band.addAll(minutes(day + 13 * HOUR, 5, 0, 0, 0, 0, 0, 0, 0, 0, 0));                  // taken off
        band.addAll(minutes(day + 13 * HOUR + 5 * MINUTE, 5, 0, 0, 0, 0, 0, 0, 0, 1, 1));     // charging
        assertTrue(sdk.uploadBongData(band));
        String date = new SimpleDateFormat("yyyyMMdd").format(day);

        // Sessions newest first; a session of several blocks holds them, newest first.
        TimeLineDay timeline = sdk.fetchTimeLineDay(date);
        // Six sessions, newest first: charging, taken off, swim, the walk-stride-run session
        // (typed as its walk), the activity and quiet, and sleep.
        assertEquals(Arrays.asList(5, 4, 205, 302, 301, 100), types(timeline.timeLineEvents));
        TimeLineBlock foot = timeline.timeLineEvents.get(3);
        assertEquals(Arrays.asList(204, 202, 302), types(foot.blocks));
        assertEquals(Arrays.asList(304, 301), types(timeline.timeLineEvents.get(4).blocks));
        assertEquals(Arrays.asList(102, 101), types(timeline.timeLineEvents.get(5).blocks));
        // The swim session stands alone, with no inner blocks.
        assertTrue(timeline.timeLineEvents.get(2).blocks == null);
        // 10×60 + 10×120 + 10×160 = 3400 steps, all in the foot session.
        assertEquals(3400, foot.step);
        // 30 deep plus 15 light minutes give 45 minutes of sleep.
        assertEquals(45 * MINUTE, timeline.timeLineEvents.get(5).getSleepTime());

        BongDailySum sum = timeline.bongDailySum;
        double weight = sdk.user.getTargetWeight() > 0 ? sdk.user.getTargetWeight() : 60;
        assertEquals(3400, sum.step);
        assertEquals(45, sum.sleepNum);
        assertEquals(30, sum.dsNum);
        assertEquals(15, sum.lsNum);
        assertEquals(10, sum.stillTime);
        // 5 active plus 10 each of walk, stride, run and swim give 45 minutes.
        assertEquals(45, sum.activityMinutes);
        assertEquals(9, sum.actPoint);
        // Walk and stride make 1800 steps at factor 0.415, run 1600 at 0.65, both scaled by
        // height.
        assertEquals((1800 * 0.415 + 1600 * 0.65) * height(), sum.distance, 0.1);
        // Weight falls back to 60 when no target is set; then this is 110 + 102 + 60 = 272.
        assertEquals(110 * weight / 60 + 3400 * weight * 0.0005 + 10 * weight * 0.1, sum.calories, 0.1);
        // Over, with nothing after it yet: the band still holds the rest. Once later minutes came, finished.
        assertEquals(-1, sum.finishFlag);
        assertTrue(sdk.uploadBongData(minutes(day(0), 1, 0, 0, 0, 0, 0, 0, 0, 1, 0)));
        assertTrue(sdk.fetchTimeLineDay(date).bongDailySum.isFinish());

        // sdk.algorithm: expanding a session puts its blocks in its place, the first marked.
        List<TimeLineBlock> expanded = timeline.getTimeLineBlocks(foot.endTime);
        // Expanding at the foot session's end time puts its three blocks in its place, in the same
        // newest-first order.
        assertEquals(Arrays.asList(5, 4, 205, 204, 202, 302, 301, 100), types(expanded));
        assertTrue(expanded.get(3).isFirstItemBlock() && expanded.get(3).isBlock() && expanded.get(3).isBong());
        assertEquals("跑步 10分钟", expanded.get(3).getLineTitle(RuntimeEnvironment.getApplication()));
        assertEquals("散步 10分钟", expanded.get(5).getLineTitle(RuntimeEnvironment.getApplication()));
        assertFalse(timeline.timeLineEvents.get(0).isMore());
        // getCaloriesForJ is the day's calories times 1000, truncated, so 272 would give 272000.
        assertEquals((int) (sum.calories * 1000), sdk.fetchTimeLineDay(date).getCaloriesForJ());

        // The summary: the same sessions; merging links a session's head and its blocks.
        Map<String, String> params = new HashMap<String, String>();
        params.put("date", date);
        // The summary endpoint takes the date in the same yyyyMMdd form and is decoded with the
        // default key.
        BongDaily daily = ApiParamBuilder.decodeResponseWithDefaultKey(sdk.postToUrl(ApiUrls.BONG_DAILY, params).data, BongDaily.class);
        BongSdk.mergeDailySessions(daily);
        assertEquals(6, daily.bongDaySessionList.size());
        BongDailyBlock sleep = daily.bongDaySessionList.get(5).sessionDayBlockList.get(0);
        assertTrue(sleep.isSleepType());
        // The sleep head holds both sleep blocks, newest first, and starts at the deep sleep's
        // first minute.
        assertEquals(2, sleep.childSession.size());
        assertTrue(daily.bongDaySessionList.get(2).sessionDayBlockList.get(0).isUnexpandable());
        assertEquals(day + HOUR, sleep.startTime);
        assertEquals(Arrays.asList(12, 11), Arrays.asList(sleep.childSession.get(0).type, sleep.childSession.get(1).type));

        // A block's snapshot link, until new minutes change the block: then the day must be loaded again.
        TimeLineBlock swim = timeline.timeLineEvents.get(2);
        assertTrue(sdk.getBlockSnapshotUrl(swim.blockId).contains("/share/block?id=" + swim.blockId));
        // One more minute at noon changes the swim block, so its old id no longer yields a share
        // link.
        assertTrue(sdk.uploadBongData(minutes(day + 12 * HOUR, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0)));
        assertEquals("5731", sdk.getBlockSnapshotUrl(swim.blockId));
        assertTrue(sdk.getDayShareUrl(day).shareBongDayUrl.endsWith("&date=" + date));
    }

    @Test
    public void theDayPageFallsBackToItsCacheWarnsToRestartAndReloadsOnTheEvent() throws Exception {
        TabActivity tab = next(register("13900001812", "secret", "小周"), TabActivity.class);
        // Takes a page of the home tab's day view, the one showing today.
        BongDayFragment today = page((BongDayActivity) tab.getLocalActivityManager().getActivity("home"), 999);
        // Waits until the page's adapter has loaded a day, so the cached day below replaces a
        // settled state.
        waitFor(() -> today.adapter.day);
        BongSdk sdk = BongSdk.getInstance();

        // The server can't be reached: the cached day shows, and the error bar says why.
        TimeLineDay cached = new TimeLineDay();
        cached.bongDailySum = new BongDailySum();
        TimeLineBlock walk = new TimeLineBlock();
        walk.type = 302;
        walk.step = 1234;
        walk.startTime = day(0);
        walk.endTime = day(0) + 29 * MINUTE;
        cached.timeLineEvents = new ArrayList<TimeLineBlock>(Collections.singletonList(walk));
        new DayLoadTask(today, today.queryDate, cached).a(null, new com.litesuits.http.b.c_2("timeout", null));
        // A start and end 29 minutes apart show as 30 minutes, since the row counts both end
        // minutes.
        assertEquals(Arrays.asList("散步 30分钟 / 1234 步"), rows(today));
        assertEquals(View.VISIBLE, today.headerView.findViewById(R.id.top_error_bar).getVisibility());
        assertEquals(today.getString(R.string.exp_network),
                ((TextView) today.headerView.findViewById(R.id.error_tips)).getText().toString());

        // A day the band's clock spoiled asks once a day to restart the band.
        cached.bongDailySum.finishFlag = -2;
        today.showDay(cached);
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(today.getString(R.string.bong_need_restart_des), String.valueOf(shadowOf(warning).getMessage()));
        warning.dismiss();
        // Shown again on the same day, the page does not raise a new warning, so the latest dialog
        // is still the dismissed one.
        today.showDay(cached);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // New minutes reached the server (a sync elsewhere): the event reloads the day.
        assertTrue(sdk.uploadBongData(minutes(day(0), 1, 30, 2, 20, 0, 0, 0, 0, 1, 0)));
        // The event is posted again on every poll until the page shows the uploaded minute with
        // its 30 steps.
        waitFor(() -> {
            sdk.deviceHelper.post("REFRESH_DATA");
            return rows(today).equals(Arrays.asList("散步 1分钟 / 30 步"));
        });
    }
}
