/*
 * Listens for bond-state broadcasts and, when the device behind the controller's current GATT
 * connection becomes bonded, starts service discovery on that connection. Broadcasts for other
 * devices, or ones arriving while no connection exists, are dropped before logging. The controller
 * registers this receiver on construction and unregisters it in disconnect.
 */
package com.dalrerel.ble;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalrerel.ble.util.BleLog;

final class LightControllerBondStateReceiver extends BroadcastReceiver {
    final BleLightController controller;

    LightControllerBondStateReceiver(BleLightController controller) {
        this.controller = controller;
    }

    @Override public final void onReceive(Context context, Intent intent) {
        final BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // Both states default to -1 when the extra is missing, which bondStateToString shows as
        // UNKNOWN.
        final int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
        final int previousBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, -1);

        // skip other devices
        if (controller.gatt == null || !device.getAddress().equals(controller.gatt.getDevice().getAddress()))
            return;

        String stateString = BleLightController.bondStateToString(bondState);
        BleLog.d(BleLightController.TAG, "[Broadcast] Action received: " + BluetoothDevice.ACTION_BOND_STATE_CHANGED + ", bond state changed to: " + stateString + " (" + bondState + ")");
        BleLog.w(BleLightController.TAG, "Bond state changed for: " + device.getName() + " new state: " + bondState + " previous: " + previousBondState);

        // Only BOND_BONDED acts; BOND_BONDING and BOND_NONE are logged and otherwise ignored.
        switch (bondState) {
            case BluetoothDevice.BOND_BONDED:
                BleLog.w(BleLightController.TAG, "Device bonded");
                BleLog.i(BleLightController.TAG, "Discovering Services...");
                BleLog.d(BleLightController.TAG, "gatt.discoverServices()");
                controller.gatt.discoverServices();
                break;
        }
    }
}
