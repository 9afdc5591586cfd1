/*
 * Feeds a notification's bytes to the ResponseCommand that was current when the notification
 * arrived, running on the controller's handler. The result of receive decides the next step.
 * Either the controller returns to WAITING and runs the next queued request, or it stays on this
 * request and calls scheduleReady.
 */
package com.dalrerel.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import com.dalrerel.ble.command.ResponseCommand;

final class CharacteristicChangedTask implements Runnable {
    final GattCallback gattCallback;
    final BluetoothGattCharacteristic characteristic;
    ResponseCommand handler;


    CharacteristicChangedTask(GattCallback gattCallback, BluetoothGattCharacteristic characteristic) {
        this.gattCallback = gattCallback;
        this.characteristic = characteristic;
        // The request is captured at construction, so a later change of currentRequest does not
        // redirect these bytes. The cast requires the current request to be a ResponseCommand.
        this.handler = (ResponseCommand) gattCallback.controller.currentRequest;
    }

    @Override
    public final void run() {
        if (!this.handler.receive(characteristic.getValue())) {
            // 当完成接收，准备开始下一批任务
            gattCallback.controller.state = BleLightController.ControllerState.WAITING;
            gattCallback.controller.executeNext();
            gattCallback.controller.stopTimeoutTimer();
        } else {
            gattCallback.controller.stopTimeoutTimer();
            gattCallback.controller.scheduleReady();
        }
    }
}
