/*
 * Shows a toast with a preview-failure label followed by the message
 * BleDeviceManager.getErrorMessage gives for the received code; the owning activity is kept but
 * never read.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.BleDeviceManager;
import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;

final class SettingBongVibrateForXXPreviewFailCallback implements BaseCommand.ProgressListener {
    final SettingBongVibrateForXXActivity owner;

    SettingBongVibrateForXXPreviewFailCallback(SettingBongVibrateForXXActivity activity) {
        owner = activity;
    }

    @Override
    public final void onProgress(int code) {
        SdkHolder.dataStore.showToast("预览失败:" + BleDeviceManager.getErrorMessage(code));
    }
}
