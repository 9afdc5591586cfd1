/*
 * Connection listener of the user screen that removes one user from a light. When the link is
 * ready, it builds the delete-user command from mac and hands it to connectHelper together with
 * password. Separate listeners handle write success and error. A connection error closes the
 * progress dialog and shows a toast with the code.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.BleLightController;
import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.support.BongCommands;
import com.litesuits.android.b.a_2;

final class UserBleConnectCallback implements BleLightController.ConnectionListener {

	final TiggerLightUserActivity activity;
	final String mac;
    final long userId;
    final String name;
    final String password;
	
	UserBleConnectCallback(TiggerLightUserActivity pactivity, String pmac, long puserId, String pname, String ppassword) {
		this.activity = pactivity;
		this.mac = pmac;
		this.userId = puserId;
		this.name = pname;
		this.password = ppassword;
	}

	@Override
	public void onReady() {
		a_2.c("TiggerLight.TiggerLightUserActivity", "蓝牙连接成功");
		String requestHex = BongCommands.deleteUserCommand(mac);
		BaseCommand authCommand = new BaseCommand(requestHex,
				new DeleteUserWriteSuccessListener(this), new DeleteUserWriteErrorListener(this));
		activity.connectHelper.enableNotify(password,authCommand);
	}

	@Override
	public boolean onError(int errorCode) {
		activity.dismissProgressDialog();
		a_2.c("TiggerLight.TiggerLightUserActivity", "蓝牙连接成功 error" + errorCode);
		SdkHolder.dataStore.showToast("蓝牙连接失败：" + errorCode);
		return false;
	}

}
