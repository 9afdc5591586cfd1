/*
 * Copies each on/off change of a BongSwitchButton into the owning AlarmAddActivity's lazyMode
 * field; no view is redrawn here.
 */
package com.dalrerel.bong.settings;

import android.view.View;

import com.dalrerel.bong.view.BongSwitchButton;

final class AlarmAddSwitchListener implements BongSwitchButton.OnSwitchChangeListener {
	final AlarmAddActivity owner;

    AlarmAddSwitchListener(AlarmAddActivity activity) {
		this.owner =  activity;
	}

	@Override
	public final void onSwitchChanged(View view, boolean isOn) {
        owner.lazyMode = isOn;
	}
}
