/*
 * Handles the result of setting the light clock. On success it stores the new state in both
 * userPreference and preferences and starts LightClockToggleTask. On error it shows a failure
 * toast and flips the switch back.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.bong.R;
import com.dalrerel.bong.UpdateListener;
import com.dalrerel.sdk.SdkHolder;

final class LightClockSetCallback implements UpdateListener {
	final LightClockActivity activity;
	final boolean isOn;

	LightClockSetCallback(LightClockActivity activity, boolean isOn) {
		this.activity = activity;
		this.isOn = isOn;
	}

	@Override
	public final void onComplete() {
		// twinkleClock gets 1 or 0 and the "key_light_clock_setting" preference gets the same
		// state as a boolean.
		SdkHolder.sdk.userPreference.twinkleClock = (isOn ? 1 : 0);
		SdkHolder.sdk.preferences.putBoolean("key_light_clock_setting", isOn);
		new LightClockToggleTask(this).c(new Object[0]);
	}

	@Override
	public final void onError() {
		SdkHolder.dataStore.showLongToast(activity.getString(isOn ? R.string.set_light_clock_on : R.string.set_light_clock_off) + "失败");
		// pendingToggle must be true around setChecked so that LightClockCheckListener ignores
		// this revert. It is cleared straight after.
		activity.pendingToggle = true;
		activity.twinkleSwitch.setChecked(!isOn);
		activity.pendingToggle = false;
	}
}
