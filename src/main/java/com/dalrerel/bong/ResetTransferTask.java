/*
 * Posted by TransferCallback.onSyncStop to the updater's handler; calls reset on the updater's
 * bleScanner.
 */
package com.dalrerel.bong;

/** Task helper class */
final class ResetTransferTask implements Runnable {

    final TransferCallback task;

    ResetTransferTask(TransferCallback task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.manager.bleScanner.reset();
    }
}
