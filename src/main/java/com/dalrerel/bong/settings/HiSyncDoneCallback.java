/*
 * When the cell command started by HiSyncDialogClickListener gets a reply, this calls
 * HiForBongXXActivity.deleteHi with that listener's activity and index. The reply bytes are not
 * read.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.ResponseCommand;

final class HiSyncDoneCallback implements ResponseCommand.DataListener {
	final HiSyncDialogClickListener owner;

	HiSyncDoneCallback(HiSyncDialogClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onData(byte[] data) {
		HiForBongXXActivity.deleteHi(owner.activity, owner.index);
	}
}
