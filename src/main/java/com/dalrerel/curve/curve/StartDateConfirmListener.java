package com.dalrerel.curve.curve;

import android.content.DialogInterface;
import android.widget.DatePicker;

final class StartDateConfirmListener implements DialogInterface.OnClickListener {
    final SubmitErrorClickListener parent;
    final DatePicker picker;

    StartDateConfirmListener(SubmitErrorClickListener submitErrorClickListener, final DatePicker picker) {
        this.parent = submitErrorClickListener;
        this.picker = picker;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int day = this.picker.getDayOfMonth();
        // Only the day of month (field 5) is copied; the picker's year and month are not applied.
        this.parent.activity.startCalendar.set(5, day);
        // Only the start time is passed, with null for the end.
        this.parent.activity.setDateTimeTexts(this.parent.activity.startCalendar.getTime(), null);
    }
}
