/*
 * Orders BongData ascending by getDataTime for SyncTask's sort; equal times return 0, and
 * comparing instead of subtracting keeps large longs from overflowing.
 */
package com.dalrerel.sdk;

import com.dalrerel.sdk.model.BongData;

import java.util.Comparator;

final class DataTimeComparator implements Comparator {
    final SyncTask task;

    DataTimeComparator(SyncTask syncTask) {
        task = syncTask;
    }

    @Override
    public int compare(Object object1, Object object2) {
        BongData data1 = (BongData) object1;
        BongData data2 = (BongData) object2;
        long t1 = data1.getDataTime();
        long t2 = data2.getDataTime();
        return t1==t2?0:(t1>t2?1:-1);
    }
}
