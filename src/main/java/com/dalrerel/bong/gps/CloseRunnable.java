/*
 * Posts a CLOSE LbsEvent through the SDK device helper when run, then has the owning
 * GpsRecordSettingActivity select mode 3. It sends the same event as CloseNowRunnable but picks a
 * different mode.
 */
package com.dalrerel.bong.gps;

import com.dalrerel.bong.gps.services.LbsEvent;
import com.dalrerel.sdk.sdk.BongSdk;

final class CloseRunnable implements Runnable {
    final GpsRecordSettingActivity activity;

    CloseRunnable(GpsRecordSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BongSdk.getInstance().deviceHelper.post(new LbsEvent(LbsEvent.EventType.CLOSE));
        activity.selectMode(3);
    }
}
