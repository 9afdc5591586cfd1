/*
 * Confirm button of the alarm time picker. It shows the picked time as H:MM, stores it in
 * activity.time as minutes since midnight, closes the dialog and refreshes the description text.
 */
package com.dalrerel.bong.settings;

import android.content.DialogInterface;
import android.widget.TimePicker;

final class TimePickerConfirmListener implements DialogInterface.OnClickListener {

	final AlarmAddActivity activity;
	final TimePicker timePicker;
	
	TimePickerConfirmListener(AlarmAddActivity pactivity, TimePicker ptimePicker) {
		this.activity = pactivity;
		this.timePicker = ptimePicker;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		StringBuffer sb = new StringBuffer();
		sb.append(this.timePicker.getCurrentHour()).append(":");
		// Minutes below 10 get a leading zero, as in 7:05. The hour is not padded.
		if (timePicker.getCurrentMinute() < 10){
			sb.append("0" + timePicker.getCurrentMinute());
		}else{
			sb.append(this.timePicker.getCurrentMinute());
		}
		this.activity.timeView.setText(sb);
		// For example, 7:05 gives 7*60+5 = 425.
		this.activity.time = (this.timePicker.getCurrentHour() * 60 + this.timePicker
				.getCurrentMinute().intValue());
		paramDialogInterface.cancel();
		this.activity.actionTimeView.setText(this.activity.describeAlarmTime(this.activity.time));
	}

}
