/*
 * Failure listener that calls the SDK's resetBle whatever error code arrives. A failed command on
 * the bind screen therefore still resets Bluetooth.
 */
package com.dalrerel.bong.active;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;

final class ResetBleOnErrorCallback implements BaseCommand.ProgressListener {

    final BongXBindActivity activity;

    ResetBleOnErrorCallback(BongXBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(int i) {
        SdkHolder.sdk.resetBle();
    }
}
