package com.dalrerel.bong.settings;

import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.register;
import static com.dalrerel.bong.AppDriver.waitFor;
import static com.dalrerel.bong.active.BandBindTest.bind;
import static com.dalrerel.bong.active.BandBindTest.boundBongX;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;

import com.dalrerel.band.Band;
import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.bong.active.BongXBindSucActivity;
import com.dalrerel.bong.active.BongXXBindActivity;
import com.dalrerel.sdk.api.user.UserPreference;
import com.dalrerel.sdk.sdk.BongSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.Consumer;

/** The band's features, each set from its screen and written to the band stand-in (and the server where the code keeps it). */
@RunWith(BongTestRunner.class)
public class BandFeaturesTest {

    /** Binds a BongXX through the app's screens; the main screen it was bound from. */
    static TabActivity boundBongXX(Band band, String phone) throws Exception {
        BluetoothAdapter.getDefaultAdapter().enable();
        TabActivity tab = next(register(phone, "secret", "小周"), TabActivity.class);
        BongXXBindActivity screen = bindScreen(tab, 4, BongXXBindActivity.class);
        waitFor(() -> screen.findViewById(R.id.mLlBottom).getVisibility() == View.VISIBLE);
        screen.clickYes(null);
        next(screen, BongXBindSucActivity.class);
        return tab;
    }

    /** The bind screen of product productId, from the product list the main screen opens for a user without a band. */
    static <A extends Activity> A bindScreen(TabActivity tab, int productId, Class<A> screen) throws Exception {
        return bind(next(tab, com.dalrerel.bong.settings.MyProductActivity.class), productId, screen);
    }

    /** Picks value in the number picker dialog the screen shows under tag, and confirms it. */
    static void pick(Activity screen, String tag, int value) throws Exception {
        DialogFragment dialog = waitFor(() -> (DialogFragment) screen.getFragmentManager().findFragmentByTag(tag));
        shadowOf(Looper.getMainLooper()).idle();
        ((NumberPicker) dialog.getDialog().findViewById(R.id.numberPicker)).setValue(value);
        dialog.getDialog().findViewById(R.id.btn_sure).performClick();
    }

