/*
 * Failure listener for SyncTask's count command. It ignores the code and queues
 * SyncRetryDoneCallback through the SDK, so the flow still advances.
 */
package com.dalrerel.bong.active;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;

final class SyncErrorRetryCallback implements BaseCommand.ProgressListener {

    final SyncTask parent;

    SyncErrorRetryCallback(SyncTask parent) {
        this.parent = parent;
    }

    @Override
    public void onProgress(int i) {
        SdkHolder.sdk.execute(new SyncRetryDoneCallback(this));
    }
}
