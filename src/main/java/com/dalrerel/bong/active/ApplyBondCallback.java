/*
 * Completion listener for the apply-bond command: when that command finishes, it sends the bind
 * command it was built with through the shared SDK.
 */
package com.dalrerel.bong.active;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;

final class ApplyBondCallback implements BaseCommand.CompleteListener {
    final BongXBindActivity activity;
    final BaseCommand bindTask;

    ApplyBondCallback(BongXBindActivity activity, BaseCommand bindTask) {
        this.activity = activity;
        this.bindTask = bindTask;
    }

    @Override
    public final void onComplete() {
        SdkHolder.sdk.sendCommand(bindTask);
    }
}
