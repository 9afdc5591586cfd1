/*
 * Keeps the calorie target in step with the seek bar: the target is estimatedCalories × 0.75 +
 * progress, shown through formatEnergy and stored in targetCalorie truncated to int.
 */
package com.dalrerel.bong.settings;

import android.widget.SeekBar;

import com.dalrerel.sdk.SdkHolder;

final class AimSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final UserAimActivity activity;

    AimSeekBarListener(UserAimActivity userAimActivity) {
        this.activity = userAimActivity;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean z) {
        // Example: estimatedCalories 2000 and progress 300 give 1500 + 300 = 1800.
        this.activity.carValueText.setText(SdkHolder.sdk.formatEnergy(this.activity.estimatedCalories * 0.75 + progress));
        this.activity.targetCalorie = (int) (this.activity.estimatedCalories * 0.75 + progress);
        this.activity.updateCarValueRadio(progress, this.activity.estimatedCalories);
    }
}
