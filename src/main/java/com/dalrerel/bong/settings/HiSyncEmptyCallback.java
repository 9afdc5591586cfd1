/*
 * A completion listener for HiForBongXXActivity whose onComplete does nothing.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;

final class HiSyncEmptyCallback implements BaseCommand.CompleteListener {
	final HiForBongXXActivity activity;

	HiSyncEmptyCallback(HiForBongXXActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onComplete() {
	}
}
