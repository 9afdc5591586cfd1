/*
 * Background task that asks the SDK to rename a light by mac with the fixed password "000000" and
 * maps the result code to a toast. Only "0" ends the screen, through finishWithName. Every other
 * outcome leaves it open for another try.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.SdkHolder;
import com.litesuits.android.a.p;
import com.litesuits.common.a.b_2;

final class ChangeNameTask extends p {

	final TiggerLightChangeActivity activity;
	final String alias;
	final String mac;
	
	ChangeNameTask(TiggerLightChangeActivity pactivity, String palias, String pmac) {
		this.activity = pactivity;
		this.alias = palias;
		this.mac = pmac;
	}

	@Override
	protected Object c() throws Exception {
		return SdkHolder.sdk.changeLightName(alias, mac, "000000");
	}

	@Override
	protected void a(Object result, Exception e) throws Exception {
		String resultStr = (String) result;
		activity.dismissProgressDialog();
		System.out.println("======================== resultcode" + resultStr);
		// A result for which b_2.a returns true skips the code checks and gets the generic failure
		// toast.
		if(!b_2.a(resultStr)){
			if("0".equals(resultStr)){
				SdkHolder.dataStore.showToast(R.string.bong_tl_change_name_success);
				TiggerLightChangeActivity.finishWithName(activity);					
			}else if("1".equals(resultStr)){
				SdkHolder.dataStore.showToast(R.string.bong_tl_change_name_wrang);
			}else if("2".equals(resultStr)){
				SdkHolder.dataStore.showToast(R.string.bong_tl_change_name_permisson);
			}else{
				SdkHolder.dataStore.showToast(R.string.bong_tl_change_name_fail);
			}
		}else{
			SdkHolder.dataStore.showToast(R.string.bong_tl_change_name_fail);
		}
	}

}
