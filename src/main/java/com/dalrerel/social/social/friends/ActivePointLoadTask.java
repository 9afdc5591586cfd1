/*
 * Fills the activity-point panel of UserProfileActivity from a BongActivePoint record. c() asks
 * SdkHolder.sdk.fetchActivePoint() for the record. a(result, e) then writes the totals into the
 * activity's text views, scales seven day bars and places each weekly entry on the bar for its
 * weekday. Only after that does it reveal activePointContainer.
 */
package com.dalrerel.social.social.friends;

import android.view.View;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.act.BongActivePoint;

import java.util.Calendar;

final class ActivePointLoadTask extends com.litesuits.android.a.p {

    final UserProfileActivity activity;

    ActivePointLoadTask(UserProfileActivity activity) {
        this.activity = activity;
    }

    /**
     * Nothing on screen changes when result is null, so the panel stays hidden; e is checked after
     * the views, whether or not a record arrived.
     */
    @Override
    protected final void a(Object result, Exception e)
            throws Exception {
        BongActivePoint bongActivePoint = (BongActivePoint) result;
        if (bongActivePoint != null) {
            // The total is point plus consumePoint: with point 3 and consumePoint 2 it is 5, and
            // with balance 4 the minutes view shows 5 * 5 + 4 = 29.
            int totalPoint = bongActivePoint.point + bongActivePoint.consumePoint;
            activity.totalFlagView.setText(String.valueOf(totalPoint));
            activity.totalMinuteView.setText(String.valueOf(totalPoint * 5 + bongActivePoint.balance));
            activity.consumeView.setText(String.valueOf(bongActivePoint.consumePoint));
            activity.pointView.setText(String.valueOf(bongActivePoint.point));
            activity.weekPointView.setText(String.valueOf(bongActivePoint.weeklyPoint));

            Calendar calendar = Calendar.getInstance();
            if (!com.litesuits.common.a.b_2.a(bongActivePoint.weeklyEachPoint)) {
                for (BongActivePoint.WeeklyEachPoint weeklyPoint : bongActivePoint.weeklyEachPoint) {
                    calendar.setTimeInMillis(weeklyPoint.date);
                    com.litesuits.android.b.a_2.c(activity.TAG, "Week: " + calendar.get(Calendar.DAY_OF_WEEK));
                }
            }
            // Each bar's maximum is 24 units of maxProgress and a day's progress is actPoint
            // units, so 24 points fill a bar; with maxProgress 10 the max is 240 and 6 points give
            // 60, a quarter. The maxima are set before any progress so a value above a bar's
            // earlier maximum is not clipped.
            activity.dayBar1.setMax(24 * activity.maxProgress);
            activity.dayBar2.setMax(24 * activity.maxProgress);
            activity.dayBar3.setMax(24 * activity.maxProgress);
            activity.dayBar4.setMax(24 * activity.maxProgress);
            activity.dayBar5.setMax(24 * activity.maxProgress);
            activity.dayBar6.setMax(24 * activity.maxProgress);
            activity.dayBar7.setMax(24 * activity.maxProgress);

            if (!com.litesuits.common.a.b_2.a(bongActivePoint.weeklyEachPoint))
            for (BongActivePoint.WeeklyEachPoint weeklyPoint : bongActivePoint.weeklyEachPoint) {
                // The weekday comes from the entry's millisecond timestamp in the device's default
                // time zone, so an entry near midnight can land on a neighbouring day.
                calendar.setTimeInMillis(weeklyPoint.date);
                // Bars run Monday to Sunday as dayBar1 to dayBar7, though Calendar numbers Sunday
                // 1; a weekday with no entry keeps its earlier progress and label, and a second
                // entry for the same weekday overwrites the first.
                switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.MONDAY:
                        activity.dayBar1.setProgress(weeklyPoint.actPoint * activity.maxProgress);
                        activity.dayLabel1.setText(String.valueOf(weeklyPoint.actPoint));
                        break;
                    case Calendar.TUESDAY:
                        activity.dayBar2.setProgress(weeklyPoint.actPoint * activity.maxProgress);
                        activity.dayLabel2.setText(String.valueOf(weeklyPoint.actPoint));
                        break;
                    case Calendar.WEDNESDAY:
                        activity.dayBar3.setProgress(weeklyPoint.actPoint * activity.maxProgress);
                        activity.dayLabel3.setText(String.valueOf(weeklyPoint.actPoint));
                        break;
                    case Calendar.THURSDAY:
                        activity.dayBar4.setProgress(weeklyPoint.actPoint * activity.maxProgress);
                        activity.dayLabel4.setText(String.valueOf(weeklyPoint.actPoint));
                        break;
                    case Calendar.FRIDAY:
                        activity.dayBar5.setProgress(weeklyPoint.actPoint * activity.maxProgress);
                        activity.dayLabel5.setText(String.valueOf(weeklyPoint.actPoint));
                        break;
                    case Calendar.SATURDAY:
                        activity.dayBar6.setProgress(weeklyPoint.actPoint * activity.maxProgress);
                        activity.dayLabel6.setText(String.valueOf(weeklyPoint.actPoint));
                        break;
                    case Calendar.SUNDAY:
                        activity.dayBar7.setProgress(weeklyPoint.actPoint * activity.maxProgress);
                        activity.dayLabel7.setText(String.valueOf(weeklyPoint.actPoint));
                        break;
                }

                calendar.setTimeInMillis(weeklyPoint.date);
                com.litesuits.android.b.a_2.c(activity.TAG, "Week: " + calendar.get(Calendar.DAY_OF_WEEK));
            }
            // The container becomes visible only on this non-null path.
            activity.activePointContainer.setVisibility(View.VISIBLE);
        }
        if (e != null) {
            SdkHolder.sdk.options.a(e);
        }
    }

    @Override
    protected final Object c() throws Exception {
        return SdkHolder.sdk.fetchActivePoint();
    }
}
