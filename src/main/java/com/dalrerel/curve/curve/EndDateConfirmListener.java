package com.dalrerel.curve.curve;

import android.content.DialogInterface;
import android.widget.DatePicker;

final class EndDateConfirmListener implements DialogInterface.OnClickListener {
    final SubmitErrorClickListener parent;
    final DatePicker picker;

    EndDateConfirmListener(SubmitErrorClickListener submitErrorClickListener, final DatePicker picker) {
        this.parent = submitErrorClickListener;
        this.picker = picker;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int day = this.picker.getDayOfMonth();
        // Only the day of month (field 5) is copied; the picker's year and month are not applied.
        this.parent.activity.endCalendar.set(5, day);
        // Only the end time is passed, with null for the start.
        this.parent.activity.setDateTimeTexts(null, this.parent.activity.endCalendar.getTime());
    }
}
