/*
 * Maps each change of the phone screen's switch to a light command. Checked builds the switch-on
 * command and unchecked builds the switch-off one, and the result is passed to connectWithCommand.
 */
package com.dalrerel.bong.settings;

import android.view.View;

import com.dalrerel.bong.view.BongSwitchButton;
import com.dalrerel.sdk.support.BongCommands;

final class PhoneSwitchChangeListener implements BongSwitchButton.OnSwitchChangeListener {
	
	final TiggerLightPhoneActivity activity;

	PhoneSwitchChangeListener(TiggerLightPhoneActivity pactivity) {
		this.activity = pactivity;
	}

	@Override
	public void onSwitchChanged(View view, boolean isChecked) {
		String value = null;
		if(isChecked)
			value = BongCommands.switchOnCommand();
		else
			value = BongCommands.switchOffCommand();
		TiggerLightPhoneActivity.connectWithCommand(activity,value);
	}

}
