/*
 * A long press on the view calls the activity's onWatchGpsData with a null view. It returns true
 * so the event is treated as consumed.
 */
package com.dalrerel.bong.gps;

import android.view.View;

final class WatchDataLongClickListener implements View.OnLongClickListener {
    final GpsRecordSettingActivity activity;

    WatchDataLongClickListener(GpsRecordSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        activity.onWatchGpsData(null);
        return true;
    }
}
