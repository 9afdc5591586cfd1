/*
 * Connection listener of the phone screen that sends one prepared command string, data, to the
 * light at mac once the BLE link is ready. The progress dialog closes on both ready and error. The
 * write's outcome is only logged by its two listeners, while a connection error shows a toast with
 * its code.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.BleLightController;
import com.dalrerel.ble.command.BaseCommand;
import com.dalrerel.sdk.SdkHolder;
import com.litesuits.android.b.a_2;

final class PhoneBleConnectCallback implements BleLightController.ConnectionListener {

	final TiggerLightPhoneActivity activity;
	final String data;
	final String mac;
	
	PhoneBleConnectCallback(TiggerLightPhoneActivity pactivity, String pdata, String pmac) {
		this.activity = pactivity;
		this.data =  pdata;
		this.mac = pmac;
	}

	@Override
	public void onReady() {
		activity.dismissProgressDialog();
		a_2.c("TiggerLight.TiggerLightPhoneActivity", "蓝牙连接成功");
		BaseCommand logoutRequest = new BaseCommand(data,
                new PhoneWriteSuccessListener(this), new PhoneErrorListener(this));
        activity.bleManager.enableNotify(mac, logoutRequest);
	}

	@Override
	public boolean onError(int errorCode) {
		activity.dismissProgressDialog();
		a_2.c("TiggerLight.TiggerLightPhoneActivity", "蓝牙连接失败 error" + errorCode);
		SdkHolder.dataStore.showToast("没有搜索到精灵灯：" + errorCode);
		return false;
	}

}
