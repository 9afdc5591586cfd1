/*
 * Completion listener on the success screen. Only while index is still 0 does it queue, through
 * the SDK, a move to the next step. Otherwise it does nothing.
 */
package com.dalrerel.bong.active;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;

final class ReconnectCallback implements BaseCommand.CompleteListener {

    final BongXBindSucActivity activity;

    ReconnectCallback(BongXBindSucActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        if (activity.index == 0) {
            SdkHolder.sdk.execute(new ReconnectDoneCallback(this));
        }
    }
}
