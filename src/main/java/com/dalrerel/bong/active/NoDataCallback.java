/*
 * Runs through the SDK when SyncTask has no positive count, and moves the success screen to its
 * next step.
 */
package com.dalrerel.bong.active;

import com.dalrerel.sdk.Callback;

final class NoDataCallback implements Callback {

    final SyncTask parent;

    NoDataCallback(SyncTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        BongXBindSucActivity.nextStep(parent.activity);
    }
}
