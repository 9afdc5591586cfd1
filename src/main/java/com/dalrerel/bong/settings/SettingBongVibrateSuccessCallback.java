/*
 * When the command completes, shows a success toast with the owning SettingBongVibrateActivity's
 * repeatCount as it stands when the callback fires.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;

final class SettingBongVibrateSuccessCallback implements BaseCommand.CompleteListener {
	final SettingBongVibrateActivity owner;

    SettingBongVibrateSuccessCallback(SettingBongVibrateActivity activity) {
		this.owner = activity;
	}

	@Override
	public final void onComplete() {
        SdkHolder.dataStore.showToast("成功 ==> " + owner.repeatCount);
	}
}
