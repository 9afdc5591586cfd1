package com.dalrerel.bong.settings;

import android.util.SparseIntArray;

/**
 * The left sample dial, a time before the half hour (3:20): the hour light (3) in colour 1 and
 * one light per five minutes from the top (0 to 3) in colour 2.
 */
final class SportWatchShowLeftColorCallback extends SparseIntArray {
    final SportWatchShowActivity activity;

    SportWatchShowLeftColorCallback(SportWatchShowActivity activity) {
        this.activity = activity;
        for (int light = 0; light < 4; light++) {
            put(light, 2);
        }
        put(3, 1);
    }
}
