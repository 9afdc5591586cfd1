/*
 * Decides the next step once the light's user MACs have been gathered into pendingMacs. If mac is
 * already there, the light is saved directly. If eight users are stored, the limit is reported and
 * the screen closes. Otherwise the prepared add request is sent.
 */
package com.dalrerel.bong.settings;

import com.dalrerel.ble.command.BaseCommand;
import com.litesuits.android.b.a_2;

final class AddDeviceRunnable implements Runnable {

	final TiggerLightSearchActivity activity;
	final String mac;
	final String alias;
	final String password;
	final String address;
	final BaseCommand request;
	
	AddDeviceRunnable(TiggerLightSearchActivity pactivity,
			String pmac, String palias,String ppassword, String paddress,BaseCommand prequest) {
		this.activity = pactivity;
		this.mac = pmac;
		this.alias = palias;
		this.password = ppassword;
		this.address = paddress;
		this.request = prequest;
	}

	@Override
	public void run() {
		a_2.b("BLEManager-search"," 写入操作 mac = " + activity.pendingMacs.toString());
		// Drops any still-queued timeoutTask so it cannot fire again after this decision.
		activity.handler10.removeCallbacks(activity.timeoutTask);
    	// The lookup lowercases mac, so a match needs pendingMacs to hold the lowercase form.
    	if(activity.pendingMacs.contains(mac.toLowerCase())){
    		a_2.b("BLEManager-search", "用户已经添加过");
    		TiggerLightSearchActivity.saveLight(activity,alias, "精灵灯",password);   
		}else{
			// With 8 MACs already stored, a ninth user is refused.
			if(activity.pendingMacs.size() >= 8){
				activity.dismissProgressDialog();
    			TiggerLightSearchActivity.showToastSafely(activity,"用户数超过8个");
    			activity.finish();
			}else{
				activity.bleManager.enableNotify(address, request);
			}
		}
	}

}
