/*
 * Completion listener with an empty onComplete that holds the SDK passed to its constructor.
 */
package com.dalrerel.sdk.sdk;

import com.dalrerel.ble.command.BaseCommand;

final class BleStateListener implements BaseCommand.CompleteListener {
    BleStateListener(BongSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public final void onComplete() {
    }

    final BongSdk sdk;
}
