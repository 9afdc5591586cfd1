package com.dalrerel.bong.settings;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

/**
 * DeviceControlActivity's binding to BluetoothLeService: once the service is up it connects to the
 * screen's device; onResume reconnects it later.
 */
final class GattServiceConnection implements ServiceConnection {
    final DeviceControlActivity activity;

    GattServiceConnection(DeviceControlActivity deviceControlActivity) {
        this.activity = deviceControlActivity;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        activity.bluetoothLeService = ((LocalBinder) binder).service;
        boolean result = activity.bluetoothLeService.connect(activity.deviceAddress);
        Log.d(DeviceControlActivity.TAG, "Connect request result=" + result);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        activity.bluetoothLeService = null;
    }
}
