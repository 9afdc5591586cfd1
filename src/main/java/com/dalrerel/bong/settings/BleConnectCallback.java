/*
 * Connection listener the manager screen uses to remove this phone from a light. When the link is
 * ready, it builds the delete-user command from password and sends it to address. On write
 * success, BleWriteSuccessListener calls deleteLight with mac. A connection error closes the
 * progress dialog and shows a toast with the code.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.BleLightController;
import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.support.BongCommands;
import com.litesuits.android.b.a_2;
import com.dalrerel.sdk.SdkHolder;

final class BleConnectCallback implements BleLightController.ConnectionListener {

	final TiggerLightManagerActivity activity;
	final String password;
	final String mac;
	final String address;
	
	BleConnectCallback(TiggerLightManagerActivity pactivity, String ppassword, String pmac, String paddress) {
		this.activity = pactivity;
		this.password = ppassword;
		this.mac = pmac;
		this.address = paddress;
	}

	@Override
	public void onReady() {
		a_2.c("TiggerLight.TiggerLightManagerActivity", "蓝牙连接成功");
		String value = BongCommands.deleteUserCommand(password);
		BaseCommand writeCommand = new BaseCommand(value,new BleWriteSuccessListener(this),new BleErrorListener(this));
		activity.bleManager.enableNotify(address,writeCommand);
	}

	@Override
	public boolean onError(int errorCode) {
		activity.dismissProgressDialog();
		a_2.c("TiggerLight.TiggerLightManagerActivity", "蓝牙连接成功 error"+errorCode);
		SdkHolder.dataStore.showToast("蓝牙连接失败："+errorCode);
		return false;
	}

}
