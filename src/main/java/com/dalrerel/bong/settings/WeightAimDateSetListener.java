/*
 * Moves the weight-aim screen to a date chosen in a DatePicker. The picked day's distance from
 * calendar, in days, is added to dayPosition; only a changed position from 0 to 1000 is kept,
 * after which the date label, dateKey and top bar follow it.
 */
package com.dalrerel.bong.settings;

import android.content.DialogInterface;
import android.widget.DatePicker;

import com.dalrerel.sdk.helper.DateCalendarUtils;

import java.util.Calendar;

final class WeightAimDateSetListener implements DialogInterface.OnClickListener {
  final UserWeightAimActivity activity;
  final DatePicker picker;
  final Calendar calendar;

  WeightAimDateSetListener(UserWeightAimActivity activity, DatePicker picker, Calendar calendar) {
    this.activity = activity;
    this.picker = picker;
    this.calendar = calendar;
  }

  @Override
  public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
    Calendar localCalendar = Calendar.getInstance();
    localCalendar.set(1, this.picker.getYear());
    localCalendar.set(2, this.picker.getMonth());
    localCalendar.set(5, this.picker.getDayOfMonth());
    // 86400000 ms is one day, and rounding turns a difference such as 2.96 days into 3; picking 3
    // days before calendar with dayPosition 500 gives 497.
    int newPosition = (int) (Math.round((double) (DateCalendarUtils.truncatedCopy(localCalendar).getTimeInMillis() - this.calendar.getTimeInMillis()) / 86400000L) + activity.dayPosition);
    if ((newPosition == activity.dayPosition) || (newPosition < 0) || (newPosition > 1000))
      return;
    activity.dayPosition = newPosition;
    Calendar localCalendar2 = Calendar.getInstance();
    // Position 999 maps to today; 497 gives -1000 + 497 + 1 = -502, so 502 days before today.
    localCalendar2.add(5, -1000 + activity.dayPosition + 1);
    activity.dateView.setText(activity.dotDateFormat.format(localCalendar2.getTime()));
    activity.dateKey = activity.compactDateFormat.format(localCalendar2.getTime());
    activity.initTopBar();
  }
}
