/*
 * Posted by FirmwareVersionCallback.onSyncDone; sets the progress dialog message to
 * tips_bong_read_ver on the handler's thread.
 */
package com.dalrerel.bong;

/** Task helper class */
final class ShowReadVersionMessage implements Runnable {

    final FirmwareVersionCallback task;

    ShowReadVersionMessage(FirmwareVersionCallback task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.progressDialog.setMessage(task.context.getString(R.string.tips_bong_read_ver));
    }
}
