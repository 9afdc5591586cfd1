/*
 * Checks the user's band over Bluetooth. It shows the stored MAC address, whether the phone
 * supports Bluetooth LE, and a signal strength whose color depends on RSSI. The scan button runs
 * an LE scan and classic discovery together. Results from the LE callback and the ACTION_FOUND
 * receiver both go to showDevice, which lists them and updates the signal text when an address
 * matches mac. Bluetooth is requested if it is off, and the screen closes if the user declines.
 * Scanning stops and the list clears on pause.
 */
package com.dalrerel.bong.settings;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;

public class BongCheckActivity extends BaseSupportActivity {
    /**
     * Holds the band address stored for the user, or the "not got" text when none is stored;
     * showDevice compares found addresses against it.
     */
    String mac = "";

    private TextView firmwareMacText;
    TextView firmwareBleText;
    private TextView supportBleText;
    TextView yesKeyText;
    private ListView deviceList;
    DeviceListAdapter scanAdapter;
    BluetoothAdapter bluetoothAdapter;
    boolean scanning;
    private Handler handler;

    /**
     * A single instance is created with the activity, so stopLeScan receives the same callback
     * object that startLeScan registered.
     */
    BluetoothAdapter.LeScanCallback leScanCallback = new DeviceScanCallback(this);

    /**
     * Colors by threshold: -65 is green, -80 is yellow (above -90), and -90 or lower is red.
     * onCreate passes 0, which shows green until a match is found.
     */
    final void setRssiText(TextView firmwareBleText, int rssi) {
        if (rssi > -70) {
            firmwareBleText.setTextColor(getResources().getColor(R.color.green_battery));
        } else if (rssi > -90) {
            firmwareBleText.setTextColor(getResources().getColor(R.color.yellow_battery));
        } else {
            firmwareBleText.setTextColor(getResources().getColor(R.color.red_battery));
        }
        firmwareBleText.setText(getString(R.string.bong_check_ble_value, rssi));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_check_bong2);
        setTopBarTitle(R.string.yes_check_bongII);
        handler = new Handler();
        firmwareMacText = (TextView) findViewById(R.id.mTvFirmwareMac);
        firmwareBleText = (TextView) findViewById(R.id.mTvFirmwareBle);
        supportBleText = (TextView) findViewById(R.id.mTvSupportBle);
        yesKeyText = (TextView) findViewById(R.id.mTvYesKey);
        deviceList = (ListView) findViewById(R.id.list);
        if (sdk.user.isLogin()) {
            mac = sdk.user.getMac() == null ? getString(R.string.firmware_mac_not_get) : sdk.user.getMac();
            firmwareMacText.setText(mac);
        } else {
            firmwareMacText.setText(getString(R.string.firmware_mac_not_get));
        }
        boolean supportBle4 = getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        supportBleText.setText(supportBle4 ? "支持蓝牙4.0" : "不支持蓝牙4.0");
        setRssiText(firmwareBleText, 0);
        final BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter.isEnabled() == false) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // 16666 is the request code onActivityResult checks for the enable-Bluetooth answer.
            startActivityForResult(enableBtIntent, 16666);
        }

        scanAdapter = new DeviceListAdapter(this);
        deviceList.setAdapter(scanAdapter);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("扫描");
        rightTextView.setOnClickListener(new ScanClickListener(this));

        // foundReceiver is declared below onCreate, but field initializers run at construction, so
        // it is already set here. It is unregistered in onDestroy.
        registerReceiver(foundReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        deviceList.setOnItemClickListener(new DeviceListClickListener(this));
    }

    private final BroadcastReceiver foundReceiver = new DeviceFoundReceiver(this);

    /**
     * Starts and stops LE scanning and classic discovery together. Classic results arrive as
     * ACTION_FOUND broadcasts to foundReceiver, not through leScanCallback.
     */
    final void scanLeDevice(final boolean enable) {
        if (enable) {
            scanning = true;
            bluetoothAdapter.startLeScan(leScanCallback);
            bluetoothAdapter.startDiscovery();
        } else {
            scanning = false;
            bluetoothAdapter.stopLeScan(leScanCallback);
            bluetoothAdapter.cancelDiscovery();
        }
    }

    /**
     * Lists a device that the LE scan or the classic discovery found; for the user's own band it
     * also shows the signal strength.
     */
    final void showDevice(BluetoothDevice device, int rssi) {
        scanAdapter.addDevice(device, rssi);
        // Compares ignoring case, so "aa:bb" and "AA:BB" forms of the same address both match.
        if (device.getAddress().equalsIgnoreCase(mac)) {
            setRssiText(firmwareBleText, rssi);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 0 is RESULT_CANCELED: the user refused to turn Bluetooth on, so the
        // screen closes. Other results go to the base class.
        if (requestCode == 16666 && resultCode == 0) {
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops both scans when leaving the screen and empties the list, so the next scan starts
        // from an empty list.
        scanLeDevice(false);
        scanAdapter.clear();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(foundReceiver);
        super.onDestroy();
    }
}
