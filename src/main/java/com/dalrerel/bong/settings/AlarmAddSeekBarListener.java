/*
 * Feeds seek-bar moves into the AlarmAddActivity that owns it. Only progress changes matter; the
 * touch start and stop hooks do nothing.
 */
package com.dalrerel.bong.settings;

import android.widget.SeekBar;

final class AlarmAddSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final AlarmAddActivity owner;

    AlarmAddSeekBarListener(AlarmAddActivity activity) {
        this.owner = activity;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This runs for user drags and for changes made in code alike, because fromUser is not
        // checked.
        owner.remindBefore = progress;
        owner.actionTimeView.setText(owner.describeAlarmTime(owner.time));
	}
}
