/*
 * Bound Android service that keeps one BluetoothGatt connection and turns characteristic data into
 * broadcast intents. A client binds to get the binder from onBind, then calls connect with a
 * device address. Unbinding closes the connection. GATT events go to a BleGattCallback built with
 * this service, and broadcastAction and broadcastUpdate send plain or data-carrying intents.
 * bluetoothGatt and connectionState are package-private, so same-package code can read and change
 * them.
 */
package com.dalrerel.bong.settings;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.UUID;

public class BluetoothLeService extends Service {
    final static String TAG = BluetoothLeService.class.getSimpleName();

    public static final UUID heartRateMeasurementUuid =
            UUID.fromString(GattAttributes.HEART_RATE_MEASUREMENT);

    /**
     * The open GATT connection, or null. connect replaces it and closeGatt clears it, so only one
     * is held at a time.
     */
    BluetoothGatt bluetoothGatt;

    /**
     * Starts at 0. A successful connect sets it to BluetoothProfile.STATE_CONNECTING.
     */
    int connectionState = 0;

    private final BluetoothGattCallback gattCallback = new BleGattCallback(this);

    final void broadcastAction(final String action) {
        final Intent intent = new Intent(action);
        sendBroadcast(intent);
    }

    final void broadcastUpdate(final String action,
                               final BluetoothGattCharacteristic characteristic) {
        final Intent intent = new Intent(action);

        // The reading starts at offset 1, after the flags byte. With flags 0x01 it is a UINT16
        // from offsets 1 and 2; with flags 0x00 it is a single UINT8 at offset 1. It is sent as a
        // decimal string.
        if (heartRateMeasurementUuid.equals(characteristic.getUuid())) {
            // Bit 0 of the value's flags byte picks the reading width: set means a 16-bit
            // reading, clear means an 8-bit one.
            int flag = characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0);
            int format;
            if ((flag & 0x01) != 0) {
                format = BluetoothGattCharacteristic.FORMAT_UINT16;
                Log.d(TAG, "Heart rate format UINT16.");
            } else {
                format = BluetoothGattCharacteristic.FORMAT_UINT8;
                Log.d(TAG, "Heart rate format UINT8.");
            }
            final int heartRate = characteristic.getIntValue(format, 1);
            Log.d(TAG, String.format("Received heart rate: %d", heartRate));
            intent.putExtra("com.example.bluetooth.le.EXTRA_DATA", String.valueOf(heartRate));
        } else {
            // For all other profiles, writes the data formatted in HEX.
            final byte[] data = characteristic.getValue();
            // A null or empty value adds no extra, but the intent is still broadcast below. For
            // bytes 0x41 0x42 the extra is "AB\n41 42 ": the bytes decoded with the default
            // charset, followed by their hex.
            if (data != null && data.length > 0) {
                final StringBuilder stringBuilder = new StringBuilder(data.length);
                for (byte byteChar : data) {
                    stringBuilder.append(String.format("%02X ", byteChar));
                }
                intent.putExtra("com.example.bluetooth.le.EXTRA_DATA", new String(data) + "\n" +
                        stringBuilder.toString());
            }
        }

        //使用意图来广播数据
        sendBroadcast(intent);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private final IBinder binder = new LocalBinder(this);

    @Override
    public boolean onUnbind(Intent intent) {
        // Closes the connection when clients unbind, so the GATT handle does not stay open after
        // binding ends.
        closeGatt();
        return super.onUnbind(intent);
    }

    /**
     * Connects to the device at address; a connection to the same device is reused. False when
     * Bluetooth or the address is missing, or the reconnect is refused.
     */
    public boolean connect(String address) {
        BluetoothManager manager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null || address == null) {
            Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        // For the same address the existing handle is asked to reconnect, so no second handle is
        // opened. A refused reconnect returns false and leaves connectionState unchanged.
        if (bluetoothGatt != null && address.equals(bluetoothGatt.getDevice().getAddress())) {
            if (!bluetoothGatt.connect()) {
                return false;
            }
        } else {
            // For a different device or no earlier handle, the old handle is closed first. A new
            // one is then opened with autoConnect false, and its events go to gattCallback.
            closeGatt();
            bluetoothGatt = adapter.getRemoteDevice(address).connectGatt(this, false, gattCallback);
        }
        connectionState = BluetoothProfile.STATE_CONNECTING;
        return true;
    }

    public void closeGatt() {
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
    }

}
