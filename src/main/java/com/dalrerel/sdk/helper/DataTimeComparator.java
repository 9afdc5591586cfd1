/*
 * Orders BongData records by ascending data time for SyncTask's sort before gap filling, returning
 * -1, 0 or 1 by comparing the long times directly so no difference is truncated to int.
 */
package com.dalrerel.sdk.helper;

import com.dalrerel.sdk.model.BongData;

import java.util.Comparator;

final class DataTimeComparator implements Comparator {
    final SyncTask owner;

    DataTimeComparator(SyncTask task) {
        owner = task;
    }

    @Override
    public final int compare(Object obj, Object obj1) {
        BongData bongdata = (BongData) obj;
        BongData bongdata1 = (BongData) obj1;
        long i = bongdata.getDataTime();
        long j = bongdata1.getDataTime();
        if (i == j) {
            return 0;
        }
        return i <= j ? -1 : 1;
    }
}
