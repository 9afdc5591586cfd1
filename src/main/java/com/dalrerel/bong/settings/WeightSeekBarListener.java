/*
 * Seek bar handler that turns the progress into a target weight, then updates the label and the
 * quick buttons.
 */
package com.dalrerel.bong.settings;

import android.widget.SeekBar;

final class WeightSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final UserWeightAimActivity activity;

    WeightSeekBarListener(UserWeightAimActivity userWeightAimActivity) {
        this.activity = userWeightAimActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // The seek bar starts at 75% of the ideal weight
        this.activity.aim = (int) (((double) i) + (this.activity.idealWeight * 0.75d));
        this.activity.aimValueText.setText(this.activity.aim+"");
        // selectQuickButton receives the raw progress, not the aim, together with idealWeight
        // truncated to an int.
        this.activity.selectQuickButton(i, (int) this.activity.idealWeight);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
