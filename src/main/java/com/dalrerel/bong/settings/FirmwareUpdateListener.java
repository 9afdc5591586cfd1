/*
 * Receives the outcome of the BongXUpdateFragment update that FirmwareUpdateCallback starts. On
 * success it copies the band's net new version into its current version; on failure it shows the
 * given message. Both paths refresh the upgrade red dot and clear the BleDeviceManager updating
 * flag, which FirmwareUpdateCallback set before closing the band.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.BleDeviceManager;
import com.dalrerel.bong.window.BongXUpdateFragment;
import com.dalrerel.sdk.SdkHolder;
import com.litesuits.android.b.a_2;

final class FirmwareUpdateListener implements BongXUpdateFragment.DfuCallback {
    final FirmwareUpdateCallback updateCallback;

    FirmwareUpdateListener(FirmwareUpdateCallback firmwareUpdateCallback) {
        this.updateCallback = firmwareUpdateCallback;
    }

    @Override
    public final void onSuccess() {
        SdkHolder.sdk.user.getBong().setVersion(SdkHolder.sdk.user.getBong().getNetNewVersion());
        a_2.c(CommonSettingActivity.TAG, "升级成功~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
        this.updateCallback.activity.updateUpgradeRedDot();
        BleDeviceManager.setUpdating(false);
    }

    @Override
    public final void onFailure(String str) {
        SdkHolder.dataStore.show(str);
        this.updateCallback.activity.updateUpgradeRedDot();
        BleDeviceManager.setUpdating(false);
    }
}
