/*
 * Completion listener on the command that BindTask sends after a true verification; on completion
 * it passes the task's activity to handleBindSuccess.
 */
package com.dalrerel.bong.active;

import com.dalrerel.ble.command.BaseCommand;

final class BindRetryCallback implements BaseCommand.CompleteListener {
    final BindTask task;

    BindRetryCallback(BindTask task) {
        this.task = task;
    }

    @Override
    public final void onComplete() {
        BongXXBindActivity.handleBindSuccess(this.task.activity);
    }
}
