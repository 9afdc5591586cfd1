/*
 * Periodic timer job for a logged-in user. It posts a low-battery notification at most about once
 * a day, fetches the server config on every fourth run and starts a data sync every run.
 */
package com.dalrerel.sdk.service;

import android.net.Uri;

import com.dalrerel.sdk.ResourceIds;
import com.dalrerel.sdk.TimeLineWrapper;
import com.dalrerel.sdk.sdk.BongSdk;
import com.litesuits.android.b.a_2;

import java.util.TimerTask;

final class SyncTimerTask extends TimerTask {
    final BongDaemonService service;

    SyncTimerTask(BongDaemonService s) {
        service = s;
    }

    @Override
    public final void run() {
        if (service.sdk.user.isLogin()) {
            if (service.sdk.user.isBongI()) {
                int bLevel = service.sdk.getBatteryLevel();
                // Only a level from 0 to 6 triggers the tip; a negative level is skipped.
                if (bLevel >= 0 && bLevel < 7) {
                    long tipTime = service.sdk.preferences.getLong("battery_tip_time", 0L);
                    long curTime = service.sdk.getCorrectedTime();
                    // 24 * 3600000 is 86,400,000 ms, one day; with no saved time the stored value
                    // is 0, so the first low reading always notifies.
                    if (curTime - tipTime > 24 * 3600000) {
                        String title = service.getString(ResourceIds.StringRes.app_tips_battery_title);
                        String msg = service.getString(ResourceIds.StringRes.app_tips_battery);
                        BongSdk.showNotification(service, title, msg, Uri.parse("bong://action/home"));
                        service.sdk.timeLineWrapper.result = new TimeLineWrapper.StringResult(title, msg);
                        // Saves a fresh corrected time rather than curTime, which starts the next
                        // one-day window.
                        service.sdk.preferences.putLong("battery_tip_time", service.sdk.getCorrectedTime());
                    }
                }
            } else if (service.sdk.user.isBongXOrXX()) {
                int bAdc = service.sdk.getBatteryAdc();
                // Bands that connect directly report a raw ADC value instead, and values from 0 to
                // 10 count as low.
                if (bAdc >= 0 && bAdc <= 10) {
                    long tipTime = service.sdk.preferences.getLong("battery_tip_time", 0L);
                    long curTime = service.sdk.getCorrectedTime();
                    if (curTime - tipTime > 24 * 3600000) {
                        String title = service.getString(ResourceIds.StringRes.app_tips_battery_title);
                        String msg = service.getString(ResourceIds.StringRes.app_tips_battery);
                        BongSdk.showNotification(service, title, msg, Uri.parse("bong://action/home"));
                        service.sdk.timeLineWrapper.result = new TimeLineWrapper.StringResult(title, msg);
                        service.sdk.preferences.putLong("battery_tip_time", service.sdk.getCorrectedTime());
                    }
                }
            }
            // The post-increment fetches on counts 0, 4, 8 and so on: the first run and then every
            // fourth, which is every two hours at the 30-minute period.
            if (service.syncCounter++ % 4 == 0) {
                service.sdk.fetchServerConfig();
            }

            a_2.b(BongDaemonService.TAG, "start sync data at Timer task");
            // Syncs on every run once the user is logged in, whether or not a battery tip was
            // shown.
            BongDaemonService.syncManager.sync();
        }
    }
}
