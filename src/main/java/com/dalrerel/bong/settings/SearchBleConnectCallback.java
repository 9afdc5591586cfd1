/*
 * Connection listener of the search screen for the chosen light. When the link is ready, it shows
 * the init progress and sends the read-users command. Its listeners call addUserToLight on write
 * success and gather user MACs from the replies. A connection error shows a toast with the code
 * and closes the dialog.
 */
package com.dalrerel.bong.settings;

import android.bluetooth.BluetoothDevice;

import com.dalrerel.bong.R;
import com.dalrerel.ble.BleLightController;
import com.dalrerel.ble.command.ResponseCommand;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.support.BongCommands;
import com.litesuits.android.b.a_2;

final class SearchBleConnectCallback implements BleLightController.ConnectionListener {

	final TiggerLightSearchActivity activity;
	final BluetoothDevice device;
	
	SearchBleConnectCallback(TiggerLightSearchActivity pactivity, BluetoothDevice pdevice) {
		this.activity = pactivity;
		this.device = pdevice;
	}

	@Override
	public void onReady() {
		a_2.a("BLEManager-search", "==============连接成功啦＝＝＝＝＝＝＝＝＝");
		activity.showProgress(activity.getString(R.string.progress_init));
		
		String value = BongCommands.readUsersCommand();
		ResponseCommand request = new ResponseCommand(value,
				new ReadWriteSuccessListener(this), new ReadErrorListener(this),new ReadDataListener(this));
		request.finish();
		// The request goes to the address of the device the scan reported.
		activity.bleManager.enableNotify(device.getAddress(), request);
	}

	@Override
	public boolean onError(int errorCode) {
		SdkHolder.dataStore.showToast("蓝牙连接失败：" + errorCode);
		a_2.e("BLEManager-search", "蓝牙连接失败：" + errorCode);
		activity.dismissProgressDialog();
		return false;
	}

}
