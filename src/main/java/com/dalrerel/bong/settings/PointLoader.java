package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.api.act.BongActivePoint;

import com.litesuits.android.a.p;

/**
 * Loads the user's active points for the old points screen: the points held, today's and this
 * week's points against their caps, the total earned with its active minutes, and the points spent.
 */
final class PointLoader extends p {
    final ActPointActivityOld activity;

    PointLoader(ActPointActivityOld actPointActivityOld) {
        this.activity = actPointActivityOld;
    }

    protected final Object c() throws Exception {
        return SdkHolder.sdk.fetchActivePoint();
    }

    protected final void a(Object data, Exception exception) throws Exception {
        BongActivePoint activePoint = (BongActivePoint) data;
        // A null result leaves every view unchanged; an exception is still reported below.
        if (activePoint != null) {
            // As on the newer screen, the total counts spent points too, and a point stands for 5
            // active minutes plus the minutes not yet making a point (balance).
            int totalPoint = activePoint.point + activePoint.consumePoint;
            this.activity.myFlagText.setText(String.valueOf(activePoint.point));
            this.activity.todayFlagText.setText(String.valueOf(activePoint.dailyPoint));
            this.activity.todayProgress.setProgress(activePoint.dailyPoint);
            this.activity.weekFlagText.setText(String.valueOf(activePoint.weeklyPoint));
            this.activity.weekProgress.setProgress(activePoint.weeklyPoint);
            this.activity.allFlagText.setText(String.valueOf(totalPoint));
            this.activity.allMinuteText.setText(String.valueOf(totalPoint * 5 + activePoint.balance));
            this.activity.hasConsumeText.setText(String.valueOf(activePoint.consumePoint));
        }
        if (exception != null) {
            SdkHolder.sdk.options.handleException(exception);
        }
    }
}
