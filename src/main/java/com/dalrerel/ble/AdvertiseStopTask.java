/*
 * Relays a connected event to the manager's state listener, which is captured when the task is
 * built rather than when it runs.
 */
package com.dalrerel.ble;

final class AdvertiseStopTask implements Runnable {
    final BleDeviceManager owner;
    BleDeviceManager.StateListener listener;

    AdvertiseStopTask(BleDeviceManager owner) {
        this.owner = owner;
        this.listener = owner.listener;
    }

    @Override
    public final void run() {
        listener.onConnected();
    }
}
