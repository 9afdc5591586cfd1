/*
 * Posted by Bong2FirmwareFlow on handler2 after the light step; it stops the sync on
 * SdkHolder.sdk.appHelper.
 */
package com.dalrerel.bong.active;

import com.dalrerel.sdk.SdkHolder;

final class LightDoneRunnable implements Runnable {
    final Bong2FirmwareFlow flow;

    LightDoneRunnable(Bong2FirmwareFlow flow) {
        this.flow = flow;
    }

    @Override
    public final void run() {
        SdkHolder.sdk.appHelper.stopSync();
    }
}
