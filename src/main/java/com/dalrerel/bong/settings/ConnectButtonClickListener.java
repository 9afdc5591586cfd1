package com.dalrerel.bong.settings;

import android.util.Log;
import android.view.View;

/**
 * The header button of DeviceControlActivity: connects the screen to its device, or reconnects the
 * connection it already has.
 */
final class ConnectButtonClickListener implements View.OnClickListener {
    final DeviceControlActivity activity;

    ConnectButtonClickListener(DeviceControlActivity deviceControlActivity) {
        this.activity = deviceControlActivity;
    }

    @Override
    public final void onClick(View view) {
        boolean result = activity.connect(activity.deviceAddress);
        Log.d(DeviceControlActivity.TAG, "Connect request result=" + result);
    }
}
