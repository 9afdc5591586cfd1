/*
 * Completion listener on the bind screen that calls the SDK's resetBle as soon as its command
 * completes.
 */
package com.dalrerel.bong.active;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;

final class ResetBleCallback implements BaseCommand.CompleteListener {

    final BongXBindActivity activity;

    ResetBleCallback(BongXBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        SdkHolder.sdk.resetBle();
    }
}
