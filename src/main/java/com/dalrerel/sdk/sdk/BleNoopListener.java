/*
 * Progress listener that ignores every progress value and only holds the SDK given at
 * construction.
 */
package com.dalrerel.sdk.sdk;

import com.dalrerel.ble.command.BaseCommand;

final class BleNoopListener implements BaseCommand.ProgressListener {
    final BongSdk sdk;

    BleNoopListener(BongSdk sdk) {
        this.sdk = sdk;
    }

    @Override
    public final void onProgress(int i) {
    }
}
