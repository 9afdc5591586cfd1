/*
 * Sparse int map that is filled with four fixed key-value pairs on construction and keeps the
 * BongNotifySettingInfo it was built for.
 */
package com.dalrerel.sdk.model;

import android.util.SparseIntArray;

final class NotifySettingDefaults extends SparseIntArray{
    NotifySettingDefaults(BongNotifySettingInfo setting){
        this.setting = setting;
        // default entries for the notify setting
        put(0, 2);
        put(1, 0);
        put(2, 2);
        put(3, 0);
    }

    final BongNotifySettingInfo setting;
}
