/*
 * SDK-run callback used after the count command failed. It moves the success screen to its next
 * step, as the success path does.
 */
package com.dalrerel.bong.active;

import com.dalrerel.sdk.Callback;

final class SyncRetryDoneCallback implements Callback {

    final SyncErrorRetryCallback parent;

    SyncRetryDoneCallback(SyncErrorRetryCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        BongXBindSucActivity.nextStep(parent.parent.activity);
    }
}
