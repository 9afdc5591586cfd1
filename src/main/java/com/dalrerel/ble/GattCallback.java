/*
 * Turns Android GATT callbacks into state changes on a BleLightController. A successful connection
 * schedules delayed service discovery. Discovery records two characteristics and enables
 * notifications on one of them, and the resulting descriptor write marks the connection
 * established. Write, notification and RSSI callbacks advance the request queue according to the
 * controller's state, posting listener work to controller.handler. A disconnect fails every queued
 * command with -2, while failed statuses in the other callbacks go to onFailure.
 */
package com.dalrerel.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.ble.util.BleLog;
import com.dalrerel.ble.util.HexDump;

import org.apache.commons.codec.binary.Hex;

import java.util.List;

final class GattCallback extends BluetoothGattCallback {
    /**
     * This controller is shared by every callback: they read and change its state, queue, current
     * request and GATT handle.
     */
    final BleLightController controller;

    GattCallback(BleLightController controller) {
        this.controller = controller;
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        BleLog.d("BLELightController", "onConnectionStateChange");
        // Only STATE_CONNECTED together with GATT_SUCCESS counts as connected; any other pair,
        // including STATE_CONNECTED with an error status, takes the disconnect path.
        if ((newState == BluetoothProfile.STATE_CONNECTED) && (status == BluetoothGatt.GATT_SUCCESS)) {
            BleLog.d("BLELightController", "connected");
            // Discovery is not started inside the callback but posted 600 ms later.
            // DiscoverServicesTask then skips it if the device is bonding at that moment.
            controller.handler.postDelayed(new DiscoverServicesTask(this, gatt), 600);
        } else {
            BleLog.d("BLELightController", "disconnect");
            // While the controller is INITIALISING no request error is raised; in every other
            // state handleRequestError(-2) runs before the queue is drained.
            if (controller.state != BleLightController.ControllerState.INITIALISING) {
                controller.handleRequestError(-2);
            }
            // Drains the queue so that each waiting command receives progress -2 instead of
            // staying queued on a lost link.
            while (controller.requestQueue.peek() != null) {
                BaseCommand pending = controller.requestQueue.poll();
                pending.notifyProgress(-2);
            }
            // The connection listener side receives the same -2 code after the queued commands
            // have been failed.
            controller.onConnectionError(-2);
        }
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS) {
            BleLog.d("BLELightController", "onServicesDiscovered success");
            // Services are read from controller.gatt, not from the gatt parameter, so if the
            // controller has cleared its handle the discovery result is ignored.
            final List<BluetoothGattService> services = controller.gatt == null ? null : controller.gatt.getServices();
            if (services == null) {
                return;
            }
            for (final BluetoothGattService service : services) {
                BleLog.d("BLELightController", "service: " + service.getUuid().toString());
                for (final BluetoothGattCharacteristic c : service.getCharacteristics()) {
                    BleLog.d("BLELightController", "\tcharacteristic: " + c.getUuid().toString() + " write Type:" + c.getWriteType());
                    // The characteristic matching WRITE_CHAR_UUID is stored in
                    // notifyCharacteristic, and notifications are enabled on it.
                    if (c.getUuid().compareTo(BleLightController.WRITE_CHAR_UUID) == 0) {
                        controller.notifyCharacteristic = c;
                        final BluetoothGatt notifyGatt = controller.gatt;
                        final BluetoothGattCharacteristic notifyCharacteristic = controller.notifyCharacteristic;
                        // This stays false unless writeDescriptor reports that the write was
                        // started. A characteristic without the NOTIFY property and a missing
                        // client config descriptor therefore both log as failure.
                        boolean enabled = false;
                        // Enable notifications locally, then write the client configuration descriptor
                        if (notifyGatt != null && notifyCharacteristic != null
                                && (notifyCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                            BleLog.d("BLELightController", "gatt.setCharacteristicNotification(" + notifyCharacteristic.getUuid() + ", true)");
                            // This only enables local delivery; the peripheral sends notifications
                            // only after its client characteristic configuration descriptor is
                            // written with the enable value.
                            notifyGatt.setCharacteristicNotification(notifyCharacteristic, true);
                            final BluetoothGattDescriptor descriptor = notifyCharacteristic.getDescriptor(BleLightController.CLIENT_CONFIG_UUID);
                            if (descriptor != null) {
                                descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                BleLog.i("BLELightController", "Enabling notifications for " + notifyCharacteristic.getUuid());
                                BleLog.d("BLELightController", "gatt.writeDescriptor(" + BleLightController.CLIENT_CONFIG_UUID + ", value=0x01-00)");
                                // Completion arrives in onDescriptorWrite, which calls
                                // onConnectionEstablished on success.
                                enabled = notifyGatt.writeDescriptor(descriptor);
                            }
                        }
                        // A failure is only logged. Without a started descriptor write,
                        // onDescriptorWrite is not reached from this path and the connection is
                        // not declared established.
                        if (enabled) {
                            BleLog.d("BLELightController", "enable Notification succeed");
                        } else {
                            BleLog.d("BLELightController", "enable Notification failure");
                        }
                    }
                    // The characteristic matching NOTIFY_CHAR_UUID is stored in
                    // writeCharacteristic; both UUID checks run for every characteristic.
                    if (c.getUuid().compareTo(BleLightController.NOTIFY_CHAR_UUID) == 0) {
                        controller.writeCharacteristic = c;
                    }
                    // Descriptors are only logged; a null value is replaced by an empty array
                    // before hex encoding, so logging does not fail.
                    for (final BluetoothGattDescriptor d : c.getDescriptors()) {
                        BleLog.d("BLELightController", "\tdescriptor: " +
                                d.getUuid() + " value: " + String.valueOf(Hex.encodeHex(d.getValue() == null ? new byte[0] : d.getValue(), false)) + " permission: " + d.getPermissions());
                    }
                }
            }
        } else {
            // A failed discovery status goes straight to onFailure, and no characteristics are
            // recorded.
            controller.onFailure();
            BleLog.d("BLELightController", "onServicesDiscovered failure");
        }
    }

