/*
 * Posts a DELAY LbsEvent carrying 1000 × 60 × 60 × 3 = 10,800,000 ms (three hours). It then stores
 * the current time under "bong_gps_3_hour" in the SDK preferences and has the activity select mode
 * 2.
 */
package com.dalrerel.bong.gps;

import com.dalrerel.bong.gps.services.LbsEvent;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.sdk.BongSdk;

final class Delay3HourRunnable implements Runnable {
    final GpsRecordSettingActivity activity;

    Delay3HourRunnable(GpsRecordSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BongSdk.getInstance().deviceHelper.post(new LbsEvent(LbsEvent.EventType.DELAY, 1000L * 60 * 60 * 3));
        SdkHolder.sdk.preferences.putLong("bong_gps_3_hour", System.currentTimeMillis());
        activity.selectMode(2);
    }
}
