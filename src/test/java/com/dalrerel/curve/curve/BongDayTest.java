package com.dalrerel.curve.curve;

import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.register;
import static com.dalrerel.bong.AppDriver.waitFor;
import static com.dalrerel.bong.active.BandBindTest.boundBongX;
import static com.dalrerel.bong.active.BandBindTest.pullAndUpload;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrerel.band.Band;
import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.sdk.BongTogetherWebViewActivity;
import com.dalrerel.sdk.sdk.BongSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The home tab's days (BongDayActivity, BongDayFragment), from the band stand-in's minutes through the API server. */
@RunWith(BongTestRunner.class)
public class BongDayTest {
    static final long MINUTE = 60000L, HOUR = 60 * MINUTE;

    /** Midnight, days from today (negative: before). */
    static long day(int days) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    /** Minutes on foot from start, steps a minute (and as many walking seconds, capped at 60). */
    static Band.Minute[] walk(long start, int minutes, int steps) {
        Band.Minute[] m = new Band.Minute[minutes];
        for (int i = 0; i < minutes; i++) {
            m[i] = new Band.Minute(start + i * MINUTE, steps, 5, Math.min(60, steps), 0, 0, 0, 0, 200, true, false);
        }
        return m;
    }

    /** Minutes running from start, steps a minute. */
    static Band.Minute[] run(long start, int minutes, int steps) {
        Band.Minute[] m = new Band.Minute[minutes];
        for (int i = 0; i < minutes; i++) {
            m[i] = new Band.Minute(start + i * MINUTE, steps, 20, 0, 60, 0, 0, 0, 600, true, false);
        }
        return m;
    }

    /** Minutes asleep from start: lying quiet, with stirring (alert) when light. */
    static Band.Minute[] sleep(long start, int minutes, boolean light) {
        Band.Minute[] m = new Band.Minute[minutes];
        for (int i = 0; i < minutes; i++) {
            m[i] = new Band.Minute(start + i * MINUTE, 0, 0, 0, 0, 0, 1, light ? 1 : 0, 10, true, false);
        }
        return m;
    }

    /** The user's height in metres, as the server takes it (170 cm when none is known). */
    static double height() {
        int cm = BongSdk.getInstance().user.getHeight();
        return (cm > 0 ? cm : 170) / 100.0;
    }

    /** The home tab of a new user's BongX, once a pull on today's page moved the band's minutes to the server. */
    static BongDayActivity synced(Band band, String phone, int minutes) throws Exception {
        TabActivity tab = boundBongX(band, phone);
        BongDayActivity home = (BongDayActivity) tab.getLocalActivityManager().getActivity("home");
        pullAndUpload(tab, phone, minutes);
        return home;
    }

    static BongDayFragment page(BongDayActivity home, int position) {
        return (BongDayFragment) home.viewPager.getAdapter().instantiateItem(home.viewPager, position);
    }

    /** Pages back a day with the header's left arrow; the page it shows. */
    static BongDayFragment previous(BongDayActivity home) {
        int position = home.viewPager.getCurrentItem();
        page(home, position).headerView.findViewById(R.id.mIvLeft).performClick();
        return page(home, position - 1);
    }

