/*
 * Background task that adds a light through the SDK with the fixed password "000000". The callback
 * a treats the result string "0" as success. On success it appends the light to the shared
 * ResultCache list and opens its settings. The screen finishes either way.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.sdk.SdkHolder;
import com.dalrerel.sdk.cache.ResultCache;
import com.dalrerel.sdk.model.TiggerLightResult;
import com.litesuits.android.a.p;
import com.litesuits.android.b.a_2;

import java.util.ArrayList;

final class AddDeviceTask extends p {

	final TiggerLightSearchActivity activity;
	final String alias;
	final String mac;
	final String name;
	
	AddDeviceTask(TiggerLightSearchActivity pactivity, String palias, String pmac, String pname) {
		this.activity = pactivity;
		this.alias = palias;
		this.mac= pmac;
		this.name = pname;
	}

	@Override
	protected Object c() throws Exception {
		return SdkHolder.sdk.addTiggerLight(alias, mac, name, "000000");
	}

	@Override
	protected void a(Object result, Exception e) throws Exception {
		// A null result stays null here and falls to the failure branch.
		String resultStr = (String) result;
		a_2.b("BLEManager-search", "result = " + resultStr+ ", e = " + e);
		activity.dismissProgressDialog();
		if ("0".equals(resultStr)) {
			ArrayList<TiggerLightResult> tiggerLightResult = ResultCache.getInstance().lightResults;
			// When no list is cached yet, a new one is started, so the first added light is still
			// recorded.
			if (tiggerLightResult == null) {
				tiggerLightResult = new ArrayList<TiggerLightResult>();
			}
			TiggerLightResult fullResult = new TiggerLightResult();
			fullResult.mac = mac;
			fullResult.alias = alias;
			fullResult.name = name;
			// Matches the password sent in c, so the cache agrees with what the server was given.
			fullResult.password = "000000";
			tiggerLightResult.add(fullResult);
			ResultCache.getInstance().lightResults = tiggerLightResult;
			TiggerLightSearchActivity.openSetting(activity,alias,mac);
			TiggerLightSearchActivity.showToastSafely(activity,"添加成功");
		} else {
			TiggerLightSearchActivity.showToastSafely(activity,"添加失败!");
		}
		// Runs on both success and failure, so the search screen always closes once the answer
		// arrives.
		activity.finish();
	}

}
