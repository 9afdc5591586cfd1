/*
 * Saves synced records, advances the stored sync time and saves the gap-fill records made by
 * BongDataUtils.fillLostData. Its a() override records the corrected time as the last sync time,
 * and its c() override does the saving. Its a(Object, Exception) override runs the callback
 * whether or not an exception occurred.
 */
package com.dalrerel.sdk.helper;

import java.util.Collections;
import java.util.List;

final class SyncTask extends com.litesuits.android.a.p {
    final List dataList;
    final Runnable callback;

    SyncTask(List datas, Runnable task) {
        dataList = datas;
        callback = task;
    }

    @Override
    protected final void a(Object result, Exception e) throws Exception {
        // The callback runs before the exception is printed, so the caller is notified on failure
        // too.
        callback.run();
        if (e != null) {
            e.printStackTrace();
        }
    }

    @Override
    protected final Object c() throws Exception {
        return syncAndSave();
    }

    @Override
    protected final void a() throws Exception {
        BongDataUtils.sdk.setLastSyncTime(BongDataUtils.sdk.getCorrectedTime());
    }

    /**
     * Returns false without saving for an empty list. Any exception below is passed on to the
     * caller.
     */
    private Boolean syncAndSave() throws Exception {
        // Returning early keeps fillLostData from calling get(0) on an empty list.
        if (dataList.size() == 0) {
            return false;
        }

        com.litesuits.common.a.e_2 su = new com.litesuits.common.a.e_2();
        try {
            su.a();
            com.litesuits.android.b.a_2.d(BongDataUtils.TAG, "sync over , save to db.");
            // Raw records are saved with true here, and the fill records are saved later with
            // false.
            BongDataUtils.sdk.saveBongData(dataList, true);

            long lastDataPointTime = BongDataUtils.sdk.getLatestDataTime();
            // The local sync time only moves forward, and the same value is also kept in
            // preferences when they exist.
            if (lastDataPointTime > BongDataUtils.sdk.syncLocalTime) {
                BongDataUtils.sdk.setLocalSyncTime(lastDataPointTime);
                if (BongDataUtils.sdk.preferences != null) {
                    BongDataUtils.sdk.preferences.putLong("sync_data_begin_time", lastDataPointTime);
                }
            }

            // Sorts the caller's own list in place, after the first save, because fillLostData
            // needs ascending times.
            Collections.sort(dataList, new DataTimeComparator(this));
            com.litesuits.android.b.a_2.c(BongDataUtils.TAG, "sync all, data sort, use time: " + su.b());

            List list = BongDataUtils.fillLostData(dataList);
            com.litesuits.android.b.a_2.d(BongDataUtils.TAG, "sync all, data complete lost size : " + list.size()
                    + " use time: " + su.b());

            BongDataUtils.sdk.saveBongData(list, false);
            com.litesuits.android.b.a_2.c(BongDataUtils.TAG, "sync lost data and save over, publish it now, use time: "
                    + su.b());
        } catch (Exception e) {
            throw e;
        } finally {
            com.litesuits.android.b.a_2.c(BongDataUtils.TAG, "sync and save over, publish it now, use time: "
                    + su.b());
        }
        return true;
    }

    @Override
    protected final void a(Object... o) throws Exception {
    }
}
