/*
 * Forwards clicks to SettingBongVibrateActivity.onClickVibrateTimes with the clicked view, so that
 * logic stays in the activity.
 */
package com.dalrerel.bong.settings;

import android.view.View;

final class VibrateTimesClickListener implements View.OnClickListener {
    final SettingBongVibrateActivity activity;

    VibrateTimesClickListener(SettingBongVibrateActivity settingBongVibrateActivity) {
        this.activity = settingBongVibrateActivity;
    }

    public final void onClick(View paramView) {
        this.activity.onClickVibrateTimes(paramView);
    }
}
