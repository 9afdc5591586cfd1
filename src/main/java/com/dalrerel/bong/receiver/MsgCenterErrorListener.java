/*
 * Progress listener for MsgCenterReceiver's shared BaseCommand; onProgress discards every value,
 * so command progress changes nothing.
 */
package com.dalrerel.bong.receiver;

import com.dalrerel.ble.command.BaseCommand;

final class MsgCenterErrorListener implements BaseCommand.ProgressListener {
    final MsgCenterReceiver receiver;

    MsgCenterErrorListener(MsgCenterReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onProgress(int value) {
    }
}
