package com.dalrerel.bong.settings;

import android.os.Message;

import java.util.TimerTask;

/**
 * Posts an empty message to owner.handler on each timer tick, so the work happens on the
 * handler's thread rather than the timer thread.
 */
final class SettingBongVibrateTimerTask extends TimerTask {
	final SettingBongVibrateActivity owner;

    SettingBongVibrateTimerTask(SettingBongVibrateActivity activity) {
		this.owner = activity;
	}

	@Override
	public final void run() {
		// Skips the tick when handler is null.
		if (owner.handler != null) {
		// Message.obtain(handler) sets the handler as the message's target.
		Message msg = Message.obtain(owner.handler);
                owner.handler.sendMessage(msg);
		}
	}
}
