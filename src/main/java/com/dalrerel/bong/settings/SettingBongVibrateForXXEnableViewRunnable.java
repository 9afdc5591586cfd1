/*
 * When run, sets the view passed at construction back to enabled; the owner reference is kept but
 * not used here.
 */
package com.dalrerel.bong.settings;

import android.view.View;

final class SettingBongVibrateForXXEnableViewRunnable implements Runnable {
	final SettingBongVibrateForXXActivity owner;
	final View view;

    SettingBongVibrateForXXEnableViewRunnable(SettingBongVibrateForXXActivity activity, View view) {
		this.owner = activity;
        this.view = view;
	}

	@Override
	public final void run() {
		this.view.setEnabled(true);
	}
}
