/*
 * Drives the BLE firmware upload as a state machine on BongUpdater.state, moving to the next stage
 * on write completions and notifications. After connecting it waits two seconds, discovers
 * services and writes stepOneCode to dataCharacteristic (Stage0), then writes the header to
 * notifyCharacteristic (Stage1). A notification in Stage1 sends stepTwoCode (Stage2), and the body
 * then goes out in 20-byte chunks, each successful write sending the next. Notifications in Stage2
 * and Stage3 send stepThreeCode and stepFourCode. The Stage4 write posts UpdateResultTask, which
 * reads lastValue.
 */
package com.dalrerel.bong;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;
import android.content.Context;

import com.dalrerel.bong.BongUpdater.UpdateState;
import com.dalrerel.sdk.helper.BongDataUtils;
import com.litesuits.android.b.a_2;

final class FirmwareGattCallback extends BluetoothGattCallback {
    final BongUpdater manager;
    final Context context;
    /**
     * Hex of the latest read or notified value; UpdateResultTask reads its last two characters as
     * the result code.
     */
    String lastValue;

    FirmwareGattCallback(BongUpdater manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void onConnectionStateChange(final BluetoothGatt gatt, int status, int newState) {
        if (a_2.a)
            a_2.c(BongUpdater.LOG_TAG, " UP 连接状态改变" + status + "  ,newState :" + newState + "  thread id: " + Thread.currentThread().getId());
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (a_2.a)
                    a_2.c(BongUpdater.LOG_TAG, "UP 连接成功");
                // Keeps the connected gatt on the updater; discovery is delayed two seconds
                // through the handler instead of starting here.
                manager.gatt = gatt;
                manager.handler.postDelayed(new DiscoverServicesTask(this, gatt), 2000);
            }
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            if (a_2.a)
                a_2.c(BongUpdater.LOG_TAG, "UP 连接断开");
        }
    }

    @Override
    public final void onServicesDiscovered(final BluetoothGatt gatt, int status) {
        if (a_2.a)
            a_2.c(BongUpdater.LOG_TAG, "UP 发现设备 onServicesDiscovered status " + status + "  thread id: " + Thread.currentThread().getId());
        if (status == BluetoothGatt.GATT_SUCCESS) {
            BongUpdater.findCharacteristics(manager, gatt.getServices());
            // If dataCharacteristic is still null after findCharacteristics, nothing is written
            // and the upload never starts.
            if (manager.dataCharacteristic != null) {
                manager.dataCharacteristic.setValue(BongDataUtils.hexToBytes(manager.stepOneCode));
                gatt.writeCharacteristic(manager.dataCharacteristic);
                // State is set after the write is queued; that write's completion then finds
                // Stage0 and sends the header.
                manager.state = UpdateState.Stage0;
            }
        } else {
            if (a_2.a)
                a_2.e(BongUpdater.LOG_TAG, "UP bluetooth onServicesDiscovered received: " + status);
        }
    }

    @Override
    public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        final byte[] data = characteristic.getValue();
        if (data != null) {
            lastValue = BongDataUtils.bytesToHex(data);
            if (a_2.a)
                a_2.c(BongUpdater.LOG_TAG, "UP 读取数据" + lastValue);
        }
    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, final int s) {
        if (s == BluetoothGatt.GATT_SUCCESS) {
            // Each successful write pushes the disconnectTask deadline back by connectTimeout, so
            // it fires only after that long without a completed write.
            manager.handler.removeCallbacks(manager.disconnectTask);
            manager.handler.postDelayed(manager.disconnectTask, manager.connectTimeout);

            final String hex = BongDataUtils.bytesToHex(characteristic.getValue());
            if (a_2.a)
                a_2.b(BongUpdater.LOG_TAG, "UP 写数据完成" + "  " + "s " + s + "  hex: " + hex + " step: " + String.valueOf(manager.state) + "  thread id: " + Thread.currentThread().getId());
            if (manager.state == UpdateState.Stage0) {
                //开始写入头文件
                if (a_2.a)
                    a_2.c(BongUpdater.LOG_TAG, "正在写入header");
                manager.notifyCharacteristic.setValue(BongDataUtils.hexToBytes(manager.updateVersion));
                gatt.writeCharacteristic(manager.notifyCharacteristic);
                //修改当前步骤为写入头
                manager.state = UpdateState.Stage1;
            } else if (manager.state == UpdateState.Stage1) {
                // Header written: calls enableNotification on dataCharacteristic, and the device's
                // reply arrives in onCharacteristicChanged.
                BongUpdater.enableNotification(gatt, manager.dataCharacteristic);
            } else if (manager.state == UpdateState.Stage2) {
                //写入body
                int left = manager.firmwareData.length - manager.progressCount;
                // The stepTwoCode write's completion sends the first chunk; once left reaches 0 no
                // write is made, and the chain waits for a Stage2 notification.
                if (left > 0) {
                    // At most 20 bytes per write; a 45-byte image goes out as 20, 20 and 5, with
                    // progressCount going 0, 20, 40, 45.
                    int size = left >= 20 ? 20 : left;
                    byte[] newBuf = new byte[size];
                    System.arraycopy(manager.firmwareData, manager.progressCount, newBuf, 0, size);
                    manager.notifyCharacteristic.setValue(newBuf);
                    gatt.writeCharacteristic(manager.notifyCharacteristic);
                    // True only while the second chunk is being sent, so enableNotification runs
                    // once, after the first chunk.
                    if (manager.progressCount == 20) {
                        BongUpdater.enableNotification(gatt, manager.dataCharacteristic);
                    }
                    manager.progressCount += size;
                    // The bar shows the 5% head start plus the bytes sent so far.
                    manager.progressDialog.setProgress(manager.totalBytes + manager.progressCount);
                }
            } else if (manager.state == UpdateState.Stage3) {
                //启动校验
            } else if (manager.state == UpdateState.Stage4) {
                //启动流程
                manager.handler.removeCallbacksAndMessages(null);
                // Pending handler tasks, including disconnectTask, were just dropped; the result
                // is read two seconds later.
                manager.handler.postDelayed(new UpdateResultTask(this, gatt), 2000);
            }
        }
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {

        final byte[] data1 = characteristic.getValue();
        if (data1 != null) {
            // Every notification overwrites lastValue, so the result task sees the newest one.
            lastValue = BongDataUtils.bytesToHex(data1);
            if (a_2.a)
                a_2.c(BongUpdater.LOG_TAG, "UP 收到数据" + lastValue + " " + "current step : " + String.valueOf(manager.state) + "  thread id: " + Thread.currentThread().getId());
            // Only Stage1 to Stage3 react; notifications in other stages just update lastValue.
            if (manager.state == UpdateState.Stage1) {
                //写入头完成 开启下一步
                if (a_2.a)
                    a_2.c(BongUpdater.LOG_TAG, "写入header完成 开启下一步:body");
                manager.dataCharacteristic.setValue(BongDataUtils.hexToBytes(manager.stepTwoCode));
                gatt.writeCharacteristic(manager.dataCharacteristic);
                manager.state = UpdateState.Stage2;
            } else if (manager.state == UpdateState.Stage2) {
                //写入body流程完成
                if (a_2.a)
                    a_2.c(BongUpdater.LOG_TAG, "写入body完成 开启下一步:校验");
                manager.dataCharacteristic.setValue(BongDataUtils.hexToBytes(manager.stepThreeCode));
                gatt.writeCharacteristic(manager.dataCharacteristic);
                manager.state = UpdateState.Stage3;
            } else if (manager.state == UpdateState.Stage3) {
                //写入校验完成
                if (a_2.a)
                    a_2.c(BongUpdater.LOG_TAG, "写入body成功 开启下一步：激活");
                manager.dataCharacteristic.setValue(BongDataUtils.hexToBytes(manager.stepFourCode));
                gatt.writeCharacteristic(manager.dataCharacteristic);
                manager.state = UpdateState.Stage4;
            }
        }
    }
}
