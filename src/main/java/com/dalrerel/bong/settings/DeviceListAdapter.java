/*
 * Keeps two parallel lists, the devices and their latest RSSI, with the same length and matching
 * indices, and shows each pair as a two-line row. addDevice and clear both notify the list so the
 * view redraws. No entry is removed on its own: rows go only when clear empties both lists.
 */
package com.dalrerel.bong.settings;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrerel.bong.R;

import java.util.ArrayList;

/**
 * The devices that the band check's scan found, each once, with the last signal strength seen.
 */
final class DeviceListAdapter extends BaseAdapter {
    final BongCheckActivity activity;
    /**
     * devices and rssis share indices: entry i of one always belongs to entry i of the other.
     */
    private final ArrayList<BluetoothDevice> devices = new ArrayList<>();
    private final ArrayList<Integer> rssis = new ArrayList<>();

    DeviceListAdapter(BongCheckActivity bongCheckActivity) {
        this.activity = bongCheckActivity;
    }

    /**
     * A device seen again keeps its row and only its signal strength changes.
     */
    final void addDevice(BluetoothDevice device, int rssi) {
        // indexOf relies on BluetoothDevice.equals, which compares hardware addresses, so a band
        // reported twice maps to one row. For example, a band seen at -70 and then at -60 keeps
        // its single row, which then shows -60.
        int index = devices.indexOf(device);
        if (index < 0) {
            devices.add(device);
            rssis.add(rssi);
        } else {
            rssis.set(index, rssi);
        }
        notifyDataSetChanged();
    }

    final void clear() {
        devices.clear();
        rssis.clear();
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return devices.size();
    }

    @Override
    public final BluetoothDevice getItem(int position) {
        return devices.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A recycled row view is reused; otherwise the platform's two-line item layout is
            // inflated.
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        BluetoothDevice device = devices.get(position);
        // A device that sends no name is shown by its address.
        String name = device.getName();
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(name == null ? device.getAddress() : name);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(device.getAddress() + "  "
                + activity.getString(R.string.bong_check_ble_value, rssis.get(position)));
        return convertView;
    }
}
