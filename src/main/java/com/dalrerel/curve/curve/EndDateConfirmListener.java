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
        // Year, month and day are copied, since the allowed window can cross a month's end; the
        // time of day stays.
        this.parent.activity.endCalendar.set(this.picker.getYear(), this.picker.getMonth(), this.picker.getDayOfMonth());
        // Only the end time is passed, with null for the start.
        this.parent.activity.setDateTimeTexts(null, this.parent.activity.endCalendar.getTime());
    }
}
