/*
 * Posts a CLOSE LbsEvent through the SDK device helper when run, then has the owning
 * GpsRecordSettingActivity select mode 0. The event is posted before the mode is switched.
 */
package com.dalrerel.bong.gps;

import com.dalrerel.bong.gps.services.LbsEvent;
import com.dalrerel.sdk.sdk.BongSdk;

final class CloseNowRunnable implements Runnable {
    final GpsRecordSettingActivity activity;

    CloseNowRunnable(GpsRecordSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BongSdk.getInstance().deviceHelper.post(new LbsEvent(LbsEvent.EventType.CLOSE));
        activity.selectMode(0);
    }
}
