package com.dalrerel.ble;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;

/**
 * Base of the receivers of the bongX/XX connection state that BleDeviceManager sends as a local
 * broadcast (extra {@link BleDeviceManager#EXTRA_CONNECTION_STATE}: 1 connected, 2 connecting,
 * 3 not connected). Register with LocalBroadcastManager and {@link #getIntentFilter()}.
 */
public abstract class BongXConnectionReceiver extends BroadcastReceiver {

    public static IntentFilter getIntentFilter() {
        return new IntentFilter(BleDeviceManager.ACTION_CONNECTION_STATE);
    }
}
