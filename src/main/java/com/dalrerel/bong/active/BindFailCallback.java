/*
 * Progress listener on the command that BindTask sends after a true verification; whatever code
 * arrives, it calls handleBindSuccess with the task's activity.
 */
package com.dalrerel.bong.active;

import com.dalrerel.ble.command.BaseCommand;

final class BindFailCallback implements BaseCommand.ProgressListener {
    final BindTask task;

    BindFailCallback(BindTask task) {
        this.task = task;
    }

    @Override
    public final void onProgress(int code) {
        BongXXBindActivity.handleBindSuccess(this.task.activity);
    }
}