    /** The text the app handed to Android's share sheet. */
    static String shared(Activity from) throws Exception {
        Intent chooser = waitFor(() -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (Intent.ACTION_CHOOSER.equals(i.getAction())) {
                    return i;
                }
            }
            return null;
        });
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** The rows the day's list shows, top to bottom, each as "title / total". */
    static List<String> rows(BongDayFragment day) {
        ListView list = (ListView) day.getView().findViewById(R.id.mLvBongDay);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < day.adapter.getCount(); i++) {
            View row = day.adapter.getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.tv_line_description)).getText() + " / "
                    + ((TextView) row.findViewById(R.id.tv_line_total_time)).getText());
        }
        return rows;
    }

    @Test
    public void aNightsSleepAndAMorningWalkBecomeTheDayTheHomeTabShows() throws Exception {
        Band band = Band.switchOn(Band.BONG_X, "C0:FF:EE:00:01:01");
        long day = day(-2);
        band.record(sleep(day, 60, true));
        band.record(sleep(day + HOUR, 120, false));
        band.record(sleep(day + 3 * HOUR, 60, true));
        band.record(sleep(day + 4 * HOUR, 120, false));
        band.record(walk(day + 7 * HOUR, 60, 80));
        BongDayActivity home = synced(band, "13900001801", 420);

        previous(home);
        BongDayFragment shown = previous(home);
        waitFor(() -> shown.adapter.getCount() == 2);
        assertEquals(Arrays.asList("散步 1小时 / 4800 步", "眠 / 6小时"), rows(shown));
        // The ring: 6 h asleep, 60 minutes up and about (12 activity points), and the energy of
        // 420 minutes at 1 kcal per kg an hour plus 0.0005 kcal per kg a step.
        double weight = BongSdk.getInstance().user.getTargetWeight() > 0 ? BongSdk.getInstance().user.getTargetWeight() : 60;
        assertEquals(360, shown.circleView.sleepTime);
        assertEquals(60, shown.circleView.actTime);
        assertEquals(12, shown.circleView.getBongCount());
        assertEquals((int) (Math.round((420 * weight / 60 + 4800 * weight * 0.0005) * 10) / 10.0), shown.circleView.calorie);
    }

    @Test
    public void aDayWithoutDataShowsTheEmptyDayWhoseHeaderSharesAndJumps() throws Exception {
        TabActivity tab = next(register("13900001802", "secret", "小周"), TabActivity.class);
        BongDayActivity home = (BongDayActivity) tab.getLocalActivityManager().getActivity("home");
        BongDayFragment today = page(home, 999);
        waitFor(() -> today.adapter.day);
        assertTrue(today.adapter.day.isEmpty());
        assertEquals(0, today.adapter.day.bongDailySum.finishFlag);
        assertTrue(rows(today).isEmpty());
        assertEquals(0, today.circleView.calorie + today.circleView.actTime + today.circleView.sleepTime);
        assertEquals(View.GONE, today.headerView.findViewById(R.id.top_error_bar).getVisibility());

        // The header shares the day's link, and its title jumps to a day picked from the calendar.
        today.shareButton.performClick();
        String date = new SimpleDateFormat("yyyyMMdd").format(day(0));
        String text = shared(home);
        assertTrue(text, text.contains("小周 和 bong 在一起的第 N 天（" + date + "）") && text.contains("&date=" + date));
        today.centerSwitcher.performClick();
        AlertDialog jump = waitFor(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return home.getString(R.string.turn_to_which).equals(String.valueOf(shadowOf(d).getTitle())) ? d : null;
        });
        Calendar fiveDaysAgo = Calendar.getInstance();
        fiveDaysAgo.setTimeInMillis(day(-5));
        ((DatePicker) shadowOf(jump).getView()).updateDate(fiveDaysAgo.get(Calendar.YEAR),
                fiveDaysAgo.get(Calendar.MONTH), fiveDaysAgo.get(Calendar.DAY_OF_MONTH));
        jump.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> home.viewPager.getCurrentItem() == 994);
    }

    @Test
    public void pagingBackLoadsEachEarlierDayFromItsOwnMinutes() throws Exception {
        Band band = Band.switchOn(Band.BONG_X, "C0:FF:EE:00:01:03");
        band.record(run(day(-3) + 18 * HOUR, 20, 150));
        band.record(walk(day(-2) + 9 * HOUR, 30, 110));
        BongDayActivity home = synced(band, "13900001803", 50);

        previous(home);
        BongDayFragment twoDaysAgo = previous(home);
        waitFor(() -> twoDaysAgo.adapter.getCount() == 1);
        assertEquals(Arrays.asList("健走 30分钟 / 3300 步"), rows(twoDaysAgo));
        BongDayFragment threeDaysAgo = previous(home);
        waitFor(() -> threeDaysAgo.adapter.getCount() == 1);
        assertEquals(Arrays.asList("跑步 20分钟 / " + String.format("%.2f 公里", 3000 * height() * 0.65 / 1000)), rows(threeDaysAgo));
        assertEquals(1, threeDaysAgo.adapter.day.bongDailySum.finishFlag);
    }

    /** A BongX's ten-minute walk at 10:00 two days ago, synced: that day's page, showing its one block. */
    private static BongDayFragment walkTwoDaysAgo(String mac, String phone) throws Exception {
        Band band = Band.switchOn(Band.BONG_X, mac);
        band.record(walk(day(-2) + 10 * HOUR, 10, 90));
        BongDayActivity home = synced(band, phone, 10);
        previous(home);
        BongDayFragment day = previous(home);
        waitFor(() -> day.adapter.getCount() == 1);
        return day;
    }

    @Test
    public void aWrongBlockIsReportedToTheServer() throws Exception {
        BongDayFragment day = walkTwoDaysAgo("C0:FF:EE:00:01:04", "13900001804");
        BongDayActivity home = (BongDayActivity) day.getActivity();

        // A long press on the walk: it was a run, says the user.
        ListView list = (ListView) day.getView().findViewById(R.id.mLvBongDay);
        list.getOnItemLongClickListener().onItemLongClick(list, day.adapter.getView(0, null, list), 1, 0);
        SubmitErrorActivity report = next(home, SubmitErrorActivity.class);
        assertEquals("10:00", report.startTimeInput.getText().toString());
        assertEquals("10:09", report.endTimeInput.getText().toString());
        report.sportSpinner.setSelection(4);
        report.submitButton.performClick();
        waitFor(() -> report.getString(R.string.block_submit_suc).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aTapOnABlockOpensItsDetailWhoseTopRightButtonSharesAndReports() throws Exception {
        BongDayFragment day = walkTwoDaysAgo("C0:FF:EE:00:01:05", "13900001805");
        BongDayActivity home = (BongDayActivity) day.getActivity();

        // A tap on the walk opens the snapshot page that the server gave for the block.
        ListView list = (ListView) day.getView().findViewById(R.id.mLvBongDay);
        list.getOnItemClickListener().onItemClick(list, day.adapter.getView(0, null, list), 1, 0);
        BongTogetherWebViewActivity detail = next(home, BongTogetherWebViewActivity.class);
        String url = System.getProperty("bong.server", "http://127.0.0.1:18080") + "/share/block?id=" + day.adapter.getBlock(0).blockId;
        assertEquals(url, shadowOf((WebView) ((ViewGroup) detail.findViewById(R.id.webview)).getChildAt(0)).getLastLoadedUrl());

        // Its top-right button offers to share the page and to report the block.
        detail.rightImageView.performClick();
        assertArrayEquals(new CharSequence[]{"分享", "反馈"}, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(shared(detail).contains(url));
        detail.rightImageView.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("10:00", next(detail, SubmitErrorActivity.class).startTimeInput.getText().toString());
    }
}
