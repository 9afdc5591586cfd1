/*
 * Completion listener for the multi-packet sync command; it keeps its session callback but does
 * nothing on completion.
 */
package com.dalrerel.bong;

import com.dalrerel.ble.command.BaseCommand;

final class BleSuccessCallback implements BaseCommand.CompleteListener {
    final BleSessionCallback sessionCallback;

    BleSuccessCallback(BleSessionCallback sCallback) {
        sessionCallback = sCallback;
    }

    @Override
    public final void onComplete() {

    }
}
