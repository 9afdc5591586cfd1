/*
 * Turns sleep seek bar progress into a target in minutes, sleepTimeOffset plus progress, and shows
 * it as hours and zero-padded minutes.
 */
package com.dalrerel.bong.settings;

import android.widget.SeekBar;

final class AimTimeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final UserAimActivity activity;

    AimTimeSeekListener(UserAimActivity userAimActivity) {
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
        this.activity.targetSleepTime = this.activity.sleepTimeOffset + progress;
        // Example: 425 minutes gives hour text "7" and minute text "5", which the padding below
        // turns into "05".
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
