/*
 * Posted by UpgradeCallback.onSyncFinished; calls BongUpdater.readNewService with that callback's
 * updater and context.
 */
package com.dalrerel.bong;

/** Task helper class */
final class RetryUpgradeTask implements Runnable {

    final UpgradeCallback task;

    RetryUpgradeTask(UpgradeCallback task) {
        this.task = task;
    }

    @Override
    public final void run() {
        BongUpdater.readNewService(task.manager, task.context);
    }
}
