/*
 * Connection listener for a bongXX that is being lit: a connection sends the bind commands for the
 * found device, and a state change offers a retry.
 */
package com.dalrerel.bong.active;

import com.dalrerel.bong.R;
import com.dalrerel.ble.BleDeviceManager;

final class LightCallback implements BleDeviceManager.StateListener {
    final BongXXBindActivity activity;
    final BongXXBindActivity.FoundDevice item;

    LightCallback(BongXXBindActivity activity, BongXXBindActivity.FoundDevice item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onConnected() {
        // Connected: the bind commands go out.
        BongXXBindActivity.sendBindCommands(this.activity, this.item);
    }

    @Override
    public final boolean onStateChanged(int code) {
        // Every state change, whatever its code, shows the bongx_light_again retry dialog for the
        // same device and returns false.
        BongXXBindActivity.showRetryDialog(this.activity, this.item,
                this.activity.getResources().getString(R.string.bongx_light_again));

        return false;
    }
}
