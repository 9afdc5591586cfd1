/*
 * Failure listener that ends the sync state on the success screen with finishSync, whatever error
 * code the command reports.
 */
package com.dalrerel.bong.active;

import com.dalrerel.ble.command.BaseCommand;

final class SyncErrorFinishCallback implements BaseCommand.ProgressListener {

    final BongXBindSucActivity activity;

    SyncErrorFinishCallback(BongXBindSucActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int i) {
        activity.finishSync();
    }
}
