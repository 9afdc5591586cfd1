/*
 * BLE state listener that logs each state change together with its error message and returns
 * false; its connected callback does nothing.
 */
package com.dalrerel.sdk.sdk;

import com.dalrerel.ble.BleDeviceManager;
import com.dalrerel.ble.util.BleLog;

final class BleBindListener implements BleDeviceManager.StateListener {
    @Override
    public final boolean onStateChanged(int bleState) {
        BleLog.e(BongSdk.TAG, "sureConnectToBongXifBind " + BleDeviceManager.getErrorMessage(bleState));
        return false;
    }

    @Override
    public final void onConnected() {
    }

    BleBindListener(BongSdk sdk) {
        this.sdk = sdk;
    }

    final BongSdk sdk;
}
