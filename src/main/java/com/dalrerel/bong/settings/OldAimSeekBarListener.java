/*
 * Sets the old screen's calorie target from the seek bar as estimatedCalories × 0.75 + progress,
 * truncated to int, and shows the plain number rather than formatted energy.
 */
package com.dalrerel.bong.settings;

import android.widget.SeekBar;

final class OldAimSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final UserAimActivityOld activity;

    OldAimSeekBarListener(UserAimActivityOld userAimActivityOld) {
        this.activity = userAimActivityOld;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean z) {
        // Example: estimatedCalories 1800 and progress 150 show "1500", since 1350 + 150 = 1500.
        this.activity.carValueText.setText("" + ((int) (this.activity.estimatedCalories * 0.75 + progress)));
        this.activity.targetCalorie = (int) (this.activity.estimatedCalories * 0.75 + progress);
        this.activity.updateCarValueRadio(progress, this.activity.estimatedCalories);
    }
}
