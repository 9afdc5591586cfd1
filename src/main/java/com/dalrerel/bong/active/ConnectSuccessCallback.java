package com.dalrerel.bong.active;

import com.dalrerel.ble.command.BaseCommand;

/**
 * On bind command completion, finishes the bind (saves the bong, opens the success screen).
 */
final class ConnectSuccessCallback implements BaseCommand.CompleteListener {

    final ConnectRunnable runnable;

    ConnectSuccessCallback(ConnectRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onComplete() {
        BongXBindActivity.handleBindSuccess(runnable.task.activity);
    }
}
