/*
 * Calls syncActivityMinutes for the captured day on every progress report, ignoring the value, so
 * the call repeats as often as the command reports progress.
 */
package com.dalrerel.curve.curve;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.algorithm.TimeLineDay;

final class DayStepCallback implements BaseCommand.ProgressListener {
    final BongDayFragment fragment;
    final TimeLineDay day;

    DayStepCallback(BongDayFragment fragment, TimeLineDay day) {
        this.fragment = fragment;
        this.day = day;
    }

    @Override
    public final void onProgress(int i) {
        fragment.syncActivityMinutes(day);
    }
}
