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
        // Year, month and day are copied, since the allowed window can cross a month's end; the
        // time of day stays.
        this.parent.activity.startCalendar.set(this.picker.getYear(), this.picker.getMonth(), this.picker.getDayOfMonth());
        // Only the start time is passed, with null for the end.
        this.parent.activity.setDateTimeTexts(this.parent.activity.startCalendar.getTime(), null);
    }
}
