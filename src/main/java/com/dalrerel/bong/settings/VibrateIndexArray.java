package com.dalrerel.bong.settings;

import android.util.SparseIntArray;

/**
 * The band animations a bongX reminder can show, by strip position: 1 phone, 2 bong, 3 SMS,
 * 4 WeChat, 5 QQ (the screen adds 8 heart and 9 sun for a bongXX).
 */
final class VibrateIndexArray extends SparseIntArray {
    final SettingBongVibrateForXXActivity activity;

    VibrateIndexArray(SettingBongVibrateForXXActivity activity) {
        this.activity = activity;
        for (int position = 0; position < 5; position++) {
            put(position, position + 1);
        }
    }
}
