package com.dalrerel.bong.settings;

import android.util.SparseIntArray;

/**
 * The right sample dial, a time after the half hour (3:45): the hour light (3) in colour 1 and
 * one light per five minutes from the top (0 to 8) in colour 4.
 */
final class SportWatchShowRightColorCallback extends SparseIntArray {
    final SportWatchShowActivity activity;

    SportWatchShowRightColorCallback(SportWatchShowActivity activity) {
        this.activity = activity;
        for (int light = 0; light < 9; light++) {
            put(light, 4);
        }
        put(3, 1);
    }
}
