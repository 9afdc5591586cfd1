package com.dalrerel.bong.settings;

import android.os.Binder;

/**
 * What BluetoothLeService hands to a screen that binds it: the service itself.
 */
final class LocalBinder extends Binder {
    final BluetoothLeService service;

    LocalBinder(BluetoothLeService bluetoothLeService) {
        this.service = bluetoothLeService;
    }
}
