package com.dalrerel.bong.settings;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.dalrerel.ble.command.ResponseCommand;
import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.model.BongHiInfo;
import com.dalrerel.sdk.support.BongCommands;

final class HiSyncDialogClickListener implements DialogInterface.OnClickListener {
	final HiForBongXXActivity activity;
	final BongHiInfo info;
	final int index;

	HiSyncDialogClickListener(HiForBongXXActivity activity, BongHiInfo info, int index) {
		this.activity = activity;
		this.info = info;
		this.index = index;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.progressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.save_ing));
		activity.progressDialog.setCancelable(true);
		// Sends the cell command for info.cell. On a reply, HiSyncDoneCallback passes index to
		// deleteHi. On error, HiSyncFailCallback shows a toast and dismisses the dialog.
		SdkHolder.sdk.sendCommand(new ResponseCommand(BongCommands.hiCellCommand(info.cell), new HiSyncStartCallback(this),
				new HiSyncFailCallback(this), new HiSyncDoneCallback(this)));
	}
}
