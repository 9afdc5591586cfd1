/*
 * Callback base for scan records from the band: onRawData sees every matching record and by
 * default declines it. The three touch events must be implemented, and each returns whether it
 * handled the event.
 */
package com.dalrerel.sdk.sdk.yeskey;

import android.bluetooth.BluetoothDevice;

public abstract class YeskeyListener {

    /**
     * 蓝牙扫描回调
     *
     * @return 是否进行拦截，不处理返回false，处理了返回true
     */
    public boolean onRawData(BluetoothDevice device, int rssi, byte[] scanRecord) {
        return false;
    }

    /**
     * 按钮按下
     */
    public abstract boolean onTouchDown(BluetoothDevice device, int rssi, byte[] scanRecord);

    /**
     * 长按
     */
    public abstract boolean onLongTouch(BluetoothDevice device, int rssi, byte[] scanRecord);

    /**
     * 短按
     */
    public abstract boolean onShortTouch(BluetoothDevice device, int rssi, byte[] scanRecord);

}
