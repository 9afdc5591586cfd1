package com.dalrerel.ble;

final class StateNotifyTask2 implements Runnable {
    final BleDeviceManager manager;
    final int state;
    BleDeviceManager.StateListener listener;

    StateNotifyTask2(BleDeviceManager manager, int state) {
        this.manager = manager;
        this.state = state;
        // The listener is read when the task is built, not when it runs, and must be non-null by
        // then.
        this.listener = manager.listener;
    }

    @Override
    public final void run() {
        listener.onStateChanged(state);
    }
}