    /** A screen of the band app centre, which no screen the app starts opens: built from a plain intent to it. */
    static <A extends Activity> A start(Class<A> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The screen an entry of the common settings opens: "My" tab, common settings, the entry's click. */
    static <A extends Activity> A fromHub(TabActivity tab, Consumer<CommonSettingActivity> entry, Class<A> screen) throws Exception {
        CommonSettingActivity common = FirmwareUpdateTest.commonSettings(tab);
        entry.accept(common);
        return next(common, screen);
    }

    private static int[] args(int... values) {
        return values;
    }

    @Test
    public void aBongXXsCountdownLongQuietAndNoDisturbReachTheBand() throws Exception {
        Band band = Band.switchOn(Band.BONG_XX, "C0:FF:EE:20:02:01");
        TabActivity tab = boundBongXX(band, "13900005202");
        TabSettingActivity my = AlarmClockTest.myTab(tab);

        // Countdown, from the My tab: 3 minutes.
        my.clickCountDownTimer(null);
        CountDownTimerForBongXXActivity countdown = next(my, CountDownTimerForBongXXActivity.class);
        countdown.timeEdit.performClick();
        pick(countdown, "倒计时", 3);
        countdown.rightTextView.performClick();
        waitFor(countdown::isFinishing);
        assertArrayEquals(args(0, 180), band.lastSetting(0x2b, 0x10));
        my.clickCountDownTimer(null);
        assertEquals("3", next(my, CountDownTimerForBongXXActivity.class).timeEdit.getText().toString());

        // Long quiet (the app centre's app 8): remind after 90 quiet minutes.
        LongQuietSettingActivity quiet = start(LongQuietSettingActivity.class);
        quiet.findViewById(R.id.et_aim_time).performClick();
        pick(quiet, "number_picker_dialog", 90);
        quiet.rightTextView.performClick();
        waitFor(() -> band.lastSetting(0x2a, 0x15));
        assertArrayEquals(args(1, 0, 90), band.lastSetting(0x2a, 0x15));
        waitFor(() -> start(LongQuietSettingActivity.class).quietMinutes == 90);

        // No-disturb (common settings, a BongXX): on from 21:00 to 07:00, then from 22:30.
        NoDisturbActivity noDisturb = fromHub(tab, c -> c.clickNoDisturb(null), NoDisturbActivity.class);
        noDisturb.mNoDisturbSwitch.findViewById(R.id.iv_switch_close).performClick();
        waitFor(() -> band.lastSetting(0x2a, 0x16));
        assertArrayEquals(args(1, 21, 0, 7, 0), band.lastSetting(0x2a, 0x16));
        noDisturb.mNDStartTime.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        picker.updateTime(22, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> band.lastSetting(0x2a, 0x16)[1] == 22);
        assertArrayEquals(args(1, 22, 30, 7, 0), band.lastSetting(0x2a, 0x16));
        UserPreference stored = waitFor(() -> {
            UserPreference p = BongSdk.getInstance().getPreference();
            return p != null && "22:30-07:00".equals(p.disturbTime) ? p : null;
        });
        assertEquals(1, stored.disturbMode);
        NoDisturbActivity reopened = fromHub(tab, c -> c.clickNoDisturb(null), NoDisturbActivity.class);
        assertEquals("22:30", reopened.mNDStartTimeText.getText().toString());
        assertTrue(reopened.mNoDisturbSwitch.checked);

        // The sport watch faces (the app centre's app 7): shown, closed by OK.
        SportWatchShowActivity watch = start(SportWatchShowActivity.class);
        watch.rightTextView.performClick();
        assertTrue(watch.isFinishing());
    }

    @Test
    public void theAppCentresCountdownReachesTheBandAndItsEndGetsAReminder() throws Exception {
        Band band = Band.switchOn(Band.BONG_X, "C0:FF:EE:20:02:02");
        com.dalrerel.bong.active.BandBindTest.boundBongX(band, "13900005206");

        // The app centre's countdown (app 4): 2 minutes typed in, saved; the screen stays open.
        CountDownTimerSettingActivity countdown = start(CountDownTimerSettingActivity.class);
        countdown.timeEdit.setText("2");
        countdown.rightTextView.performClick();
        waitFor(() -> band.lastSetting(0x2b, 0x10));
        assertArrayEquals(args(0, 120), band.lastSetting(0x2b, 0x10));
        countdown.clearButton.performClick();
        assertEquals("", countdown.timeEdit.getText().toString());

        // Its reminder row: the band event for the countdown's end, stored as the app's rule.
        android.widget.ListView rows = (android.widget.ListView) countdown.findViewById(R.id.listView);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.item_right).performClick();
        EventSelectActivity events = AlarmClockTest.open(countdown, EventSelectActivity.class);
        NotifyRuleTest.tapItem((android.widget.ListView) events.findViewById(R.id.listView), 14);
        waitFor(events::isFinishing);
        AlarmClockTest.result(countdown, events);
        assertEquals("倒计时提醒", ((android.widget.TextView) rows.getAdapter().getView(0, null, rows)
                .findViewById(R.id.tv_event_name)).getText().toString());
        java.util.List<com.dalrerel.sdk.model.BongNotifySettingInfo> rules = BongSdk.getInstance().getNotifySettings();
        assertEquals(1, rules.size());
        assertEquals("4_7_14", rules.get(0)._notifyId);
        assertEquals("2", start(CountDownTimerSettingActivity.class).timeEdit.getText().toString());
    }

    @Test
    public void anOverlongCountdownResendsTheEarlierOne() throws Exception {
        Band band = Band.switchOn(Band.BONG_X, "C0:FF:EE:18:78:01");
        boundBongX(band, "13918781001");

        // 2 minutes saved; then a number too long to be minutes: the save still ends, with the 2 minutes sent again.
        CountDownTimerSettingActivity countdown = start(CountDownTimerSettingActivity.class);
        countdown.timeEdit.setText("2");
        countdown.rightTextView.performClick();
        waitFor(() -> countdown.progressDialog == null);
        countdown.timeEdit.setText("99999999999");
        countdown.rightTextView.performClick();
        waitFor(() -> countdown.progressDialog == null && band.written(0x2b, 0x10).size() == 2);
        assertArrayEquals(args(0, 120), band.lastSetting(0x2b, 0x10));
        assertEquals("2", start(CountDownTimerSettingActivity.class).timeEdit.getText().toString());
    }
}
