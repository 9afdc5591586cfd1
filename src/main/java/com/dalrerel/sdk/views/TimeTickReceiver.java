package com.dalrerel.sdk.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.format.Time;

/**
 * Moves a ClockView that follows the system time: on every minute tick, time change and time-zone
 * change (a zone change also gives the clock a Time in the new zone).
 */
final class TimeTickReceiver extends BroadcastReceiver {
    final ClockView clockView;

    TimeTickReceiver(ClockView clockView) {
        this.clockView = clockView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
            String zone = intent.getStringExtra("time-zone");
            clockView.time = zone != null ? new Time(zone) : new Time();
        }
        clockView.updateTime();
    }
}
