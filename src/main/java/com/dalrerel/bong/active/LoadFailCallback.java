/*
 * Moves BongXBindSucActivity to its next step once the SDK runs it. It is used when no positive
 * sync count came back.
 */
package com.dalrerel.bong.active;

import com.dalrerel.sdk.Callback;

final class LoadFailCallback implements Callback {

    final LoadAnimationTask parent;

    LoadFailCallback(LoadAnimationTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        BongXBindSucActivity.nextStep(parent.activity);
    }
}
