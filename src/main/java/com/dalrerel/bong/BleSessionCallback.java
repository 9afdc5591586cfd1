/*
 * When its command completes, sends a MultiPacketCommand that carries the app helper's sync data.
 * It wires in the success, error and data callbacks, and each of them holds this instance to reach
 * the activity group.
 */
package com.dalrerel.bong;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.ble.command.MultiPacketCommand;
import com.dalrerel.sdk.SdkHolder;

final class BleSessionCallback implements BaseCommand.CompleteListener {
    final BleSupportActivityGroup group;
    final int index;

    BleSessionCallback(BleSupportActivityGroup instance, int index) {
        this.group = instance;
        this.index = index;
    }

    @Override
    public final void onComplete() {

        SdkHolder.sdk.sendCommand(new MultiPacketCommand(SdkHolder.sdk.appHelper.buildSyncData(), new BleSuccessCallback(this),
                new BleErrorCallback(this), new SyncDataCallback(this)));
    }
}
