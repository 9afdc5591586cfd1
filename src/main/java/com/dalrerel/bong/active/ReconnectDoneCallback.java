/*
 * SDK-run callback that moves the success screen to its next step, after ReconnectCallback found
 * index at 0.
 */
package com.dalrerel.bong.active;

import com.dalrerel.sdk.Callback;

final class ReconnectDoneCallback implements Callback {

    final ReconnectCallback parent;

    ReconnectDoneCallback(ReconnectCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        BongXBindSucActivity.nextStep(parent.activity);
    }
}
