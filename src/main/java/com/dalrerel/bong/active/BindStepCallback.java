/*
 * Connection listener used when BongXBindActivity connects to a chosen band. A successful
 * connection starts the bind command chain, and a state change shows a retry dialog asking the
 * user to light the band again.
 */
package com.dalrerel.bong.active;

import com.dalrerel.ble.BleDeviceManager;
import com.dalrerel.bong.R;

final class BindStepCallback implements BleDeviceManager.StateListener {
    final BongXBindActivity activity;
    final BongXBindActivity.FoundDevice device;

    BindStepCallback(BongXBindActivity activity, BongXBindActivity.FoundDevice device) {
        this.activity = activity;
        this.device = device;
    }

    @Override
    public final void onConnected() {
        BongXBindActivity.sendBindCommands(activity, device);
    }

    @Override
    public final boolean onStateChanged(int code) {
        BongXBindActivity.showRetryDialog(activity, device, activity.getResources().getString(R.string.bongx_light_again));
        // Returns false for every code.
        return false;
    }
}
