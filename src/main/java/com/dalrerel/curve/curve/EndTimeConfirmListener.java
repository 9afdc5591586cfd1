/*
 * Copies the hour and minute from the time picker into the activity's endCalendar and leaves its
 * date as it was. It then refreshes the shown texts, passing null as the start so that only the
 * end is updated.
 */
package com.dalrerel.curve.curve;

import android.content.DialogInterface;
import android.widget.TimePicker;

final class EndTimeConfirmListener implements DialogInterface.OnClickListener {
    final SubmitErrorClickListener parent;
    final TimePicker picker;

    EndTimeConfirmListener(SubmitErrorClickListener submitErrorClickListener, final TimePicker picker) {
        this.parent = submitErrorClickListener;
        this.picker = picker;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int hour = this.picker.getCurrentHour();
        int minute = this.picker.getCurrentMinute();
        // Fields 11 and 12 are hour of day and minute; seconds and milliseconds are not reset.
        this.parent.activity.endCalendar.set(11, hour);
        this.parent.activity.endCalendar.set(12, minute);
        this.parent.activity.setDateTimeTexts(null, this.parent.activity.endCalendar.getTime());
    }
}
