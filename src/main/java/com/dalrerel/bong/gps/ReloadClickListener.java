/*
 * On click, shows the loading state first and then reloads records for the activity's stored
 * beginTime to endTime range.
 */
package com.dalrerel.bong.gps;

import com.dalrerel.bong.gps.GpsResources.StringIds;
import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final SportRecordActivity activity;


    ReloadClickListener(SportRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.loadingView.showLoading(StringIds.load_ing);
        this.activity.loadRecords(this.activity.beginTime, this.activity.endTime);
    }
}
