/*
 * Runs the fragment's syncActivityMinutes for the captured day once a command reports completion;
 * DayStepCallback makes the same call on every progress report.
 */
package com.dalrerel.curve.curve;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.algorithm.TimeLineDay;

final class DayCompleteCallback implements BaseCommand.CompleteListener {
    final BongDayFragment fragment;
    final TimeLineDay day;

    DayCompleteCallback(BongDayFragment fragment, TimeLineDay day) {
        this.fragment = fragment;
        this.day = day;
    }

    @Override
    public final void onComplete() {
        fragment.syncActivityMinutes(day);
    }
}
