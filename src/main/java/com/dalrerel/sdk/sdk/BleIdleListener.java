/*
 * Completion listener whose onComplete does nothing; it only holds the SDK passed to its
 * constructor.
 */
package com.dalrerel.sdk.sdk;

import com.dalrerel.ble.command.BaseCommand;

final class BleIdleListener implements BaseCommand.CompleteListener {
    BleIdleListener(BongSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public final void onComplete() {
    }

    final BongSdk sdk;
}
