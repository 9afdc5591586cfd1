/*
 * Ends the sync state first. Then, only for a BongX or BongXX user, it asks FirmwareUpdater for an
 * update and hands the answer to UpdateCheckCallback.
 */
package com.dalrerel.bong.active;

import com.dalrerel.bong.FirmwareUpdater;
import com.dalrerel.sdk.SdkHolder;

final class CheckUpdateRunnable implements Runnable {

    final BongXBindSucActivity activity;

    CheckUpdateRunnable(BongXBindSucActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finishSync();
        if (SdkHolder.sdk.user.isBongXOrXX()) {
            (new FirmwareUpdater()).checkFirmwareUpdate(activity.activity, new UpdateCheckCallback(this));
        }
    }
}
