/*
 * A completion listener for the cell command whose onComplete does nothing.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;

final class HiSyncStartCallback implements BaseCommand.CompleteListener {
	final HiSyncDialogClickListener owner;

	HiSyncStartCallback(HiSyncDialogClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onComplete() {

	}
}
