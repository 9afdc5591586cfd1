/*
 * One click handler serves the start date, start time, end date and end time inputs and the submit
 * button, told apart by view identity. Each picker dialog is seeded from timeLineBlock's start or
 * end time, not from the activity's calendars. Its OK button hands the picker to a confirm
 * listener, which writes into startCalendar or endCalendar and refreshes the texts. A cancelled
 * dialog changes nothing. Submit sends the report through SubmitErrorTask unless gpsMock is set,
 * and it closes the activity in both cases.
 */
package com.dalrerel.curve.curve;

import android.app.AlertDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.dalrerel.curve.ResourceIds;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.helper.DateCalendarUtils;
import com.dalrerel.sdk.helper.DialogUtils;

import java.util.Calendar;
import java.util.Date;

final class SubmitErrorClickListener implements View.OnClickListener {
    final SubmitErrorActivity activity;

    SubmitErrorClickListener(SubmitErrorActivity submitErrorActivity) {
        this.activity = submitErrorActivity;
    }

    @Override
    public final void onClick(View view) {
        // A single Date is reused as scratch in every branch; it is seeded with the block time
        // only for the picker branches.
        Date date = new Date();
        if (view == this.activity.startDateInput) {
            AlertDialog.Builder alertDialog = DialogUtils.createDialogBuilder(this.activity, "请设置开始日期", null);
            DatePicker datePicker = new DatePicker(this.activity);
            // Hides the calendar view so that only the year, month and day spinners show.
            datePicker.setCalendarViewShown(false);
            date.setTime(this.activity.timeLineBlock.startTime);
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(this.activity.timeLineBlock.startTime);
            // Fields 1, 2 and 5 are year, zero-based month and day of month, which is the form
            // updateDate takes.
            datePicker.updateDate(cal.get(1), cal.get(2), cal.get(5));
            // The pickable range runs from one day before the block time to one day after it.
            // Example: a block starting on the 10th at 14:00 allows the 9th at 14:00 up to the
            // 11th at 14:00.
            Date addDays = DateCalendarUtils.addDays(date, 1);
            datePicker.setMaxDate(addDays.getTime());
            datePicker.setMinDate(DateCalendarUtils.addDays(addDays, -2).getTime());
            alertDialog.setView(datePicker);
            alertDialog.setPositiveButton("确定", new StartDateConfirmListener(this, datePicker));
            alertDialog.setCancelable(true);
            alertDialog.show();
        } else if (view == this.activity.startTimeInput) {
            AlertDialog.Builder alertDialog2 = DialogUtils.createDialogBuilder(this.activity, "请设置开始时间", null);
            TimePicker timePicker = new TimePicker(this.activity);
            timePicker.setIs24HourView(true);
            date.setTime(this.activity.timeLineBlock.startTime);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date);
            // Fields 11 and 12 are hour of day and minute, matching the 24-hour picker.
            int hour = cal2.get(11);
            int minute = cal2.get(12);
            timePicker.setCurrentHour(hour);
            timePicker.setCurrentMinute(minute);
            alertDialog2.setView(timePicker);
            alertDialog2.setPositiveButton("确定", new StartTimeConfirmListener(this, timePicker));
            alertDialog2.setCancelable(true);
            alertDialog2.show();
        } else if (view == this.activity.endDateInput) {
            AlertDialog.Builder alertDialog3 = DialogUtils.createDialogBuilder(this.activity, "请设置结束日期", null);
            DatePicker datePicker2 = new DatePicker(this.activity);
            datePicker2.setCalendarViewShown(false);
            date.setTime(this.activity.timeLineBlock.endTime);
            Calendar cal3 = Calendar.getInstance();
            cal3.setTime(date);
            // Unlike the start branch, this calendar is filled from the scratch Date, which holds
            // the block's end time.
            datePicker2.updateDate(cal3.get(1), cal3.get(2), cal3.get(5));
            Date addDays2 = DateCalendarUtils.addDays(date, 1);
            datePicker2.setMaxDate(addDays2.getTime());
            datePicker2.setMinDate(DateCalendarUtils.addDays(addDays2, -2).getTime());
            alertDialog3.setView(datePicker2);
            alertDialog3.setPositiveButton("确定", new EndDateConfirmListener(this, datePicker2));
            alertDialog3.setCancelable(true);
            alertDialog3.show();
        } else if (view == this.activity.endTimeInput) {
            AlertDialog.Builder alertDialog4 = DialogUtils.createDialogBuilder(this.activity, "请设置结束时间", null);
            TimePicker timePicker2 = new TimePicker(this.activity);
            timePicker2.setIs24HourView(true);
            date.setTime(this.activity.timeLineBlock.endTime);
            Calendar cal4 = Calendar.getInstance();
            cal4.setTime(date);
            int hour2 = cal4.get(11);
            int minute2 = cal4.get(12);
            timePicker2.setCurrentHour(hour2);
            timePicker2.setCurrentMinute(minute2);
            alertDialog4.setView(timePicker2);
            alertDialog4.setPositiveButton("确定", new EndTimeConfirmListener(this, timePicker2));
            alertDialog4.setCancelable(true);
            alertDialog4.show();
        } else if (view == this.activity.submitButton) {
            // With gpsMock set, nothing is sent but the success message still shows.
            if (this.activity.gpsMock) {
                SdkHolder.dataStore.showMessage(ResourceIds.StringIds.block_submit_suc);
            } else {
                new SubmitErrorTask(this).c(new Object[0]);
            }
            // Runs at once without waiting for the task, whose result message goes through
            // SdkHolder.dataStore and not through this activity.
            this.activity.finish();
        }
    }
}
