package com.dalrerel.bong.settings;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * A tap on a characteristic reads it when it can be read, and turns on its notifications when it
 * notifies.
 */
final class ServicesChildClickListener implements ExpandableListView.OnChildClickListener {
    final DeviceControlActivity activity;

    ServicesChildClickListener(DeviceControlActivity deviceControlActivity) {
        this.activity = deviceControlActivity;
    }

    @Override
    public final boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        BluetoothGatt gatt = activity.currentGatt();
        if (gatt == null) {
            return false;
        }
        BluetoothGattCharacteristic characteristic = activity.characteristicList.get(groupPosition).get(childPosition);
        int properties = characteristic.getProperties();
        if ((properties & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
            // A characteristic still notifying is turned off first, so its updates don't
            // overwrite the value read here.
            if (activity.targetCharacteristic != null) {
                gatt.setCharacteristicNotification(activity.targetCharacteristic, false);
                activity.targetCharacteristic = null;
            }
            gatt.readCharacteristic(characteristic);
        }
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
            activity.targetCharacteristic = characteristic;
            gatt.setCharacteristicNotification(characteristic, true);
        }
        return true;
    }
}
