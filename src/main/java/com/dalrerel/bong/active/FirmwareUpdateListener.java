/*
 * Receives the firmware update result from BongXUpdateFragment. Both outcomes end the update step
 * and clear the BleDeviceManager updating flag that was set before the fragment opened. Failure
 * first shows the error text.
 */
package com.dalrerel.bong.active;

import com.dalrerel.ble.BleDeviceManager;
import com.dalrerel.bong.window.BongXUpdateFragment;
import com.dalrerel.sdk.SdkHolder;

final class FirmwareUpdateListener implements BongXUpdateFragment.DfuCallback {

    final UpdateCheckCallback parent;

    FirmwareUpdateListener(UpdateCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFailure(String err) {
        SdkHolder.dataStore.showError(err);
        BongXBindSucActivity.finishUpdate(parent.parent.activity);
        BleDeviceManager.setUpdating(false);
    }

    @Override
    public void onSuccess() {
        // On success, the stored bong version is set to its getNetNewVersion value before the step
        // ends.
        SdkHolder.sdk.user.getBong().setVersion(SdkHolder.sdk.user.getBong().getNetNewVersion());
        com.litesuits.android.b.a_2.c(BongXBindSucActivity.TAG, "升级成功~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
        BongXBindSucActivity.finishUpdate(parent.parent.activity);
        BleDeviceManager.setUpdating(false);
    }
}
