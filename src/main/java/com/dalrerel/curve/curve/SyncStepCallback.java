/*
 * Calls syncUserInfo on every progress report, whatever the value, so it can run several times for
 * one command.
 */
package com.dalrerel.curve.curve;

import com.dalrerel.ble.command.BaseCommand;

final class SyncStepCallback implements BaseCommand.ProgressListener {
    final BongDayFragment fragment;

    SyncStepCallback(BongDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgress(int i) {
        fragment.syncUserInfo();
    }
}
