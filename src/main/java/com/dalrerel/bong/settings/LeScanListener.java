/*
 * BLE scan callback of the search screen. It keeps only devices whose name matches one fixed name
 * (case ignored) and that have an address, and adds each one to the list just once.
 */
package com.dalrerel.bong.settings;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.litesuits.android.b.a_2;

final class LeScanListener implements BluetoothAdapter.LeScanCallback {

	final TiggerLightSearchActivity activity;
	
	LeScanListener(TiggerLightSearchActivity pactivity) {
		this.activity = pactivity;
	}

	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		if (!"b+EMIE Elfy".equalsIgnoreCase(device.getName()) || device.getAddress() == null){
			return;
		}
		String macStr = device.getAddress().replace(":", "");
		// Scans report the same device repeatedly. Keying knownMacs by the colon-free MAC means
		// only the first sighting adds a DeviceItem, with that sighting's rssi, and reposts the
		// list.
		if(activity.knownMacs.get(macStr) == null){
			a_2.a("BLEManager-search",device.getName() + ", add" + device.getAddress() + ",uuids = " + device.getUuids());
			activity.devices.add(activity.new DeviceItem(device, rssi));
			activity.knownMacs.put(macStr,macStr);
			TiggerLightSearchActivity.postDevices(activity,activity.devices);
		}
	}

}
