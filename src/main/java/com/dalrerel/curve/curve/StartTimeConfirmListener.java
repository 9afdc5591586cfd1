/*
 * Copies the hour and minute from the time picker into the activity's startCalendar and leaves its
 * date as it was. It then refreshes the shown texts, passing null as the end so that only the
 * start is updated.
 */
package com.dalrerel.curve.curve;

import android.content.DialogInterface;
import android.widget.TimePicker;

final class StartTimeConfirmListener implements DialogInterface.OnClickListener {
    final SubmitErrorClickListener parent;
    final TimePicker picker;

    StartTimeConfirmListener(SubmitErrorClickListener submitErrorClickListener, final TimePicker picker) {
        this.parent = submitErrorClickListener;
        this.picker = picker;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int hour = this.picker.getCurrentHour();
        int minute = this.picker.getCurrentMinute();
        // Fields 11 and 12 are hour of day and minute; seconds and milliseconds are not reset.
        this.parent.activity.startCalendar.set(11, hour);
        this.parent.activity.startCalendar.set(12, minute);
        this.parent.activity.setDateTimeTexts(this.parent.activity.startCalendar.getTime(), null);
    }
}
