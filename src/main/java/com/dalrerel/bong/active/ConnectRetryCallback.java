/*
 * Completion listener that chains commands: when the command it is attached to completes, it sends
 * the stored ResponseCommand through SdkHolder.sdk.
 */
package com.dalrerel.bong.active;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.ble.command.ResponseCommand;
import com.dalrerel.sdk.SdkHolder;

final class ConnectRetryCallback implements BaseCommand.CompleteListener {
    final BongXXBindActivity activity;
    final ResponseCommand device;

    ConnectRetryCallback(BongXXBindActivity activity, ResponseCommand device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public final void onComplete() {
        SdkHolder.sdk.sendCommand(this.device);
    }
}
