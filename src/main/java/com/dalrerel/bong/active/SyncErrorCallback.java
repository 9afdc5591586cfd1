/*
 * Failure listener for the sync command. It ignores the error code and still moves the screen to
 * its next step.
 */
package com.dalrerel.bong.active;

import com.dalrerel.ble.command.BaseCommand;

final class SyncErrorCallback implements BaseCommand.ProgressListener {

    final SyncRunnable parent;

    SyncErrorCallback(SyncRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onProgress(int i) {
        BongXBindSucActivity.nextStep(parent.activity);
    }
}
