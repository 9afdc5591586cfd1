/*
 * Chains two commands. When the first completes, the stored connection command is sent through the
 * SDK, so it is only sent after that earlier command has completed.
 */
package com.dalrerel.bong.active;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;

final class XXStartConnectCallback implements BaseCommand.CompleteListener {

    final BongXXBindActivity activity;
    final BaseCommand connection;

    XXStartConnectCallback(BongXXBindActivity activity, BaseCommand connection) {
        this.activity = activity;
        this.connection = connection;
    }

    @Override
    public void onComplete() {
        SdkHolder.sdk.sendCommand(connection);
    }
}
