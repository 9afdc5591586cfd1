/*
 * Opens a date picker dialog for choosing the date of a weight entry. The picker is limited to the
 * last 1000 days and preset from the activity's dayPosition. Its positive button passes the picker
 * and the calendar to WeightAimDateSetListener.
 */
package com.dalrerel.bong.settings;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.helper.DateCalendarUtils;
import com.dalrerel.sdk.helper.DialogUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

final class WeightDatePickerClickListener implements View.OnClickListener {
    final UserWeightAimActivity activity;

    WeightDatePickerClickListener(UserWeightAimActivity userWeightAimActivity) {
        this.activity = userWeightAimActivity;
    }

    @Override
    public final void onClick(View view) {
        UserWeightAimActivity userWeightAimActivity = this.activity;
        DatePicker datePicker = new DatePicker(userWeightAimActivity);
        Date date = new Date();
        datePicker.setCalendarViewShown(false);
        datePicker.setMaxDate(date.getTime());
        datePicker.setMinDate(DateCalendarUtils.addDays(date, -1000).getTime());
        Calendar instance = Calendar.getInstance();
        instance.setTimeZone(TimeZone.getDefault());
        // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so the calendar starts
        // at today's midnight in the default time zone.
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        // dayPosition counts days from 1000 days before today
        instance.add(5, userWeightAimActivity.dayPosition - 1000 + 1);
        // Fields 1 and 2 are YEAR and the zero-based MONTH, which is the form updateDate expects.
        datePicker.updateDate(instance.get(1), instance.get(2), instance.get(5));
        Dialog create = DialogUtils.createDialogBuilderFromRes(userWeightAimActivity, R.string.weight_date_picker, 0).setView(datePicker).setCancelable(true).setPositiveButton(R.string.weight_date_picker_sure, new WeightAimDateSetListener(userWeightAimActivity, datePicker, instance)).create();
        create.setCanceledOnTouchOutside(true);
        create.show();
    }
}
