// Part of the band stand-in (test scope): the phone's side of a GATT connection to a Band. Operations
// on a band's (or a Tigger light's) connection complete asynchronously, as over the air, and what
// the app writes reaches the device; connections to anything else behave as Robolectric's own shadow.
package com.dalrerel.band;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothGatt;

@Implements(BluetoothGatt.class)
public class BandGatt extends ShadowBluetoothGatt {
    @RealObject
    private BluetoothGatt gatt;

    private Band band() {
        return gatt.getDevice() == null ? null : Band.at(gatt.getDevice().getAddress());
    }

    /** A Tigger light's connection is handled as a band's (its handler, its writes). */
    private TiggerLight light() {
        return gatt.getDevice() == null ? null : TiggerLight.at(gatt.getDevice().getAddress());
    }

    @Implementation
    @Override
    protected boolean discoverServices() {
        Band band = band();
        TiggerLight light = light();
        if (band == null && light == null) {
            return super.discoverServices();
        }
        (band != null ? band.handler() : light.handler).post(super::discoverServices);
        return true;
    }

    @Implementation
    @Override
    protected boolean writeDescriptor(BluetoothGattDescriptor descriptor) {
        Band band = band();
        TiggerLight light = light();
        if (band == null && light == null) {
            return super.writeDescriptor(descriptor);
        }
        (band != null ? band.handler() : light.handler).post(() -> getGattCallback().onDescriptorWrite(gatt, descriptor, BluetoothGatt.GATT_SUCCESS));
        return true;
    }

    @Implementation
    @Override
    protected boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        Band band = band();
        TiggerLight light = light();
        if (band == null && light == null) {
            return super.writeCharacteristic(characteristic);
        }
        byte[] value = characteristic.getValue();
        if (value == null) {
            return false;
        }
        (band != null ? band.handler() : light.handler).post(() -> {
            getGattCallback().onCharacteristicWrite(gatt, characteristic, BluetoothGatt.GATT_SUCCESS);
            if (band == null) {
                light.onWrite(gatt, value);
            } else if (!band.onFirmwareWrite(gatt, characteristic.getUuid(), value)) {
                band.onWrite(gatt, value);
            }
        });
        return true;
    }
}
