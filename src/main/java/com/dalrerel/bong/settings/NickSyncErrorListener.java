/*
 * Failure callback for the nick command. It shows a fixed text prefix followed by
 * BleDeviceManager's message for error code i, and does not save the note.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.BleDeviceManager;
import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;

final class NickSyncErrorListener implements BaseCommand.ProgressListener {
    final NickSaveClickListener owner;

    NickSyncErrorListener(NickSaveClickListener listener) {
        this.owner = listener;
    }

    @Override
    public final void onProgress(int i) {
        SdkHolder.dataStore.showText("同步至手表失败:" + BleDeviceManager.getErrorMessage(i));
    }
}
