/*
 * Calls stopSync on the SDK app helper; FirmwareGattCallback re-posts it with a connectTimeout
 * delay after each successful write.
 */
package com.dalrerel.bong;

/** Task helper class */
final class DisconnectTask implements Runnable {

    final BongUpdater manager;

    DisconnectTask(BongUpdater manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        manager.sdk.appHelper.stopSync();
    }
}
