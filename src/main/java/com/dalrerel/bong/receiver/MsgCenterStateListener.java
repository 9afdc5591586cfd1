/*
 * Completion listener for MsgCenterReceiver's shared BaseCommand; onComplete is empty, so finished
 * commands start no follow-up.
 */
package com.dalrerel.bong.receiver;

import com.dalrerel.ble.command.BaseCommand;

final class MsgCenterStateListener implements BaseCommand.CompleteListener {
    final MsgCenterReceiver receiver;

    MsgCenterStateListener(MsgCenterReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onComplete() {
    }
}
