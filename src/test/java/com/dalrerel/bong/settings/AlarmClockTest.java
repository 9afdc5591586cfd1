package com.dalrerel.bong.settings;

import static com.dalrerel.bong.AppDriver.next;
import static com.dalrerel.bong.AppDriver.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Parcel;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import com.dalrerel.band.Band;
import com.dalrerel.bong.BongTestRunner;
import com.dalrerel.bong.R;
import com.dalrerel.bong.TabActivity;
import com.dalrerel.bong.active.BandBindTest;
import com.dalrerel.sdk.model.ClockSettings;
import com.dalrerel.sdk.sdk.BongSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The alarms of a bound BongX: added, edited and cancelled from the My tab, on the band and the server. */
@RunWith(BongTestRunner.class)
public class AlarmClockTest {

    /** The My tab of the main screen. */
    static TabSettingActivity myTab(TabActivity tab) {
        tab.findViewById(R.id.settings).performClick();
        return (TabSettingActivity) tab.getLocalActivityManager().getCurrentActivity();
    }

    /** The alarms on the server, as the app reads them ("slot HH:mm preTime lazyMode"). */
    static List<String> onServer() {
        List<String> found = new ArrayList<String>();
        for (ClockSettings clock : BongSdk.getInstance().loadClocks()) {
            found.add(clock.index + " " + clock.time + " " + clock.preTime + " " + clock.lazyMode);
        }
        return found;
    }

    /** An intent as another screen gets it on a phone: its extras copied through a Parcel. */
    static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    /** The screen of this class that from starts next, given its intent as a phone would. */
    static <A extends Activity> A open(Activity from, Class<A> screen) throws Exception {
        Intent intent = waitFor(() -> {
            for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) {
                    return i;
                }
            }
            return null;
        });
        return Robolectric.buildActivity(screen, parceled(intent)).setup().get();
    }

    /** The finished screen's result reaches from, as a phone hands it over. */
    static void result(Activity from, Activity finished) {
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent() == null ? null : parceled(shadowOf(finished).getResultIntent()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the editor's time through its time picker, the wake window and saves; the list takes the result. */
    static void edit(AlarmClockActivity list, AlarmAddActivity editor, int hour, int minute, int before) throws Exception {
        editor.timeView.performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        TimePicker time = (TimePicker) shadowOf(picker).getView();
        time.setCurrentHour(hour);
        time.setCurrentMinute(minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((SeekBar) editor.findViewById(R.id.SeekBar02)).setProgress(before);
        editor.rightTextView.performClick();
        waitFor(editor::isFinishing);
        result(list, editor);
    }

    private static String row(AlarmClockActivity list, int position) {
        ListView rows = (ListView) list.findViewById(R.id.list);
        View row = rows.getAdapter().getView(position, null, rows);
        return ((TextView) row.findViewById(R.id.clock_time)).getText() + " " + ((TextView) row.findViewById(R.id.tv_clock_txt)).getText();
    }

    @Test
    public void anAlarmIsAddedEditedAndCancelledOnTheBandAndTheServer() throws Exception {
        Band band = Band.switchOn(Band.BONG_X, "C0:FF:EE:20:01:01");
        TabActivity tab = BandBindTest.boundBongX(band, "13900005201");
        TabSettingActivity my = myTab(tab);
        my.clickSmartClock(null);
        AlarmClockActivity list = next(my, AlarmClockActivity.class);
        ListView rows = (ListView) list.findViewById(R.id.list);

        // Add: 06:30, woken up to 10 minutes before, lazy mode on.
        list.footerView.performClick();
        AlarmAddActivity add = open(list, AlarmAddActivity.class);
        add.findViewById(R.id.iv_switch_close).performClick();
        edit(list, add, 6, 30, 10);
        assertEquals(Arrays.asList("1 06:30 1111111 3 10"), band.alarms());
        assertEquals(Arrays.asList("1 06:30 10 1"), waitFor(() -> onServer().isEmpty() ? null : onServer()));
        assertEquals("06:30 起床  提前唤醒 10min  懒人模式开启", row(list, 0));

        // Edit: tapping the row opens it; now 07:15 without a wake window.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        AlarmAddActivity change = open(list, AlarmAddActivity.class);
        edit(list, change, 7, 15, 0);
        assertEquals(Arrays.asList("1 07:15 1111111 3 0"), band.alarms());
        assertEquals(Arrays.asList("1 07:15 0 1"), onServer());

        // Reopened, the list shows the alarm again.
        my.clickSmartClock(null);
        AlarmClockActivity again = next(my, AlarmClockActivity.class);
        assertEquals("07:15 起床  懒人模式开启", waitFor(() -> again.clocks.size() == 1 ? row(again, 0) : null));

        // Cancel: a long press offers it; the band and the server drop the alarm.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getAdapter().getView(0, null, rows), 0, 0);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> list.clocks.isEmpty());
        assertTrue(band.alarms().isEmpty());
        assertTrue(onServer().isEmpty());
    }

    @Test
    public void fiveAlarmsFillTheListAndOneSwitchedOffStaysOnTheBandAsOff() throws Exception {
        Band band = Band.switchOn(Band.BONG_X, "C0:FF:EE:20:01:02");
        TabSettingActivity my = myTab(BandBindTest.boundBongX(band, "13900005208"));
        my.clickSmartClock(null);
        AlarmClockActivity list = next(my, AlarmClockActivity.class);

        // Five alarms take the band's five slots; then the list offers no more.
        for (int i = 0; i < AlarmClockActivity.MAX_CLOCKS; i++) {
            assertEquals(View.VISIBLE, list.footerView.getVisibility());
            list.footerView.performClick();
            edit(list, open(list, AlarmAddActivity.class), 6 + i, 0, 0);
        }
        assertEquals(View.GONE, list.footerView.getVisibility());
        assertEquals(Arrays.asList("1 06:00 1111111 1 0", "2 07:00 1111111 1 0", "3 08:00 1111111 1 0",
                "4 09:00 1111111 1 0", "5 10:00 1111111 1 0"), band.alarms());
        assertEquals(5, onServer().size());

        // The third switched off: the band keeps it, flagged off.
        ListView rows = (ListView) list.findViewById(R.id.list);
        ((CompoundButton) rows.getAdapter().getView(2, null, rows).findViewById(R.id.switch_btn)).setChecked(true);
        waitFor(() -> band.alarms().get(2).endsWith(" 0 0"));
        assertEquals("3 08:00 1111111 0 0", band.alarms().get(2));
        assertEquals("2 07:00 1111111 1 0", band.alarms().get(1));
    }
}
