package com.dalrerel.bong.settings;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on a device of the band check stops the scan and opens its GATT services
 * (DeviceControlActivity reads the name and address extras).
 */
final class DeviceListClickListener implements AdapterView.OnItemClickListener {
    final BongCheckActivity activity;

    DeviceListClickListener(BongCheckActivity bongCheckActivity) {
        this.activity = bongCheckActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BluetoothDevice device = activity.scanAdapter.getItem(position);
        if (activity.scanning) {
            activity.scanLeDevice(false);
            activity.rightTextView.setText("扫描");
        }
        Intent intent = new Intent(activity, DeviceControlActivity.class);
        intent.putExtra("DEVICE_NAME", device.getName());
        intent.putExtra("DEVICE_ADDRESS", device.getAddress());
        activity.startActivity(intent);
    }
}
