/*
 * c() calls getTiggerLightUsers with the activity's deviceMac. a() caches a non-null list in
 * ResultCache, gets a MAC from findBongMac, and calls connectDevice with that MAC and the
 * activity's own one. An empty MAC or a null list closes the dialog and shows a toast instead.
 */
package com.dalrerel.social.im;

import android.text.TextUtils;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.cache.ResultCache;

import java.util.ArrayList;

final class LoadDeviceTask extends com.litesuits.android.a.p {
	final SelectFriendForResultActivity activity;

	LoadDeviceTask(SelectFriendForResultActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void a(Object object, Exception exception) throws Exception {
		ArrayList users = (ArrayList) object;
		String errTip = "数据请求失败，请检查网络～";
		if (users != null) {
			ResultCache.getInstance().userResults = users;
			String friendDeviceMac = SelectFriendForResultActivity.findBongMac(activity, users);
			if (!TextUtils.isEmpty(friendDeviceMac)) {
				SelectFriendForResultActivity.connectDevice(activity, friendDeviceMac, activity.deviceMac);
			} else {
				activity.dismissProgressDialog();
				SdkHolder.dataStore.showToast("该用户未绑定设备或设备不支持～");
			}
		} else {
			activity.dismissProgressDialog();
			SdkHolder.dataStore.showToast(errTip);
		}
	}

	@Override
	protected final Object c() throws Exception {
		return SdkHolder.sdk.getTiggerLightUsers(activity.deviceMac);
	}
}
