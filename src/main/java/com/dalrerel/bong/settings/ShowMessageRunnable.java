/*
 * Carries an error string from FirmwareUpdateCallback.onError to the UI thread and shows it with
 * SdkHolder.dataStore.showMessage.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SdkHolder;

final class ShowMessageRunnable implements Runnable {
    final String message;
    final FirmwareUpdateCallback updateCallback;

    ShowMessageRunnable(FirmwareUpdateCallback firmwareUpdateCallback, String str) {
        this.updateCallback = firmwareUpdateCallback;
        this.message = str;
    }

    @Override
    public final void run() {
        SdkHolder.dataStore.showMessage(this.message);
    }
}
