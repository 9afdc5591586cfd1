/*
 * Posted by FirmwareVersionCallback.onSyncStop; sets the progress dialog message to
 * tips_bong_getnew on the handler's thread.
 */
package com.dalrerel.bong;

/** Task helper class */
final class ShowGetNewMessage implements Runnable {

    final FirmwareVersionCallback task;

    ShowGetNewMessage(FirmwareVersionCallback task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.progressDialog.setMessage(task.context.getString(R.string.tips_bong_getnew));
    }
}
