/*
 * Tests the app lock set up from the settings hub. The first test installs an app, ticks it in the
 * app-lock list and draws a pattern twice to set it. Bringing that app to the front then makes the
 * daemon's poll open the lock screen, which refuses a wrong pattern and finishes on the right one.
 * The second test checks what a new pattern needs: at least four points, drawn the same twice. The
 * drawing helper turns point numbers into touches on a 3×3 grid.
 */
package com.dalrerel.bong.settings;

import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.register;
import static com.dalrerel.bong.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.dalrerel.band.Band;
import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.bong.active.BandBindTest;
import com.dalrerel.sdk.lock.AppLockActivity;
import com.dalrerel.sdk.service.BongDaemonService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The app lock: apps picked in the app-lock list open only after the user's pattern. */
@RunWith(BongTestRunner.class)
public class AppLockTest {

    /** A finger draws the pattern through the points (1–9, row by row) on the lock screen. */
    static void draw(AppLockActivity lock, int... points) {
        View pad = lock.findViewById(R.id.touch_lock_view);
        // The grid is square and centred in the pad, and its side is the pad's shorter edge.
        float cell = Math.min(pad.getWidth(), pad.getHeight()) / 3f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++) {
            int p = points[i] - 1;
            // Point numbers run 1–9 row by row, so p % 3 is the column and p / 3 the row. Point 6
            // gives p = 5: column 2, row 1, centred at cell × 2.5 across and cell × 1.5 down.
            float x = (pad.getWidth() - cell * 3) / 2 + cell * (p % 3 + 0.5f);
            float y = (pad.getHeight() - cell * 3) / 2 + cell * (p / 3 + 0.5f);
            // The first point starts the stroke and each later one extends it, one millisecond
            // apart.
            pad.dispatchTouchEvent(MotionEvent.obtain(now, now + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
            if (i == points.length - 1) {
                // The finger lifts at the last point, which ends the pattern.
                pad.dispatchTouchEvent(MotionEvent.obtain(now, now + i + 1, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
    }

    /** Android's installer has put an app on the phone. */
    private static void install(Context context, String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        // Registers the package with a readable label so it can appear among the apps the choice
        // list offers.
        shadowOf(context.getPackageManager()).installPackage(info);
    }

    /** The user brings the app pkg to the front, the screen on: the lock screen that the daemon's poll opens. */
    private static AppLockActivity openApp(Application app, String pkg) throws Exception {
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(pkg, pkg + ".MainActivity");
        // The only running task has this app's activity on top, which is the front app the
        // daemon's poll reads.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(top));
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        // Android's alarm runs the daemon's poll.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Robolectric's alarm manager does not fire alarms, so this finds the scheduled pending
        // intent whose saved intent has the polling action and runs it by hand below. waitFor
        // retries until such an alarm exists.
        Intent poll = waitFor(() -> {
            for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                Intent saved = alarm.operation == null ? null : shadowOf(alarm.operation).getSavedIntent();
                if (saved != null && "cn.bong.android.action.polling".equals(saved.getAction())) {
                    return saved;
                }
            }
            return null;
        });
        // Start id 2 follows the daemon's first start with id 1.
        Robolectric.buildService(BongDaemonService.class, poll).create().startCommand(0, 2);
        Intent lock = waitFor(() -> shadowOf(app).getNextStartedActivity());
        // The poll must have started the lock screen and nothing else first.
        assertEquals(AppLockActivity.class.getName(), lock.getComponent().getClassName());
        return Robolectric.buildActivity(AppLockActivity.class, lock).setup().get();
    }

    @Test
    public void aLockedAppOpensOnlyWithItsPattern() throws Exception {
        Band band = Band.switchOn(Band.BONG_X, "C0:FF:EE:21:00:01");
        TabActivity tab = BandBindTest.boundBongX(band, "13900005311");
        Application app = RuntimeEnvironment.getApplication();
        install(app, "com.example.diary", "日记");
        Intent daemon;
        // Started services are taken one by one until the daemon's own start is found.
        do {
            daemon = shadowOf(app).getNextStartedService();
        } while (!BongDaemonService.class.getName().equals(daemon.getComponent().getClassName()));
        Robolectric.buildService(BongDaemonService.class, daemon).create().startCommand(0, 1);

        // Common settings → app lock: the user ticks the diary and sets a pattern.
        AppLockChoiceActivity choice = BandFeaturesTest.fromHub(tab, c -> c.clickAppLcok(null), AppLockChoiceActivity.class);
        ListView list = (ListView) choice.findViewById(R.id.listView);
        // The list fills after the screen opens, so this waits for the diary's row and takes its
        // index.
        int row = waitFor(() -> {
            for (int i = 0; i < choice.adapter.getCount(); i++) {
                if ("com.example.diary".equals(((AppLockChoiceActivity.AppLock) choice.adapter.getItem(i)).pkg)) {
                    return i;
                }
            }
            return null;
        });
        choice.adapter.getView(row, null, list).findViewById(R.id.cbSelect).performClick();
        choice.setPsd(null);
        AppLockActivity setting = next(choice, AppLockActivity.class);
        draw(setting, 1, 2, 3, 6, 9);
        // The second, identical drawing confirms the pattern, and the setting screen finishes at
        // once.
        draw(setting, 1, 2, 3, 6, 9);
        assertTrue(setting.isFinishing());
        // The result reaches the choice screen as if the pattern screen had been started for a
        // result.
        shadowOf(choice).receiveResult(new Intent(choice, AppLockActivity.class), shadowOf(setting).getResultCode(),
                shadowOf(setting).getResultIntent());
        choice.yesOpen(null);

        // The diary comes to the front: the lock screen covers it; a wrong pattern is refused, the right one unlocks.
        AppLockActivity lock = openApp(app, "com.example.diary");
        draw(lock, 1, 4, 7, 8, 9);
        // A wrong pattern shows the failure toast and leaves the lock screen open.
        waitFor(() -> lock.getString(R.string.lock_sure_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(lock.isFinishing());
        draw(lock, 1, 2, 3, 6, 9);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void aNewPatternMustHaveFourPointsAndBeDrawnTheSameTwice() throws Exception {
        // A newly registered user with no band is enough here.
        TabActivity tab = next(register("13900005312", "secret", "小林"), TabActivity.class);
        AppLockChoiceActivity choice = BandFeaturesTest.fromHub(tab, c -> c.clickAppLcok(null), AppLockChoiceActivity.class);
        choice.setPsd(null);
        AppLockActivity setting = next(choice, AppLockActivity.class);
        // Three points are too few, so the screen shows the set-failure toast.
        draw(setting, 1, 2, 3);
        waitFor(() -> setting.getString(R.string.lock_set_fail).equals(ShadowToast.getTextOfLatestToast()));
        draw(setting, 1, 5, 9, 8);
        draw(setting, 1, 5, 9, 6);
        // A second drawing that differs from the first gives the reset toast, and the screen stays
        // open for a new pair.
        waitFor(() -> setting.getString(R.string.lock_sure_reset).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(setting.isFinishing());
        // Drawn anew, twice the same: taken.
        draw(setting, 1, 5, 9, 6);
        draw(setting, 1, 5, 9, 6);
        assertTrue(setting.isFinishing());
        // The result carries the pattern as its point numbers joined in order: 1, 5, 9, 6 gives
        // "1596".
        assertEquals("1596", shadowOf(setting).getResultIntent().getStringExtra("key_lock_psd"));
    }
}
