/*
 * Answers every touch kind with the activity's isHomeTab result, reporting the touch as consumed
 * only while the home tab is selected. A touch-down also hands a ConnectTask to the UI thread,
 * passing that same flag.
 */
package com.dalrerel.bong;

import android.bluetooth.BluetoothDevice;

import com.dalrerel.sdk.sdk.yeskey.YeskeyListener;

final class ScanResultHandler extends YeskeyListener {
    final BleSupportActivityGroup activity;

    ScanResultHandler(BleSupportActivityGroup activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouchDown(BluetoothDevice device, int devicePower, byte[] originData) {
        // 连接bong
        boolean isConsumed = activity.isHomeTab();
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise.
        activity.runOnUiThread(new ConnectTask(activity, isConsumed, device));
        return isConsumed;
    }

    /* (non-Javadoc)
     * @see com.dalrerel.sdk.sdk.yeskey.YeskeyListener#onLongTouch(android.bluetooth.BluetoothDevice, int, byte[])
     */
    @Override
    public final boolean onLongTouch(BluetoothDevice device, int devicePower, byte[] originData) {
        return activity.isHomeTab();
    }

    /* (non-Javadoc)
     * @see com.dalrerel.sdk.sdk.yeskey.YeskeyListener#onShortTouch(android.bluetooth.BluetoothDevice, int, byte[])
     */
    @Override
    public final boolean onShortTouch(BluetoothDevice device, int devicePower, byte[] originData) {
        return activity.isHomeTab();
    }


}
