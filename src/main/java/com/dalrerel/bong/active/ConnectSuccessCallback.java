package com.dalrerel.bong.active;

import com.dalrerel.ble.command.BaseCommand;

/**
 * On bind command completion, reconnects the activity.
 */
final class ConnectSuccessCallback implements BaseCommand.CompleteListener {

    final ConnectRunnable runnable;

    ConnectSuccessCallback(ConnectRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onComplete() {
        BongXBindActivity.reconnect(runnable.task.activity);
    }
}
