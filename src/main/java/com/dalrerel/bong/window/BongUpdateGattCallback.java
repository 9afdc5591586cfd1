/*
 * Android GATT callback that takes the band from a fresh connection to one command write. A
 * successful connect starts service discovery, and discovery looks up one fixed service and writes
 * a fixed five-byte value to one of its characteristics. Control passes from
 * onConnectionStateChange to discoverServices, then onServicesDiscovered, then
 * writeCharacteristic, and onCharacteristicWrite only logs the result. Every disconnect, failed
 * discovery or missing service is handed back to the owning fragment through
 * BongXUpdateFragment.closeGattAndScan. The other overrides only call the base class.
 */
package com.dalrerel.bong.window;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * 把手环切换到升级模式的 GATT 回调
 */
final class BongUpdateGattCallback extends BluetoothGattCallback {

    /**
     * Owning fragment; it is told of every disconnect, of a failed discovery and of a missing service.
     */
    final BongXUpdateFragment fragment;

    BongUpdateGattCallback(BongXUpdateFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        System.out.println("onConnectionStateChange status:"+status + " newState:"+newState);
        // Discovery starts only when the link is up and the status is GATT_SUCCESS; a connected
        // state with any other status falls through both branches and does nothing.
        if(newState == BluetoothProfile.STATE_CONNECTED
                &&status== BluetoothGatt.GATT_SUCCESS) {
            try {
                // Blocks the callback thread for 1.6 s before discovery is requested; an interrupt
                // is only printed, and discovery still runs.
                Thread.sleep(1600);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            gatt.discoverServices();
        }
        else if (newState == BluetoothProfile.STATE_DISCONNECTED)
        {
            // Any disconnect, whatever its status, goes to the fragment with the same gatt so it
            // can close it and scan again.
            BongXUpdateFragment.closeGattAndScan(fragment, gatt);

        }

        super.onConnectionStateChange(gatt, status, newState);
    }

    /**
     * A failed discovery is passed to the fragment like a missing service. The loops below only log the services and
     * characteristics.
     */
    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            System.out.println("find bong service");
            List<BluetoothGattService> gattServices = gatt.getServices();
            for (BluetoothGattService service : gattServices) {
                System.out.println("service : " + service.getUuid().toString());
                List<BluetoothGattCharacteristic> characteristics = service
                        .getCharacteristics();
                for (BluetoothGattCharacteristic characteristic : characteristics) {
                    Log.d(BongXUpdateFragment.TAG, "onServicesDiscovered characteristic : "
                            + characteristic.getUuid().toString() + " value:" + Arrays.toString(characteristic.getValue()));
                }
            }
            // The fixed service is looked up after the logging loops; when it is absent, the link
            // is closed instead of written to.
            BluetoothGattService service = gatt
                    .getService(UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca1e"));
            if (service != null) {

                Log.d(BongXUpdateFragment.TAG, "onServicesDiscovered set bong update mode");
                BluetoothGattCharacteristic write = service
                        .getCharacteristic(UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca1e"));
                // The value is written to the second UUID of the same service; the band's reply is
                // not read here, since onCharacteristicWrite only logs success.
                write.setValue(new byte[] { 0x27, 0x00, 0x00, 0x00, 0x55 });
                gatt.writeCharacteristic(write);
            } else {
                Log.d(BongXUpdateFragment.TAG, "onServicesDiscovered find bong service fail");
                BongXUpdateFragment.closeGattAndScan(fragment, gatt);
            }
            try {
                // This one-second pause runs after both the write branch and the close branch, so
                // it also delays return after closeGattAndScan.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else {
            BongXUpdateFragment.closeGattAndScan(fragment, gatt);
        }
        super.onServicesDiscovered(gatt, status);
    }

    @Override
    public final void onCharacteristicRead(BluetoothGatt gatt,
                                    BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicRead(gatt, characteristic, status);
    }


    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt,
                                     BluetoothGattCharacteristic characteristic, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS ) {
            System.out.println("write bong success");
        }
        super.onCharacteristicWrite(gatt, characteristic, status);
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt,
                                       BluetoothGattCharacteristic characteristic) {
        super.onCharacteristicChanged(gatt, characteristic);
    }

    @Override
    public final void onDescriptorRead(BluetoothGatt gatt,
                                BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorRead(gatt, descriptor, status);
    }

    @Override
    public final void onDescriptorWrite(BluetoothGatt gatt,
                                 BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);
    }

    @Override
    public final void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        super.onReliableWriteCompleted(gatt, status);
    }

    @Override
    public final void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        super.onReadRemoteRssi(gatt, rssi, status);
    }

    @Override
    public final void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);
    }


}
