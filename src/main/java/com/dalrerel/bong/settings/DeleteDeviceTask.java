/*
 * Background task that deletes a light by mac through the SDK. On "0" it toasts success and
 * removes the light from the manager list; any other result, null included, toasts failure. The
 * progress dialog closes in both cases.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SdkHolder;
import com.litesuits.android.a.p;

final class DeleteDeviceTask extends p {

	final TiggerLightManagerActivity activity;
	final String mac;
	
	DeleteDeviceTask(TiggerLightManagerActivity pactivity,String pmac) {
		this.activity = pactivity;
		this.mac = pmac;
	}

	@Override
	protected Object c() throws Exception {
		return SdkHolder.sdk.deleteTiggerLight(mac);
	}

	@Override
	protected void a(Object result, Exception e) throws Exception {
		String resultStr = (String) result;
		activity.dismissProgressDialog();
		// 0为成功
		if ("0".equals(resultStr)) {
			SdkHolder.dataStore.showToast("删除成功");
			TiggerLightManagerActivity.removeFromList(activity,mac);
		} else {
			SdkHolder.dataStore.showToast("删除失败");
		}
	}

}
