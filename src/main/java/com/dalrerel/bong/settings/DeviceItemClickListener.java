/*
 * Click handler for one row of the search results. It passes that row's Bluetooth device, together
 * with the activity held by the adapter, to connectToDevice.
 */
package com.dalrerel.bong.settings;

import android.view.View;

final class DeviceItemClickListener implements View.OnClickListener {

	final TiggerLightSearchActivity.SearchAdapter adapter;
	final TiggerLightSearchActivity.DeviceItem item;
	
	DeviceItemClickListener(TiggerLightSearchActivity.SearchAdapter adapter, TiggerLightSearchActivity.DeviceItem item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		TiggerLightSearchActivity.connectToDevice(adapter.activity,item.device);
	}
}
