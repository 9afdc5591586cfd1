/*
 * Turns GATT broadcast actions into SyncListener callbacks and drives the write-completion chain
 * of a sync on the shared BluetoothSyncManager. Every action except a disconnect restarts a 10 s
 * stopSelfTask on sync.handler, and each data-arrival action restarts a 1 s timeoutTask. Services
 * being discovered posts DiscoverServicesTask to start a run. Later ACTION_WRITE_FINISH events use
 * the first byte of the finished write to pick the next step and to set sync.pendingState, which
 * SyncStepRunner reads.
 */
package com.dalrerel.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalrerel.sdk.api.bong.BongIn$Out;
import com.dalrerel.sdk.model.SensorInfo;
import com.litesuits.android.b.a_2;

final class GattEventReceiver extends BroadcastReceiver {
    GattEventReceiver(final BluetoothSyncManager sync) {
        this.sync = sync;
    }

    final BluetoothSyncManager sync;

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        final String action = intent.getAction();

        // Removing before posting restarts the countdown, so stopSelfTask runs only after 10 s
        // with no event other than a disconnect; a disconnect leaves any pending countdown
        // running.
        if (!"com.dalrerel.bong.le.ACTION_GATT_DISCONNECTED".equals(action)) {
            sync.handler.removeCallbacks(sync.stopSelfTask);
            sync.handler.postDelayed(sync.stopSelfTask, 10000L);
        }

        if ("com.dalrerel.bong.le.ACTION_GATT_CONNECTED".equals(action)) {
            sync.connected.set(true);
            if (sync.listener != null)
                sync.listener.onSyncStart();
        } else if ("com.dalrerel.bong.le.ACTION_GATT_DISCONNECTED".equals(action)) {
            if (sync.listener != null)
                sync.listener.onStaticStart();
        } else if ("com.dalrerel.bong.le.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
            sync.discovered.set(true);
            if (sync.listener != null)
                sync.listener.onSyncStop();

            // Posting instead of calling lets the first sync step, the time write, start on the
            // handler after this broadcast returns; with no callback set, discovery starts
            // nothing.
            if (sync.callback != null) {
                sync.handler.post(new DiscoverServicesTask(this));
            }
        } else if ("com.dalrerel.bong.le.ACTION_DATA_AVAILABLE".equals(action)) {
            if (sync.listener != null)
                sync.listener.onStaticStop();
        } else if ("com.dalrerel.bong.le.ACTION_UNKNOWN_DATA_ARRIVED".equals(action)) {
            if (sync.listener != null)
                sync.listener.onConnectIntent(intent);
            // Each of the three data-arrival actions cancels and re-posts timeoutTask, so it fires
            // only after 1 s without further data of these kinds.
            sync.handler.removeCallbacks(sync.timeoutTask);
            sync.handler.postDelayed(sync.timeoutTask, 1000);
        } else if ("com.dalrerel.bong.le.ACTION_BONG_DATA_ARRIVED".equals(action)) {
            if (sync.listener != null)
                sync.listener.onSyncIntent(intent);
            sync.handler.removeCallbacks(sync.timeoutTask);
            sync.handler.postDelayed(sync.timeoutTask, 1000);
        } else if ("com.dalrerel.bong.le.ACTION_SONSOR_DATA_ARRIVED".equals(action)) {
            if (a_2.a)
                a_2.c(BluetoothSyncManager.TAG, "onSensorDataArrived ");

            if (sync.listener != null)
                sync.listener.onDataIntent(intent);
            sync.handler.removeCallbacks(sync.timeoutTask);
            sync.handler.postDelayed(sync.timeoutTask, 1000);

            // Sensor info is saved and checked only during a sync; outside one, the event only
            // reaches the listener and restarts the timeout.
            if (sync.syncing.get()) {
                final SensorInfo info = (SensorInfo) intent.getSerializableExtra("sensor_info");

                if (info != null)
                    sync.sdk.saveSensorInfo(info);

                // When all three origins read 0xff the sensor is treated as bad and the tip is
                // shown; the info was still saved just above.
                if (info != null && info.xOrigin == 0xff && info.yOrigin == 0xff
                        && info.zOrigin == 0xff) {
                    // 传感器数据异常，弹出提示:
                    sync.sdk.errorListener.showTip(ResourceIds.StringRes.bong_sensor_bad);
                }
            }
        } else if ("com.dalrerel.bong.le.ACTION_WRITE_FINISH".equals(action)) {

            final byte[] data = intent.getByteArrayExtra("data");

            // The listener is read once before any step runs, and that same reference gets
            // onConnected at the end, whichever branch ran.
            final SyncListener _listener = sync.listener;

            if (sync.syncing.get()) {

                if (null != data && data.length >= 4) {
                    final int dataByte1 = (data[0] & 0xFF);

                    if (0x10 == dataByte1 && sync.syncing.get()) {
                        final BongIn$Out out = sync.sdk.getBongInOut();

                        // Example: after the time write finishes (first byte 0x10), a missing
                        // BongIn$Out or one with need false skips the BongInfo write and goes
                        // straight to readSensor in MODE_BY_TIME; otherwise BongInfo is written
                        // and pendingState becomes MODE_INCREMENTAL.
                        if (out == null || !out.need) {

                            sync.pendingState = BluetoothSyncManager.SyncState.MODE_BY_TIME;

                            if (a_2.a)
                                a_2.c(BluetoothSyncManager.TAG, "数据同步直接第3步(第2步省略) read sensor #10 -> #24 -> #26 ");
                            sync.gatt.readSensor();

                        } else {
                            sync.pendingState = BluetoothSyncManager.SyncState.MODE_INCREMENTAL;

                            if (a_2.a)
                                a_2.c(BluetoothSyncManager.TAG, "数据同步第2步(非必须)写BongInfo  #10 -> #24 ");
                            sync.gatt.writeBongInfo(out);
                        }

                    } else if (0x24 == dataByte1) {
                        // After a BongInfo write finishes (0x24), need is cleared and stored back,
                        // so a later 0x10 finds it false; then the sensor is read as on the direct
                        // path.
                        sync.pendingState = BluetoothSyncManager.SyncState.MODE_BY_TIME;
                        final BongIn$Out out = sync.sdk.getBongInOut();
                        if (out != null)
                            out.need = false;

                        sync.sdk.setBongInOut(out);

                        if (a_2.a)
                            a_2.c(BluetoothSyncManager.TAG, "数据同步第3步(2已完成) read sensor  #10 -> #24 -> #26");
                        sync.gatt.readSensor();

                    } else if (0x26 == dataByte1 && data.length > 4 && 0x10 == (data[4] & 0xFF)) {
                        sync.gatt.enableNotification();
                    } else if (0x20 == dataByte1 && data.length > 4 && 0x10 != (data[4] & 0xFF) && 0x11 == (data[4] & 0xFF)) {
                    }
                }
            } else if (null != data && data.length > 0 && 0x25 == (data[0] & 0xFF)) {
                sync.gatt.enableNotification();
            }

            if (null != _listener)
                _listener.onConnected();
        }
    }
}
