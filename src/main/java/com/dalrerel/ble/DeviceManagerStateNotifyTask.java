/*
 * Passes a state code to the StateListener held by the manager when the task was built, so a later
 * change of that field does not affect it.
 */
package com.dalrerel.ble;

final class DeviceManagerStateNotifyTask implements Runnable {
    final BleDeviceManager manager;
    final int state;
    BleDeviceManager.StateListener listener;

    DeviceManagerStateNotifyTask(BleDeviceManager manager, int state) {
        this.manager = manager;
        this.state = state;
        this.listener = manager.listener;
    }

    @Override
    public final void run() {
        listener.onStateChanged(state);
    }
}
