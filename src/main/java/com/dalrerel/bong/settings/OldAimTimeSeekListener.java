/*
 * Turns sleep seek bar progress into a sleep target with a fixed base of 405 minutes and shows it
 * as hours and zero-padded minutes.
 */
package com.dalrerel.bong.settings;

import android.widget.SeekBar;

final class OldAimTimeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final UserAimActivityOld activity;

    OldAimTimeSeekListener(UserAimActivityOld userAimActivityOld) {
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
        // Example: progress 0 gives 405 minutes, shown as "6" and "45"; progress 15 gives 420,
        // shown as "7" and "00".
        this.activity.targetSleepTime = progress + 405;
        String str = "" + (this.activity.targetSleepTime / 60);
        String str2 = "" + (this.activity.targetSleepTime % 60);
        if (str2.length() == 1) {
            str2 = "0" + str2;
        }
        this.activity.sleepHourText.setText(str);
        this.activity.sleepMinuteText.setText(str2);
        this.activity.updateSleepTimeRadio(progress);
    }
}
