/*
 * Listens for bond-state broadcasts and starts service discovery when the device whose bond
 * changed is the one the manager's GATT connection points at. It works with DiscoverServicesTask,
 * which skips discovery while a bond is in progress. Discovery therefore resumes here once bonding
 * completes. Broadcasts for other devices, or arriving while owner.gatt is null, are ignored.
 */
package com.dalrerel.ble;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalrerel.ble.util.BleLog;

final class BondStateReceiver extends BroadcastReceiver {
    private final BleDeviceManager owner;

    BondStateReceiver(BleDeviceManager controller) {
        this.owner = controller;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final BluetoothDevice bluetoothDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // If the extra is missing, the default -1 matches no bond constant, so the switch below
        // does nothing beyond logging.
        final int bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);
        final int previousBondState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, -1);

        // Skip other devices
        if (owner.gatt == null || !bluetoothDevice.getAddress().equals(owner.gatt.getDevice().getAddress()))
            return;

        // bondStateToString is used only to make the log readable; the raw value is printed beside
        // it.
        BleLog.d(BleDeviceManager.TAG, "[Broadcast] Action received: android.bluetooth.device.action.BOND_STATE_CHANGED, bond state changed to: " + BleLightController.bondStateToString(bondState) + " (" + bondState + ")");
        BleLog.w(BleDeviceManager.TAG, "Bond state changed for: " + bluetoothDevice.getName() + " new state: " + bondState + " previous: " + previousBondState);

        // Only BOND_BONDED triggers any action; BOND_BONDING and BOND_NONE are logged and
        // otherwise ignored.
        switch (bondState) {
            case BluetoothDevice.BOND_BONDED:
                // We have bonded, now we can start discovering services immediately
                BleLog.w(BleDeviceManager.TAG, "Device bonded");
                BleLog.i(BleDeviceManager.TAG, "Discovering Services...");
                BleLog.d(BleDeviceManager.TAG, "gatt.discoverServices()");
                // This uses the same owner.gatt connection whose device address was matched above.
                owner.gatt.discoverServices();
                break;
        }
    }
}
