/*
 * Drives a bound Bong II through the app's own screens. boundBongII registers a user, binds the
 * band from the product list and waits for the first sync to end. Each test then changes a feature
 * from its screen. It checks what the Band object recorded and what BongSdk holds as the user's
 * preference or alarms. Between steps the tests wait for appHelper.syncing to clear, so each check
 * runs after any sync has finished.
 */
package com.dalrerel.bong.settings;

import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.register;
import static com.dalrerel.bong.AppDriver.waitFor;
import static com.dalrerel.bong.active.BandBindTest.bind;
import static com.dalrerel.bong.settings.BandFeaturesTest.fromHub;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.View;

import com.dalrerel.band.Band;
import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.bong.active.Bong2BindActivity;
import com.dalrerel.bong.active.BongBindSucActivity;
import com.dalrerel.sdk.api.user.UserPreference;
import com.dalrerel.sdk.sdk.BongSdk;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.time.Duration;

/** A Bong II's proactive broadcast and light clock, switched from their screens: the band and the server's preferences take them. */
@RunWith(BongTestRunner.class)
public class BongIIFeaturesTest {

    /** Binds a Bong II through the app's screens, once its first sync is over; the main screen. */
    public static TabActivity boundBongII(String phone) throws Exception {
        BluetoothAdapter.getDefaultAdapter().enable();
        TabActivity tab = next(register(phone, "secret", "小周"), TabActivity.class);
        // Product id 2 in the product list opens the Bong II bind screen, which the
        // Bong2BindActivity class argument requires.
        Bong2BindActivity bind = BandFeaturesTest.bindScreen(tab, 2, Bong2BindActivity.class);
        // clickYes is pressed only after the bottom bar has become visible.
        waitFor(() -> bind.findViewById(R.id.mLlBottom).getVisibility() == View.VISIBLE);
        bind.clickYes(null);
        next(bind, BongBindSucActivity.class);
        // Ten seconds of main-looper time run first, so that work the first sync has scheduled for
        // later can take place. waitFor then polls until the syncing flag is false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(() -> !BongSdk.getInstance().appHelper.syncing.get());
        return tab;
    }

    @Test
    public void aBongIIsBroadcastAndLightClockAreSwitchedOnTheBandAndKeptOnTheServer() throws Exception {
        Band band = Band.switchOn(Band.BONG_II, "C0:FF:EE:20:03:01");
        TabActivity tab = boundBongII("13900005203");

        // Broadcast (common settings): the switch shows on while proactiveBroadcast is 0; off sets
        // it to 1, the flag that the band is given too.
        BluetoothBroadcastActivity broadcast = fromHub(tab, c -> c.clickOpenBluetooth(null), BluetoothBroadcastActivity.class);
        // The switch starts checked because proactiveBroadcast starts at 0, and the screen shows 0
        // as on.
        assertTrue(broadcast.switchButton.isChecked());
        broadcast.switchButton.setChecked(false);
        // Polls until the band has a value recorded under this pair, so the array assertion below
        // never reads null.
        waitFor(() -> band.lastSetting(0x23, 0x11));
        assertArrayEquals(new int[]{1}, band.lastSetting(0x23, 0x11));
        // Polls until the stored preference carries the new flag and returns that preference,
        // because the server side may finish after the band write.
        UserPreference stored = waitFor(() -> {
            UserPreference p = BongSdk.getInstance().getPreference();
            return p != null && p.proactiveBroadcast == 1 ? p : null;
        });
        assertEquals(1, stored.proactiveBroadcast);
        // Waits for any running sync to end before the next setting is changed.
        waitFor(() -> !BongSdk.getInstance().appHelper.syncing.get());

        // Light clock (common settings): on.
        LightClockActivity light = fromHub(tab, c -> c.clickVibrateClcok(null), LightClockActivity.class);
        // The custom switch is turned on by clicking its closed-state image, not by calling a
        // setter.
        light.twinkleSwitch.findViewById(R.id.iv_switch_close).performClick();
        waitFor(() -> band.lastSetting(0x23, 0x10));
        assertArrayEquals(new int[]{1}, band.lastSetting(0x23, 0x10));
        waitFor(() -> {
            UserPreference p = BongSdk.getInstance().getPreference();
            return p != null && p.twinkleClock == 1;
        });
        // Each screen is opened again, so both switches are read back from stored state rather
        // than from the screens used above.
        assertTrue(fromHub(tab, c -> c.clickVibrateClcok(null), LightClockActivity.class).twinkleSwitch.checked);
        assertTrue(!fromHub(tab, c -> c.clickOpenBluetooth(null), BluetoothBroadcastActivity.class).switchButton.isChecked());

        // The countdown and the reminder rules are for a BongX or XX: a Bong II's screen says so and closes.
        TabSettingActivity my = AlarmClockTest.myTab(tab);
        my.clickCountDownTimer(null);
        // For a Bong II, the countdown screen is already finishing as soon as it opens, and so is
        // the reminders screen. The idle lets the toast they post show up.
        assertTrue(next(my, CountDownTimerForBongXXActivity.class).isFinishing());
        assertTrue(NotifyRuleTest.reminders().isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("不能支持呢...", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBongIIsAlarmIsWrittenThroughItsSyncAndCancelled() throws Exception {
        Band band = Band.switchOn(Band.BONG_II, "C0:FF:EE:20:03:02");
        TabSettingActivity my = AlarmClockTest.myTab(boundBongII("13900005209"));
        my.clickSmartClock(null);
        AlarmClockActivity list = next(my, AlarmClockActivity.class);
        // The warning view is visible on the alarm list for this band.
        assertEquals(View.VISIBLE, list.warnView.getVisibility());

        list.footerView.performClick();
        // Adds a 06:45 alarm with a last argument of 5. The band must hold exactly one entry in
        // its format and the server exactly one in its own.
        AlarmClockTest.edit(list, AlarmClockTest.open(list, AlarmAddActivity.class), 6, 45, 5);
        assertEquals(java.util.Arrays.asList("1 06:45 1111111 1 5"), band.alarms());
        assertEquals(java.util.Arrays.asList("1 06:45 5 0"), AlarmClockTest.onServer());
        // The add triggers a sync; deleting only after it ends keeps the deletion from overlapping
        // it.
        waitFor(() -> !BongSdk.getInstance().appHelper.syncing.get());

        android.widget.ListView rows = (android.widget.ListView) list.findViewById(R.id.list);
        // Long-pressing the first row opens a dialog whose first item removes the alarm. After
        // that, the list, the band and the server must all be empty.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getAdapter().getView(0, null, rows), 0, 0);
        shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> list.clocks.isEmpty());
        assertTrue(band.alarms().isEmpty());
        assertTrue(AlarmClockTest.onServer().isEmpty());
    }
}
