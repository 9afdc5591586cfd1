/*
 * Posted by TransferCallback.onSyncFinished; calls BongUpdater.readNewService with that callback's
 * updater and context.
 */
package com.dalrerel.bong;

/** Task helper class */
final class RetryTransferTask implements Runnable {

    final TransferCallback task;

    RetryTransferTask(TransferCallback task) {
        this.task = task;
    }

    @Override
    public final void run() {
        BongUpdater.readNewService(task.manager, task.context);
    }
}
