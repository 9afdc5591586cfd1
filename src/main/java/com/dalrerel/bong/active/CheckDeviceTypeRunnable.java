/*
 * Starts the post-bind sequence by device type. Both branches reset index to 0. A BongX then loads
 * the sync count through LoadAnimationTask, and a BongXX through SyncTask. Any other type does
 * nothing.
 */
package com.dalrerel.bong.active;

import com.dalrerel.sdk.SdkHolder;

final class CheckDeviceTypeRunnable implements Runnable {

    final BongXBindSucActivity activity;

    CheckDeviceTypeRunnable(BongXBindSucActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (SdkHolder.sdk.user.isBongX()) {
            activity.index = 0;
            new LoadAnimationTask(activity).c(new Object[0]);
        } else if (SdkHolder.sdk.user.isBongXX()) {
            activity.index = 0;
            new SyncTask(activity).c(new Object[0]);
        }
    }
}
