/*
 * Background task that loads the users of the light whose mac the settings activity holds. It
 * stores the list in ResultCache.userResults and hands it to showItems.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.cache.ResultCache;
import com.litesuits.android.a.p;
import com.litesuits.android.b.a_2;

import java.util.ArrayList;

final class LoadUserListTask extends p {

	final TiggerLightSettingActivity activity;
	
	LoadUserListTask(TiggerLightSettingActivity pactivity) {
		this.activity = pactivity;
	}

	@Override
	protected Object c() throws Exception {
		a_2.c("TiggerLight.TiggerLightSettingActivity", "------------start---------");
		return SdkHolder.sdk.getTiggerLightUsers(activity.mac);
	}

	@Override
	protected void a(Object result, Exception e) throws Exception {
		// The list is cached and shown as received. A null result is stored as null and passed on
		// as null.
		ArrayList products = (ArrayList) result;
		a_2.c("TiggerLight.TiggerLightSettingActivity",
				"用户列表页面 products ＝" + products);
		activity.dismissProgressDialog();
		System.out.println();
		ResultCache.getInstance().userResults = products;
		activity.showItems(products);
	}

}
