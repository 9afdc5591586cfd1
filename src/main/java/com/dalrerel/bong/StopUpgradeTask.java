/*
 * Posted by UpgradeCallback.onSyncStop; calls reset on the updater's bleScanner, as
 * ResetTransferTask does for TransferCallback.
 */
package com.dalrerel.bong;

/** Task helper class */
final class StopUpgradeTask implements Runnable {

    final UpgradeCallback task;

    StopUpgradeTask(UpgradeCallback task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.manager.bleScanner.reset();
    }
}