    @Override
    public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic,
                                           int status) {
        // The value read is not used; only a failing status has an effect.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            controller.onFailure();
        }
        BleLog.d("BLELightController", "onCharacteristicRead");
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        // Notifications are forwarded only in READING with a current request. The task captures
        // currentRequest on this thread, before the handler runs it.
        if (controller.state == BleLightController.ControllerState.READING && controller.currentRequest != null) {
            BleLog.d("BLELightController", "onCharacteristicChanged Values:" + HexDump.formatValue(characteristic));
            controller.handler.post(new CharacteristicChangedTask(this, characteristic));
        } else {
            // Notifications outside of a pending read are ignored
            if (controller.state == BleLightController.ControllerState.FLYING) {
            }
        }
    }

    @Override
    public final void onCharacteristicWrite(final BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic, int status) {
        BleLog.d("BLELightController", "onCharacteristicWrite");
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // A successful write with no current request is logged and otherwise ignored.
            if (controller.currentRequest != null) {
                // WriteCompletedTask captures the current request in its constructor, before the
                // state changes below. executeNext therefore cannot change which command receives
                // notifyComplete.
                controller.handler.post(new WriteCompletedTask(this));
                // 当上一个任务为写状态，说明它是一个无返回值的写入，因此准备开始下一批任务
                if (controller.state == BleLightController.ControllerState.WRITING) {
                    // WRITING means the request expects no reply, so the write finishing ends it
                    // and the next queued request starts.
                    controller.state = BleLightController.ControllerState.WAITING;
                    controller.executeNext();
                } else if (controller.state == BleLightController.ControllerState.READING ||
                        controller.state == BleLightController.ControllerState.FLYING) {
                    // READING and FLYING expect a reply notification. A timeout is armed, and the
                    // request stays current until CharacteristicChangedTask stops the timer.
                    controller.startTimeoutTimer();
                }
            }
        } else {
            controller.onFailure();
        }
        super.onCharacteristicWrite(gatt, characteristic, status);
    }

    @Override
    public final void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        BleLog.d("BLELightController", "onDescriptorRead");
        if (status != BluetoothGatt.GATT_SUCCESS) {
            controller.onFailure();
        }
        super.onDescriptorRead(gatt, descriptor, status);
    }

    @Override
    public final void onDescriptorWrite(BluetoothGatt gatt,
                                        BluetoothGattDescriptor descriptor, int status) {
        BleLog.d("BLELightController", "onDescriptorWrite");
        // Any successful descriptor write is treated as the end of connection setup; the
        // notification enable in onServicesDiscovered is the write issued here.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            controller.onConnectionEstablished();
        } else {
            controller.onFailure();
        }
        super.onDescriptorWrite(gatt, descriptor, status);
    }

    @Override
    public final void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        BleLog.d("BLELightController", "onReliableWriteCompleted");
        if (status != BluetoothGatt.GATT_SUCCESS) {
            controller.onFailure();
        }
        super.onReliableWriteCompleted(gatt, status);
    }

    @Override
    public final void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        BleLog.d("BLELightController", "onReadRemoteRssi");
        // Runs on every outcome, including the failure and no-request paths, before executeNext
        // arms the timeout of the next request.
        controller.stopTimeoutTimer();
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (controller.currentRequest != null) {
                // The RSSI value is delivered only to a READING_RSSI request. Any current request
                // is still ended and the queue advanced.
                if (controller.state == BleLightController.ControllerState.READING_RSSI) {
                    controller.handler.post(new RssiTask(this, rssi));
                }
                controller.state = BleLightController.ControllerState.WAITING;
                controller.executeNext();
            }
        } else {
            controller.onFailure();
        }
        super.onReadRemoteRssi(gatt, rssi, status);
    }

    @Override
    public final void onMtuChanged(final BluetoothGatt gatt, int mtu, int status) {
        BleLog.d("BLELightController", "onMtuChanged");
        // The new MTU value is not stored; only a failing status has an effect.
        if (status != BluetoothGatt.GATT_SUCCESS) {
            controller.onFailure();
        }
        super.onMtuChanged(gatt, mtu, status);
    }
}
