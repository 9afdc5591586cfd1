/*
 * SDK-run callback that advances the success screen once the count command sent by SyncTask has
 * completed.
 */
package com.dalrerel.bong.active;

import com.dalrerel.sdk.Callback;

final class SyncDoneCallback implements Callback {

    final SyncConnectedCallback parent;

    SyncDoneCallback(SyncConnectedCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        BongXBindSucActivity.nextStep(parent.parent.activity);
    }
}
