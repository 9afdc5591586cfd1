/*
 * Fills ActPointActivity's active-point screen from a BongActivePoint record: the totals, an
 * estimate, an overall progress bar, and seven per-weekday bars with their labels. c fetches the
 * record through SdkHolder.sdk.fetchActivePoint, and a takes a record plus an exception and writes
 * only to views held by the activity field. A null record leaves every view as it was. An
 * exception goes to the SDK options' handleException after any view updates, whether or not a
 * record came with it. All bar scaling uses activity.maxPoint as a multiplier.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.act.BongActivePoint;

import com.litesuits.android.a.p;
import com.litesuits.android.b.a_2;
import com.litesuits.common.a.b_2;

import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;

final class ActPointLoadTask extends p {
    final ActPointActivity activity;

    ActPointLoadTask(ActPointActivity actPointActivity) {
        this.activity = actPointActivity;
    }

    protected final void a(Object data, Exception exception) throws Exception {
        BongActivePoint activePoint = (BongActivePoint) data;
        if (activePoint != null) {
            // The total adds spent points back onto current points; for example, point 30 and
            // consumePoint 10 give 40.
            int totalPoint = activePoint.point + activePoint.consumePoint;
            this.activity.tvTotalPoint.setText(String.valueOf(totalPoint));
            // The estimate is five times the total plus balance, so a total of 40 with balance 7
            // shows 207.
            this.activity.tvEstimate.setText(String.valueOf(totalPoint * 5 + activePoint.balance));
            this.activity.tvConsumePoint.setText(String.valueOf(activePoint.consumePoint));
            this.activity.tvPoint.setText(String.valueOf(activePoint.point));
            // Max and progress both carry the maxPoint factor, so the bar fills when point reaches
            // 300; with maxPoint 2 the max is 600, and point 150 animates to 300, which is half
            // full.
            this.activity.progressBar.setMax(activity.maxPoint * 300);
            this.activity.animateProgress(this.activity.progressBar, 0, activePoint.point * this.activity.maxPoint, 0);
            this.activity.tvWeekPoint.setText(String.valueOf(activePoint.weeklyPoint));
            Calendar calendar = Calendar.getInstance();
            if (!b_2.a(activePoint.weeklyEachPoint)) {
                // This first pass only logs each entry's Calendar day-of-week number (Sunday is 1)
                // under the activity's TAG, and it runs only when b_2.a(weeklyEachPoint) is false.
                Iterator iterator = activePoint.weeklyEachPoint.iterator();
                while (iterator.hasNext()) {
                    BongActivePoint.WeeklyEachPoint weeklyPoint = (BongActivePoint.WeeklyEachPoint) iterator.next();
                    calendar.setTimeInMillis(weeklyPoint.date);
                    int day = calendar.get(Calendar.DAY_OF_WEEK);
                    a_2.c(ActPointActivity.TAG, "Week: " + day);
                }
            }
            // Each weekday bar's max is maxPoint times 24 and its progress is maxPoint times that
            // day's actPoint, so maxPoint cancels out and a day with 12 points shows half a bar.
            this.activity.barMon.setMax(activity.maxPoint * 24);
            this.activity.barTue.setMax(activity.maxPoint * 24);
            this.activity.barWed.setMax(activity.maxPoint * 24);
            this.activity.barThu.setMax(activity.maxPoint * 24);
            this.activity.barFri.setMax(activity.maxPoint * 24);
            this.activity.barSat.setMax(activity.maxPoint * 24);
            this.activity.barSun.setMax(activity.maxPoint * 24);
            // A null list is replaced by an empty iterator, so the bars keep their new max and
            // whatever progress they already had.
            Iterator iterator = activePoint.weeklyEachPoint == null
                    ? Collections.emptyList().iterator() : activePoint.weeklyEachPoint.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                }
                BongActivePoint.WeeklyEachPoint weeklyPoint = (BongActivePoint.WeeklyEachPoint) iterator.next();
                // Dates are read in the device's default time zone. Entries falling on the same
                // weekday overwrite one another, so the last one wins. Days with no entry keep
                // their earlier progress and text.
                calendar.setTimeInMillis(weeklyPoint.date);
                switch (calendar.get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.SUNDAY:
                        this.activity.barSun.setProgress(activity.maxPoint * weeklyPoint.actPoint);
                        this.activity.tvSun.setText(String.valueOf(weeklyPoint.actPoint));
                        break;
                    case Calendar.MONDAY:
                        this.activity.barMon.setProgress(activity.maxPoint * weeklyPoint.actPoint);
                        this.activity.tvMon.setText(String.valueOf(weeklyPoint.actPoint));
                        break;
                    case Calendar.TUESDAY:
                        this.activity.barTue.setProgress(activity.maxPoint * weeklyPoint.actPoint);
                        this.activity.tvTue.setText(String.valueOf(weeklyPoint.actPoint));
                        break;
                    case Calendar.WEDNESDAY:
                        this.activity.barWed.setProgress(activity.maxPoint * weeklyPoint.actPoint);
                        this.activity.tvWed.setText(String.valueOf(weeklyPoint.actPoint));
                        break;
                    case Calendar.THURSDAY:
                        this.activity.barThu.setProgress(activity.maxPoint * weeklyPoint.actPoint);
                        this.activity.tvThu.setText(String.valueOf(weeklyPoint.actPoint));
                        break;
                    case Calendar.FRIDAY:
                        this.activity.barFri.setProgress(activity.maxPoint * weeklyPoint.actPoint);
                        this.activity.tvFri.setText(String.valueOf(weeklyPoint.actPoint));
                        break;
                    case Calendar.SATURDAY:
                        this.activity.barSat.setProgress(activity.maxPoint * weeklyPoint.actPoint);
                        this.activity.tvSat.setText(String.valueOf(weeklyPoint.actPoint));
                        break;
                    default:
                        break;
                }
                // The day is read again after the switch only for the log line; 7 is
                // Calendar.DAY_OF_WEEK.
                calendar.setTimeInMillis(weeklyPoint.date);
                int day = calendar.get(7);
                a_2.c(ActPointActivity.TAG, "Week: " + day);
            }
        }
        // This check runs even when a record was shown, so an exception is reported after any
        // partial update.
        if (exception != null) {
            SdkHolder.sdk.options.handleException(exception);
        }
    }

    /**
     * Returns the SDK's record; a casts its data argument to BongActivePoint, so both must use the
     * same type.
     */
    protected final Object c() throws Exception {
        return SdkHolder.sdk.fetchActivePoint();
    }
}
