/*
 * Turns Android GATT callbacks into state changes on a BleDeviceManager. A successful connect
 * schedules service discovery 600 ms later. Discovery looks up one service, stores its write and
 * notify characteristics and enables notifications with a descriptor write, and a successful write
 * is passed to onDescriptorWriteSuccess. Disconnects while INITIALISING are retried through
 * reconnect up to three times. Afterwards, write, notification and RSSI callbacks move the current
 * request along according to the state it was started in, with results reaching commands through
 * tasks posted on controller.handler; every callback with a status, except
 * onConnectionStateChange, sends a failed status to handleGattError.
 */
package com.dalrerel.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.dalrerel.ble.BleDeviceManager.ConnectionState;
import com.dalrerel.ble.util.BleLog;
import com.dalrerel.ble.util.HexDump;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

final class DeviceManagerGattCallback extends BluetoothGattCallback {
    final BleDeviceManager controller;

    DeviceManagerGattCallback(BleDeviceManager controller) {
        this.controller = controller;
    }

    @Override public final void onConnectionStateChange(final BluetoothGatt gatt, final int status, final int newState) {
        // The name is only used for logging; unknown states are logged as their number.
        String text;
        switch (newState) {
            case BluetoothProfile.STATE_CONNECTED:
                text = "STATE_CONNECTED";
                break;
            case BluetoothProfile.STATE_DISCONNECTED:
                text = "STATE_DISCONNECTED";
                break;
            case BluetoothProfile.STATE_CONNECTING:
                text = "STATE_CONNECTING";
                break;
            case BluetoothProfile.STATE_DISCONNECTING:
                text = "STATE_DISCONNECTING";
                break;
            default:
                text = String.valueOf(newState);
        }
        BleLog.d(BleDeviceManager.TAG, "onConnectionStateChange state:" + text + " op_state:" + status);
        // Only a connection with GATT_SUCCESS counts; a connected event with another status falls
        // to the else branch and, not being a disconnect, is ignored.
        if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
            BleLog.d(BleDeviceManager.TAG,"connected timeStamp:" + (System.currentTimeMillis() - BleDeviceManager.startTime));
            Handler handler = controller.handler;
            // The task keeps this gatt, so discovery runs on the connection that reported the
            // event.
            DeviceManagerDiscoverServicesTask task = new DeviceManagerDiscoverServicesTask(this,gatt);

            // service discovery is started after a short delay
            handler.postDelayed(task,600);
        } else {
            BleLog.d(BleDeviceManager.TAG, "state:" + text + " disconnect Stamp:" + (System.currentTimeMillis() - BleDeviceManager.startTime));
            if (newState == BluetoothProfile.STATE_DISCONNECTED || newState == BluetoothProfile.STATE_DISCONNECTING) {
                // Example: the first drop while INITIALISING with retryCount 0 raises the count to
                // 1, sets CONNECTION_BREAK and calls reconnect; when closed is true the count
                // still rises but nothing reconnects.
                if (controller.retryCount < 3 && controller.state == ConnectionState.INITIALISING) {
                    controller.retryCount++;
                    if (!controller.closed) {
                        controller.state = ConnectionState.CONNECTION_BREAK;
                        controller.reconnect();
                    }
                } else {
                    // Reached after three retries or outside INITIALISING; a drop while in
                    // CONNECTION_BREAK is not reported, and any other state gets error -2.
                    if (controller.state != ConnectionState.CONNECTION_BREAK) {
                        controller.handleError(-2);
                    }
                }
            }
        }
    }

    @Override public final void onServicesDiscovered(final BluetoothGatt gatt, final int status) {
        boolean success = false;
        if (status == BluetoothGatt.GATT_SUCCESS) {
            BleLog.d(BleDeviceManager.TAG, "onServicesDiscovered success Stamp:" + (System.currentTimeMillis() - BleDeviceManager.startTime));
            List<BluetoothGattService> services = gatt.getServices();
            // Every service and characteristic is logged before the needed one is looked up.
            for (BluetoothGattService service : services) {
                BleLog.d(BleDeviceManager.TAG, "service : " + service.getUuid().toString());
                List<BluetoothGattCharacteristic> characteristics = service.getCharacteristics();
                for (BluetoothGattCharacteristic characteristic : characteristics) {
                    BleLog.d(BleDeviceManager.TAG, "characteristic : " + characteristic.getUuid().toString()+" value:"+Arrays.toString(characteristic.getValue()));

                }
            }

            BluetoothGattService service = gatt.getService(UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca1e"));
            if (service != null) {
                BleLog.d(BleDeviceManager.TAG, "find bong service");
                controller.writeCharacteristic = service.getCharacteristic(BleDeviceManager.WRITE_CHAR_UUID);
                controller.notifyCharacteristic = service.getCharacteristic(BleDeviceManager.NOTIFY_CHAR_UUID);
                BluetoothGattCharacteristic notifyCharacteristic = controller.notifyCharacteristic;
                BluetoothGatt controllerGatt = controller.gatt;
                // Notifications are only set up when the manager holds a connection and the
                // characteristic declares PROPERTY_NOTIFY.
                if (controllerGatt != null && notifyCharacteristic != null
                        && (notifyCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    BleLog.d(BleDeviceManager.TAG, "gatt.setCharacteristicNotification(" + notifyCharacteristic.getUuid() + ", true)");
                    // This only lets this side deliver incoming notifications to
                    // onCharacteristicChanged.
                    controllerGatt.setCharacteristicNotification(notifyCharacteristic, true);
                    // notifications are enabled by writing the client configuration descriptor
                    BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(BleDeviceManager.CLIENT_CONFIG_UUID);
                    if (descriptor != null) {
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        BleLog.i(BleDeviceManager.TAG, "Enabling notifications for " + notifyCharacteristic.getUuid());
                        BleLog.d(BleDeviceManager.TAG, "gatt.writeDescriptor(" + BleDeviceManager.CLIENT_CONFIG_UUID + ", value=0x01-00)");
                        // true only means the write was queued; its outcome arrives in
                        // onDescriptorWrite.
                        success = controllerGatt.writeDescriptor(descriptor);
                    }
                }
                if (success) {
                    BleLog.d(BleDeviceManager.TAG, "enable Notification succeed");
                } else {
                    // A missing descriptor, a missing notify property or a rejected write all end
                    // here with error 7.
                    controller.handleError(7);
                    BleLog.d(BleDeviceManager.TAG, "enable Notification failure");
                }
                // Also covers a missing write characteristic, which the notification setup does
                // not check.
                if (controller.writeCharacteristic == null || controller.notifyCharacteristic == null) {
                    controller.handleError(7);
                }
            } else {
                BleLog.d(BleDeviceManager.TAG, "find bong service fail");
                controller.handleError(7);
            }
        } else {
            controller.handleGattError();
            BleLog.d(BleDeviceManager.TAG, "onServicesDiscovered failure Stamp:" + (System.currentTimeMillis() - BleDeviceManager.startTime));
        }
    }

    @Override public final void onCharacteristicRead(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
        // A successful read is only logged.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            controller.handleGattError();
        }
        BleLog.d(BleDeviceManager.TAG, "onCharacteristicRead");
    }

    @Override public final void onCharacteristicChanged(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
        BleLog.d(BleDeviceManager.TAG, "onCharacteristicChanged Values:"+HexDump.formatValue(characteristic));
        byte[] data = characteristic.getValue();
        // three-byte messages starting with 0x01 are forwarded as a broadcast
        if (data != null && data.length == 3 && data[0] == 0x01) {
                // Extras carry a fixed type, an empty sender, the raw three bytes and the receive
                // time.
                Context context = controller.context;
                Intent intent = new Intent("cn.bong.android.action.msg");
                intent.putExtra("msg_type", "bong_msg");
                intent.putExtra("msg_sender", "");
                intent.putExtra("msg_body", data);
                intent.putExtra("time", System.currentTimeMillis());
                context.sendBroadcast(intent);
        } else if (controller.state == ConnectionState.READING && controller.currentRequest != null) {
            controller.handler.post(new ReadResultTask(this, data));
        }

    }

    @Override public final void onCharacteristicWrite(final BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, final int status) {
        BleLog.d(BleDeviceManager.TAG, "onCharacteristicWrite");
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (controller.currentRequest != null) {
                // Posted for every successful write that has a current request, whatever the
                // state.
                controller.handler.post(new WriteCompleteTask(this));
                // WRITING commands finish on the write itself, so the next one starts at once;
                // READING and FLYING commands go to completeRequest; other states only get the
                // task above.
                if (controller.state == ConnectionState.WRITING) {
                    controller.state = ConnectionState.WAITING;
                    controller.executeNext();
                } else if (controller.state == ConnectionState.READING || controller.state == ConnectionState.FLYING) {
                    controller.completeRequest();
                }
            }
        } else {
            controller.handleGattError();
        }
        super.onCharacteristicWrite(gatt, characteristic, status);
    }

    @Override public final void onDescriptorRead(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
        BleLog.d(BleDeviceManager.TAG, "onDescriptorRead");
        if (status != BluetoothGatt.GATT_SUCCESS) {
            controller.handleGattError();
        }
        super.onDescriptorRead(gatt, descriptor, status);
    }

    @Override public final void onDescriptorWrite(final BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, final int status) {
        BleLog.d(BleDeviceManager.TAG, "onDescriptorWrite");
        if (status == BluetoothGatt.GATT_SUCCESS) {
            controller.onDescriptorWriteSuccess();
        } else {
            controller.handleGattError();
        }
        super.onDescriptorWrite(gatt, descriptor, status);
    }

    @Override public final void onReliableWriteCompleted(final BluetoothGatt gatt, final int status) {
        BleLog.d(BleDeviceManager.TAG, "onReliableWriteCompleted");
        if (status != BluetoothGatt.GATT_SUCCESS) {
            controller.handleGattError();
        }
        super.onReliableWriteCompleted(gatt, status);
    }

    @Override public final void onReadRemoteRssi(final BluetoothGatt gatt, final int rssi, final int status) {
        BleLog.d(BleDeviceManager.TAG, "onReadRemoteRssi");
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (controller.currentRequest != null) {
                // The value is forwarded only to a request started as READING_RSSI, but any
                // current request ends here with WAITING and the next one started.
                if (controller.state == ConnectionState.READING_RSSI) {
                    controller.handler.post(new RssiResultTask(this, rssi));
                }
                controller.state = ConnectionState.WAITING;
                controller.executeNext();
            }
        } else {
            controller.handleGattError();
        }
        // scheduleNext runs after both success and failure.
        controller.scheduleNext();
        super.onReadRemoteRssi(gatt, rssi, status);
    }

    @Override public final void onMtuChanged(final BluetoothGatt gatt, final int mtu, final int status) {
        BleLog.d(BleDeviceManager.TAG, "onMtuChanged");
        if (status != BluetoothGatt.GATT_SUCCESS) {
            controller.handleGattError();
        }
        super.onMtuChanged(gatt, mtu, status);
    }
}
