/*
 * Posted by BongBindFlow on handler3 400 ms after the time write; it stops the sync on
 * SdkHolder.sdk.appHelper.
 */
package com.dalrerel.bong.active;

import com.dalrerel.sdk.SdkHolder;

final class WriteTimeDoneRunnable implements Runnable {
    final BongBindFlow flow;

    WriteTimeDoneRunnable(BongBindFlow flow) {
        this.flow = flow;
    }

    @Override
    public final void run() {
        SdkHolder.sdk.appHelper.stopSync();
    }
}
