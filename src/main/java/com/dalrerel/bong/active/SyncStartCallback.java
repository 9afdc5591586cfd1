/*
 * Completion listener for the sync command with an empty body. Progress comes from the data and
 * error listeners.
 */
package com.dalrerel.bong.active;

import com.dalrerel.ble.command.BaseCommand;

final class SyncStartCallback implements BaseCommand.CompleteListener {

    final SyncRunnable parent;

    SyncStartCallback(SyncRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
    }
}
