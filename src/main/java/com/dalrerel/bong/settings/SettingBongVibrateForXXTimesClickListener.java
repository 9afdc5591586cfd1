/*
 * Forwards a click on the vibrate-times control to the owning activity's onClickVibrateTimes,
 * passing the clicked view unchanged.
 */
package com.dalrerel.bong.settings;

import android.view.View;

final class SettingBongVibrateForXXTimesClickListener implements View.OnClickListener {
	final SettingBongVibrateForXXActivity owner;

    SettingBongVibrateForXXTimesClickListener(SettingBongVibrateForXXActivity activity) {
		this.owner =  activity;
	}

	@Override
	public final void onClick(View v) {
        owner.onClickVibrateTimes(v);
	}
}
