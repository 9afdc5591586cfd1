/*
 * When SyncTask's count command completes, this queues SyncDoneCallback through the SDK, which
 * then moves the success screen to its next step.
 */
package com.dalrerel.bong.active;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;

final class SyncConnectedCallback implements BaseCommand.CompleteListener {

    final SyncTask parent;

    SyncConnectedCallback(SyncTask parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete() {
        SdkHolder.sdk.execute(new SyncDoneCallback(this));
    }
}
