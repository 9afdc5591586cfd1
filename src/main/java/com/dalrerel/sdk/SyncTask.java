/*
 * Subclass of p that saves the manager's collected bongDataList and moves the local sync time
 * forward. It then sorts the list by time, saves the entries fillLostData returns as missing, and
 * runs the callback.
 */
package com.dalrerel.sdk;

import com.litesuits.android.a.p;
import com.litesuits.android.b.a_2;
import com.litesuits.common.a.e_2;

import java.util.Collections;
import java.util.List;

final class SyncTask extends p {
    final BongBluetoothManager manager;
    final Runnable callback;

    SyncTask(BongBluetoothManager bongBluetoothManager, Runnable runnable) {
        manager = bongBluetoothManager;
        callback = runnable;
    }

    @Override
    protected void a(Object object, Exception exception) throws Exception {
        callback.run();
        if (exception != null) {
            exception.printStackTrace();
        }
    }

    @Override
    protected Object c() throws Exception {
        return saveSyncedData();
    }

    @Override
    protected void a() throws Exception {
        // Stamps the last sync time with the SDK's corrected clock.
        manager.sdk.setLastSyncTime(manager.sdk.getCorrectedTime());
    }

    /**
     * Returns true; failures inside are passed on to the caller.
     */
    private Boolean saveSyncedData() throws Exception {
        e_2 watch = new e_2();
        try {
            watch.a();
            a_2.d(BongBluetoothManager.TAG, "sync over , save to db.");
            // Collected data is saved with true and the filled gaps with false.
            manager.sdk.saveBongData(manager.bongDataList, true);
            long localSyncTime = manager.sdk.getLatestDataTime();
            // The local sync time only moves forward; for example, a latest data time of 1000
            // against a recorded 2000 leaves both values unchanged.
            if (localSyncTime > manager.sdk.syncLocalTime) {
                manager.sdk.setLocalSyncTime(localSyncTime);
                if (manager.sdk.preferences != null) {
                    manager.sdk.preferences.put("sync_data_begin_time", localSyncTime);
                }
            }

            // 数据排序
            Collections.sort(manager.bongDataList, new DataTimeComparator(this));
            a_2.c(BongBluetoothManager.TAG, "sync all, data sort, use time: " + watch.b());

            // 找出缺失数据
            List losts = BongBluetoothManager.fillLostData(manager.bongDataList);
            a_2.d(BongBluetoothManager.TAG, "sync all, data complete lost size : " + losts.size()
                    + " use time: " + watch.b());
            // 保存缺失数据
            manager.sdk.saveBongData(losts, false);
            a_2.c(BongBluetoothManager.TAG, "sync lost data and save over, publish it now, use time: " + watch.b());
        } catch (Exception e) {
            throw e;
        } finally {
            // The shared list is emptied on success and failure alike, so the next sync starts
            // empty.
            manager.bongDataList.clear();
            a_2.c(BongBluetoothManager.TAG, "sync and save over, publish it now, use time: " + watch.b());
        }

        // Returns true only when no step threw; any exception is rethrown to the caller.
        return true;
    }

    @Override
    protected void a(Object... params) throws Exception {
    }
}
