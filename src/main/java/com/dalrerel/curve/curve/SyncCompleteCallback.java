/*
 * Calls the fragment's syncUserInfo once a command reports completion; SyncStepCallback makes the
 * same call on each progress report.
 */
package com.dalrerel.curve.curve;

import com.dalrerel.ble.command.BaseCommand;

final class SyncCompleteCallback implements BaseCommand.CompleteListener {
    final BongDayFragment fragment;

    SyncCompleteCallback(BongDayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onComplete() {
        fragment.syncUserInfo();
    }
}
