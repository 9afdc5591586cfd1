/*
 * Handles the start-time pick for no-disturb. The chosen hour and minute go into the activity's
 * calendar, and the start label and startTimeMillis are updated before the setting is pushed.
 */
package com.dalrerel.bong.settings;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

import java.util.Date;

final class NoDisturbTimeSetListener implements TimePickerDialog.OnTimeSetListener {
    final NoDisturbActivity activity;

    NoDisturbTimeSetListener(NoDisturbActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker view, int hour, int minute) {
        // Fields 11 and 12 are Calendar.HOUR_OF_DAY and Calendar.MINUTE. The date, seconds and
        // milliseconds keep their earlier values, and startTimeMillis includes them.
        activity.calendar.set(11, hour);
        activity.calendar.set(12, minute);
        Date textStartTime = activity.calendar.getTime();
        activity.mNDStartTimeText.setText(activity.timeFormat.format(textStartTime));
        activity.startTimeMillis = activity.calendar.getTimeInMillis();
        // With the switch on, the new start time is applied through setNoDisturb(true); otherwise
        // runSyncTask runs.
        if (activity.mNoDisturbSwitch.checked) {
            NoDisturbActivity.setNoDisturb(activity, true);
        } else {
            NoDisturbActivity.runSyncTask(activity);
        }
    }
}
