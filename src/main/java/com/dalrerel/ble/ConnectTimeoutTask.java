/*
 * Logs how long the connection attempt has run since owner.connectStartTime, then hands the
 * timeout to BleDeviceManager.onConnectTimeout.
 */
package com.dalrerel.ble;

import com.dalrerel.ble.util.BleLog;

final class ConnectTimeoutTask implements Runnable {
    final BleDeviceManager owner;


    ConnectTimeoutTask(BleDeviceManager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        BleLog.e(BleDeviceManager.TAG, "time out :" + (System.currentTimeMillis() - owner.connectStartTime));
        // 连接超时的话, 断开连接
        BleDeviceManager.onConnectTimeout(owner);
    }
}
