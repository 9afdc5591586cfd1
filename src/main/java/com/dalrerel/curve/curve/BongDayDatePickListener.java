/*
 * Moves the day pager to the day chosen in a date dialog once the user confirms it. The picked
 * date is cut to its day start and its distance in days from date, the day currently shown, is
 * added to the fragment's dayPosition to get the target page. Only a changed page inside 0..1000
 * is applied; the activity's bongImage then slides in and a SlideOutRunnable is posted one second
 * later.
 */
package com.dalrerel.curve.curve;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.format.DateUtils;
import android.view.animation.TranslateAnimation;
import android.widget.DatePicker;

import com.dalrerel.sdk.helper.DateCalendarUtils;

import java.util.Calendar;
import java.util.Date;

final class BongDayDatePickListener implements DialogInterface.OnClickListener {
    final ToolbarClickListener host;
    final Date date;
    final DatePicker picker;

    BongDayDatePickListener(ToolbarClickListener clickListener, final DatePicker picker, final Date date) {
        this.host = clickListener;
        this.picker = picker;
        this.date = date;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, this.picker.getYear());
        calendar.set(Calendar.MONTH, this.picker.getMonth());
        calendar.set(Calendar.DAY_OF_MONTH, this.picker.getDayOfMonth());
        calendar = DateCalendarUtils.truncatedCopy(calendar);
        // Example: page 500 shows the 10th and the 13th is picked, giving 500 + 3 = 503. Rounding
        // absorbs 23- and 25-hour days; the result is only exact when date is also a day start.
        int currentPosition = (int) (host.fragment.dayPosition + Math.round((double) (calendar.getTimeInMillis() - this.date.getTime()) / DateUtils.DAY_IN_MILLIS));
        // An unchanged page does nothing, and a pick that falls outside pages 0..1000 is dropped
        // without any message.
        if (currentPosition != host.fragment.dayPosition && currentPosition >= 0 && currentPosition <= 1000) {
            BongDayActivity bongDayActivity = (BongDayActivity) this.host.fragment.getActivity();
            bongDayActivity.viewPager.setCurrentItem(currentPosition);
            BongDayActivity bongDayActivity2 = (BongDayActivity) this.host.fragment.getActivity();
            // Type 2 measures against the parent, so the image moves from its place to 40% of the
            // parent's width with no vertical move.
            TranslateAnimation translateAnimation = new TranslateAnimation(2, 0.0f, 2, 0.4f, 2, 0.0f, 2, 0.0f);
            // Keeps the image at its end point after the 400 ms run, until the runnable posted
            // below acts on it.
            translateAnimation.setFillAfter(true);
            translateAnimation.setDuration(400);
            bongDayActivity2.bongImage.setVisibility(0);
            bongDayActivity2.bongImage.startAnimation(translateAnimation);
            new Handler().postDelayed(new SlideOutRunnable(bongDayActivity2), 1000);
        }
    }
}
