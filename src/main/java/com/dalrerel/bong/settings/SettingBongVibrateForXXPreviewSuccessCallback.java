/*
 * When the preview command completes, shows a fixed preview-success toast through
 * SdkHolder.dataStore; the owner reference is stored but unused.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;

final class SettingBongVibrateForXXPreviewSuccessCallback implements BaseCommand.CompleteListener {
	final SettingBongVibrateForXXActivity owner;

    SettingBongVibrateForXXPreviewSuccessCallback(SettingBongVibrateForXXActivity activity) {
		this.owner = activity;
	}

	@Override
	public final void onComplete() {
        SdkHolder.dataStore.showToast("预览成功...");
	}
}
