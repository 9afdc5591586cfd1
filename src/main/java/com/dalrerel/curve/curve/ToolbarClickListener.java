/*
 * Handles taps on three toolbar views of BongDayFragment: share calls clickShare, and the right
 * text asks for page 1000, which the ViewPager holds to the last index, 999. The centre switcher
 * opens a date picker whose confirm button goes to BongDayDatePickListener.
 */
package com.dalrerel.curve.curve;

import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.helper.DateCalendarUtils;
import com.dalrerel.sdk.helper.DialogUtils;

import java.util.Calendar;
import java.util.Date;

final class ToolbarClickListener implements View.OnClickListener {
    final BongDayFragment fragment;

    ToolbarClickListener(BongDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (view == fragment.shareButton) {
            fragment.clickShare();
        } else if (view == fragment.rightText) {
            ((BongDayActivity) fragment.getActivity()).viewPager.setCurrentItem(1000);
        } else if (view == fragment.centerSwitcher) {
            DatePicker datepicker = new DatePicker(fragment.getActivity());
            Calendar calendar = Calendar.getInstance();
            // The start of the day shown, in the phone's zone as queryDate is, so the picker opens on
            // that day.
            Date date = new Date(fragment.dayStartMillis);
            Date date2 = new Date();
            datepicker.setCalendarViewShown(false);
            // The picker's range ends now and starts at the date that addDays gives for 1000 days
            // back.
            datepicker.setMaxDate(date2.getTime());
            datepicker.setMinDate(DateCalendarUtils.addDays(date2, -1000).getTime());
            calendar.setTime(date);
            // Calendar.MONTH is zero-based, as updateDate expects, so the value passes through
            // unchanged.
            datepicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            // The listener gets the picker and the originally shown date; only a positive button
            // is set, so cancel, back and outside taps just close the dialog.
            Dialog dialog = DialogUtils.createDialogBuilderFromRes(fragment.getActivity(), R.string.turn_to_which, 0).setView(datepicker).setCancelable(true).setPositiveButton(R.string.turn_to_which_sure, new BongDayDatePickListener(this, datepicker, date)).create();
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

}
