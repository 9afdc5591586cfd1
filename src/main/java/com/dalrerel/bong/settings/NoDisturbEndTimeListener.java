/*
 * Applies an end time picked in a TimePickerDialog to NoDisturbActivity: it writes hour and minute
 * into the activity's shared calendar, shows the formatted time and stores endTimeMillis.
 */
package com.dalrerel.bong.settings;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Calendar;

final class NoDisturbEndTimeListener implements TimePickerDialog.OnTimeSetListener {
    final NoDisturbActivity activity;

    NoDisturbEndTimeListener(NoDisturbActivity noDisturbActivity) {
        this.activity = noDisturbActivity;
    }

    public final void onTimeSet(TimePicker paramTimePicker, int paramInt1,
                                int paramInt2) {
        // Only hour and minute change; the calendar keeps its date and seconds, so endTimeMillis
        // carries whatever day the calendar already held.
        this.activity.calendar.set(Calendar.HOUR_OF_DAY, paramInt1);
        this.activity.calendar.set(Calendar.MINUTE, paramInt2);
        String str = this.activity.timeFormat.format(this.activity.calendar
                .getTime());
        this.activity.mNDEndTimeText.setText(str);
        this.activity.endTimeMillis = activity.calendar.getTimeInMillis();
        // With the switch on, the setting goes through setNoDisturb(activity, true); with it off,
        // only runSyncTask runs.
        if (this.activity.mNoDisturbSwitch.checked) {
            NoDisturbActivity.setNoDisturb(this.activity, true);
            return;
        }
        NoDisturbActivity.runSyncTask(this.activity);
    }
}
