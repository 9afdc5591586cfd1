package com.dalrerel.bong.active;

import com.dalrerel.ble.command.BaseCommand;

/**
 * Bind command failure path; finishes the bind all the same, whatever the code is.
 */
final class ConnectFailCallback implements BaseCommand.ProgressListener {

    final ConnectRunnable runnable;

    ConnectFailCallback(ConnectRunnable runnable) {
        this.runnable = runnable;
    }

    /**
     * The progress code is ignored.
     */
    @Override
    public void onProgress(int i) {
        BongXBindActivity.handleBindSuccess(runnable.task.activity);
    }
}
