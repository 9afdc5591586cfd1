/*
 * Cycles the vibration mode of the tapped list item and redraws the list.
 */
package com.dalrerel.bong.settings;

import android.view.View;
import android.widget.AdapterView;

final class VibrateModeItemClickListener implements AdapterView.OnItemClickListener {
    final SettingBongVibrateActivity activity;

    VibrateModeItemClickListener(SettingBongVibrateActivity settingBongVibrateActivity) {
        this.activity = settingBongVibrateActivity;
    }

    public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        // Cycle the item's mode through 0, 1 and 2
        int value = (this.activity.vibrateAdapter.getValue(paramInt) + 1) % 3;
        // The new value is stored by list position, so a value of 2 wraps to 0;
        // notifyDataSetChanged is needed for the row to show it.
        this.activity.vibrateAdapter.values.put(paramInt, value);
        this.activity.vibrateAdapter.notifyDataSetChanged();
    }
}
