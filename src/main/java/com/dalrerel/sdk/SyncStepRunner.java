/*
 * Sends the data-reading request of a sync and then ends the sync, moving sync.pendingState on by
 * one step each run. In MODE_BY_TIME, which GattEventReceiver sets when it starts the sensor read,
 * it switches to MODE_BY_DAY and requests data by time window, incrementally or in full. A later
 * run in MODE_BY_DAY logs the elapsed time, resets to MODE_FULL and calls stopSync; in any other
 * state a run does nothing.
 */
package com.dalrerel.sdk;

import com.dalrerel.sdk.helper.DateFormatUtils;
import com.litesuits.android.b.a_2;

final class SyncStepRunner implements Runnable {
    SyncStepRunner(final BluetoothSyncManager sync) {
        this.sync = sync;
    }

    final BluetoothSyncManager sync;

    @Override
    public final void run() {
        if (sync.pendingState == BluetoothSyncManager.SyncState.MODE_BY_TIME) {
            do {
                // The state advances before any request is sent, so the next run ends the sync
                // rather than asking again; the one-pass do block only lets a request break out
                // early.
                sync.pendingState = BluetoothSyncManager.SyncState.MODE_BY_DAY;
                if (a_2.a)
                    a_2.c(BluetoothSyncManager.TAG, "数据同步第4步 read update data #10 -> #24 -> #26 -> #20");

                // With fullSync the window runs from getFullSyncBeginTime to the corrected current
                // time when the firmware supports time reads, else requestData is used; any user
                // range is ignored.
                if (sync.fullSync.get()) {
                    // 本次需要用时间同步，且SDK支持时间同步：
                    if (sync.sdk.isFirmwareSupported()) {
                        long beginTime = sync.sdk.getFullSyncBeginTime();
                        long endTime = sync.sdk.getCorrectedTime();
                        sync.gatt.syncByTime(beginTime, endTime);
                        if (a_2.a)
                            a_2.c(BluetoothSyncManager.TAG, "支持按时间读取数据：" + sync.sdk.isFirmwareSupported()
                                    + "\r\nBluetoothSync 通过时间同步:\r\nbeginTime = " + DateFormatUtils.formatDateTime(beginTime)
                                    + "\r\nendTime = " + DateFormatUtils.formatDateTime(endTime));
                    }
                    // 本次需要全量同步，且SDK不支持时间同步：
                    else {
                        sync.gatt.requestData();
                        if (a_2.a)
                            a_2.c(BluetoothSyncManager.TAG, "不支持按时间读取数据：" + sync.sdk.isFirmwareSupported()
                                    + " BluetoothSync 全量同步...");
                    }
                } else {
                    // 本次同步未设置时间同步，且SDK支持时间同步：
                    if (sync.sdk.isFirmwareSupported()) {
                        // 1. 用户未设置时间
                        if (sync.rangeEnd == 0 && sync.rangeBegin == 0) {
                            /*
                             * 增量同步
                             */
                            sync.gatt.syncIncremental();
                            if (a_2.a)
                                a_2.c(BluetoothSyncManager.TAG, "支持按时间读取数据：" + sync.sdk.isFirmwareSupported()
                                        + " BluetoothSync 增量同步...");
                            break;
                        }
                        // 2. 指定了不超过一天的时间段
                        else if (sync.hasPartialRange && (sync.rangeEnd - sync.rangeBegin) <= 24 * 60 * 60 * 1000
                                && sync.sdk.isWithinEightDays(sync.rangeBegin)) {
                            // Example: rangeBegin inside the last eight days and rangeEnd
                            // 3,600,000 ms later spans less than 86,400,000 ms (24 h), so with
                            // hasPartialRange set exactly that window is read.
                            sync.gatt.syncByTime(sync.rangeBegin, sync.rangeEnd);
                            if (a_2.a)
                                a_2.c(BluetoothSyncManager.TAG, "支持按时间读取数据：" + sync.sdk.isFirmwareSupported()
                                        + "\r\nBluetoothSync 通过时间同步:\r\nbeginTime = "
                                        + DateFormatUtils.formatDateTime(sync.rangeBegin) + "\r\nendTime = "
                                        + DateFormatUtils.formatDateTime(sync.rangeEnd));

                            // The range is used once: cleared to 0/0, the next sync without a new
                            // range takes the incremental branch above.
                            sync.hasPartialRange = false;
                            sync.rangeBegin = 0;
                            sync.rangeEnd = 0;
                            break;
                        } else {
                            // Reached when hasPartialRange is false, the span exceeds 24 h or
                            // rangeBegin fails the eight-day check; the range is kept, and the
                            // window runs from getIncrementalBeginTime to now.
                            long beginTime = sync.sdk.getIncrementalBeginTime();
                            long endTime = sync.sdk.getCorrectedTime();
                            sync.gatt.syncByTime(beginTime, endTime);
                            if (a_2.a)
                                a_2.c(BluetoothSyncManager.TAG, "支持按时间读取数据：" + sync.sdk.isFirmwareSupported()
                                        + "\r\nBluetoothSync 通过时间同步:\r\nbeginTime = " + DateFormatUtils.formatDateTime(beginTime)
                                        + "\r\nendTime = " + DateFormatUtils.formatDateTime(endTime));

                            break;
                        }

                    }

                    // 本次同步未设置时间同步，且SDK不支持时间同步：
                    else {
                        // Without firmware time support, a range set by the user is neither used
                        // nor cleared.
                        sync.gatt.syncIncremental();
                        if (a_2.a)
                            a_2.c(BluetoothSyncManager.TAG, "不支持按时间读取数据：" + sync.sdk.isFirmwareSupported()
                                    + " BluetoothSync 增量同步...");
                    }
                }
            } while (false);

        } else if (sync.pendingState == BluetoothSyncManager.SyncState.MODE_BY_DAY) {
            if (a_2.a) {
                // lastSyncTime is written only inside the matching a_2.a block of
                // SyncCallbackAdapter, the only place this difference is used.
                long time = sync.sdk.getCorrectedTime() - sync.lastSyncTime;
                a_2.c(BluetoothSyncManager.TAG, "数据同步结束（时间->BongInfo->传感器->数据）" +
                        " #10 - #24 - #26 - #20 - close. time: " + time);
                a_2.c(BluetoothSyncManager.TAG, "数据同步结束" +
                        " #10 - #24 - #26 - #20 - close. time: " + time);
            }
            // After this reset a further run does nothing until GattEventReceiver sets
            // MODE_BY_TIME again.
            sync.pendingState = BluetoothSyncManager.SyncState.MODE_FULL;
            sync.stopSync();
        }
    }
}
