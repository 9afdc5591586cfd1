package com.dalrerel.bong.settings;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.SimpleExpandableListAdapter;
import android.widget.TextView;

import com.dalrerel.bong.R;
import com.dalrerel.sdk.BaseSupportActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

/**
 * Inspects one Bluetooth LE device whose name and address arrive as the "DEVICE_NAME" and
 * "DEVICE_ADDRESS" extras. There are two connection paths: a bound BluetoothLeService connected on
 * resume, and the activity's own BluetoothGatt opened by connect() with GattCallbackImpl;
 * currentGatt picks between them. Connection events go out as com.example.bluetooth.le broadcasts
 * through broadcastAction and broadcastUpdate. GattUpdateReceiver receives them only between
 * onResume and onPause. displayGattServices fills an expandable list of services and their
 * characteristics, and keeps characteristicList in the same order.
 */
public class DeviceControlActivity extends BaseSupportActivity {
    static final String TAG = DeviceControlActivity.class.getSimpleName();

    public final static UUID heartRateUuid = UUID.fromString(GattAttributes.HEART_RATE_MEASUREMENT);
    private final String nameKey = "NAME";
    private final String uuidKey = "UUID";
    private final ServiceConnection serviceConnection = new GattServiceConnection(this);
    TextView connectionStateText;
    private TextView dataValueText;
    private ExpandableListView gattServicesList;
    private final BroadcastReceiver gattUpdateReceiver = new GattUpdateReceiver(this);
    BluetoothLeService bluetoothLeService;
    /**
     * The outer index is the group (service) position and the inner index is the child
     * (characteristic) position, matching the adapter rows. displayGattServices replaces the whole
     * list each time it runs.
     */
    ArrayList<ArrayList<BluetoothGattCharacteristic>> characteristicList = new ArrayList<>();
    boolean connected = false;
    private final ExpandableListView.OnChildClickListener servicesClickListener = new ServicesChildClickListener(this);
    private String deviceName;
    String deviceAddress;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    BluetoothGatt bluetoothGatt;
    /**
     * 0 equals BluetoothProfile.STATE_DISCONNECTED; connect() moves it to STATE_CONNECTING.
     */
    int connectionState = 0;
    private String bluetoothDeviceAddress;
    private final BluetoothGattCallback gattCallback = new GattCallbackImpl(this);
    BluetoothGattCharacteristic targetCharacteristic;

    final void clearServices() {
        // The cast selects the setAdapter(ExpandableListAdapter) overload; an uncast null would be
        // ambiguous with the inherited setAdapter(ListAdapter).
        gattServicesList.setAdapter((SimpleExpandableListAdapter) null);
        dataValueText.setText(R.string.no_data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gatt_services_characteristics);
        Intent localIntent = getIntent();
        deviceName = localIntent.getStringExtra("DEVICE_NAME");
        deviceAddress = localIntent.getStringExtra("DEVICE_ADDRESS");
        ((TextView) findViewById(R.id.device_address)).setText(this.deviceAddress);
        gattServicesList = (ExpandableListView) findViewById(R.id.gatt_services_list);
        gattServicesList.setOnChildClickListener(this.servicesClickListener);
        connectionStateText = (TextView) findViewById(R.id.connection_state);
        dataValueText = (TextView) findViewById(R.id.data_value);
        setTitle(deviceName);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setText("连接");
        rightTextView.setOnClickListener(new ConnectButtonClickListener(this));
        // Must run before any connect(), which gives up when bluetoothAdapter is null.
        initialize();
        // onDestroy unbinds it again.
        bindService(new Intent(this, BluetoothLeService.class), serviceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates are only received while the screen is resumed; broadcasts sent while it is
        // paused are missed.
        registerReceiver(gattUpdateReceiver, makeGattUpdateIntentFilter());
        // The field starts null and is cleared in onDestroy; while it is null, no connect is
        // attempted here.
        if (bluetoothLeService != null) {
            boolean result = bluetoothLeService.connect(deviceAddress);
            Log.d(TAG, "Connect request result=" + result);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(gattUpdateReceiver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the service bound in onCreate, then closes the activity's own connection, if it
        // made one, and drops the reference.
        unbindService(serviceConnection);
        bluetoothLeService = null;
        if (bluetoothGatt != null) {
            bluetoothGatt.close();
            bluetoothGatt = null;
        }
    }

    final void updateConnectionState(final int newState) {
        // Lets GATT callbacks on other threads update the screen by passing the new state to a
        // ConnectionStateRunnable on the UI thread.
        runOnUiThread(new ConnectionStateRunnable(this, newState));
    }

    /**
     * The connection whose services the screen shows: its own once the connect button made one,
     * otherwise the bound service's.
     */
    final BluetoothGatt currentGatt() {
        // If the own connection is set, it is returned. If the own connection and the service are
        // both null, the result is null. Only when the own connection is null and the service is
        // bound is the service's connection used.
        if (bluetoothGatt != null || bluetoothLeService == null) {
            return bluetoothGatt;
        }
        return bluetoothLeService.bluetoothGatt;
    }

    final void setDataValue(String value) {
        // A null value is ignored, so the previous text stays on screen.
        if (value != null) {
            dataValueText.setText(value);
        }
    }

    /**
     * Builds one group per service and one child per characteristic, each named via
     * GattAttributes.lookup with the "unknown" text as fallback. For example, two services with 3
     * and 1 characteristics give 2 groups and characteristicList sizes [3, 1]. A null list leaves
     * the current adapter and list untouched.
     */
    final void displayGattServices(List<BluetoothGattService> bluetoothGattServices) {
        if (bluetoothGattServices != null) {
            String unknownServiceString = getResources().getString(R.string.unknown_service);
            String unknownCharaString = getResources().getString(R.string.unknown_characteristic);
            ArrayList<HashMap<String, String>> gattServiceData = new ArrayList<>();
            ArrayList<ArrayList<HashMap<String, String>>> gattCharacteristicData = new ArrayList<>();
            characteristicList = new ArrayList<>();
            for (BluetoothGattService gattService : bluetoothGattServices) {
                HashMap<String, String> localHashMap = new HashMap<>();
                String uuid = gattService.getUuid().toString();
                localHashMap.put("NAME", GattAttributes.lookup(uuid, unknownServiceString));
                localHashMap.put("UUID", uuid);
                gattServiceData.add(localHashMap);
                ArrayList<HashMap<String, String>> gattCharacteristicGroupData = new ArrayList<>();
                List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();
                ArrayList<BluetoothGattCharacteristic> charas = new ArrayList<>();
                for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                    charas.add(gattCharacteristic);
                    HashMap<String, String> currentCharaData = new HashMap<>();
                    String uuid2 = gattCharacteristic.getUuid().toString();
                    currentCharaData.put("NAME", GattAttributes.lookup(uuid2, unknownCharaString));
                    currentCharaData.put("UUID", uuid2);
                    gattCharacteristicGroupData.add(currentCharaData);
                }
                characteristicList.add(charas);
                gattCharacteristicData.add(gattCharacteristicGroupData);
            }
            // Groups and children use the same two-line layout, with the name in text1 and the
            // UUID in text2.
            SimpleExpandableListAdapter simpleExpandableListAdapter = new SimpleExpandableListAdapter(this, gattServiceData, android.R.layout.simple_expandable_list_item_2, new String[] { "NAME", "UUID" }, new int[] { android.R.id.text1, android.R.id.text2 }, gattCharacteristicData, android.R.layout.simple_expandable_list_item_2, new String[] { "NAME", "UUID" }, new int[] { android.R.id.text1, android.R.id.text2 });
            gattServicesList.setAdapter(simpleExpandableListAdapter);
        }
    }

    /**
     * These action strings must match the ones passed to broadcastAction and broadcastUpdate, or
     * the receiver never sees them.
     */
    private static IntentFilter makeGattUpdateIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        intentFilter.addAction("com.example.bluetooth.le.ACTION_DATA_AVAILABLE");
        return intentFilter;
    }

    /**
     * Returns false when the adapter or address is missing, the device is not found, or a
     * reconnect is refused. true only means a connection attempt started; the outcome arrives
     * later in gattCallback.
     */
    public boolean connect(String address) {
        boolean connectState = true;
        if ((this.bluetoothAdapter != null) && (address != null)) {
            // Same address with an existing connection object: reconnects it instead of opening a
            // new one.
            if ((this.bluetoothDeviceAddress != null) && (address.equals(this.bluetoothDeviceAddress)) && (this.bluetoothGatt != null)) {
                Log.d(TAG, "Trying to use an existing mBluetoothGatt for connection.");
                if (this.bluetoothGatt.connect()) {
                    this.connectionState = BluetoothProfile.STATE_CONNECTING;
                } else {
                    connectState = false;
                }
            } else {
                final BluetoothDevice remoteDevice = bluetoothAdapter.getRemoteDevice(address);
                if (remoteDevice == null) {
                    Log.w(TAG, "Device not found.  Unable to connect.");
                    connectState = false;
                } else {
                    if (this.bluetoothGatt != null) {
                        // Closes the previous connection before replacing it, so only one client
                        // object stays open.
                        this.bluetoothGatt.close();
                    }
                    // With autoConnect false, this is a direct connection attempt rather than a
                    // background wait for the device.
                    this.bluetoothGatt = remoteDevice.connectGatt(this, false, gattCallback);
                    Log.d(TAG, "Trying to create a new connection.");
                    this.bluetoothDeviceAddress = address;
                    this.connectionState = BluetoothProfile.STATE_CONNECTING;
                }
            }
        } else {
            Log.w(TAG, "BluetoothAdapter not initialized or unspecified address.");
            connectState = false;
        }
        return connectState;
    }

    public void disconnect() {
        if ((this.bluetoothAdapter != null) && (this.bluetoothGatt != null)) {
            // Keeps bluetoothGatt, so a later connect() with the same address can reuse it.
            this.bluetoothGatt.disconnect();
        } else {
            Log.w(TAG, "BluetoothAdapter not initialized");
        }
    }

    /**
     * Gets the manager only once; returns false if the manager or its adapter is unavailable,
     * leaving bluetoothAdapter null.
     */
    public boolean initialize() {
        if (this.bluetoothManager == null) {
            this.bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (this.bluetoothManager == null) {
                Log.e(TAG, "Unable to initialize BluetoothManager.");
                return false;
            }
        }
        boolean initializeState = true;
        this.bluetoothAdapter = this.bluetoothManager.getAdapter();
        if (this.bluetoothAdapter == null) {
            Log.e(TAG, "Unable to obtain a BluetoothAdapter.");
            initializeState = false;
        }
        return initializeState;
    }

    final void broadcastUpdate(String action, BluetoothGattCharacteristic characteristic) {
        Intent intent = new Intent(action);
        // For the heart rate characteristic, bit 0x1 of the value's first byte picks a 16-bit read,
        // otherwise 8-bit. The value is read from offset 1, after the first byte.
        if (heartRateUuid.equals(characteristic.getUuid())) {
            int format;
            // For example, first bytes 00 48 read UINT8 at offset 1, giving 72. A first byte of 01
            // instead reads bytes 1 and 2 as one UINT16.
            if ((characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0) & 0x1) != 0) {
                format = BluetoothGattCharacteristic.FORMAT_UINT16;
                Log.d(TAG, "Heart rate format UINT16.");
            } else {
                format = BluetoothGattCharacteristic.FORMAT_UINT8;
                Log.d(TAG, "Heart rate format UINT8.");
            }
            final int heartRate = characteristic.getIntValue(format, 1);
            Log.d(TAG, String.format("Received heart rate: %d", heartRate));
            intent.putExtra("com.example.bluetooth.le.EXTRA_DATA", String.valueOf(heartRate));
        } else {
            // Other characteristics send the raw bytes as text, then a newline, then hex; bytes 41
            // 42 become "AB\n41 42 ". A null or empty value adds no extra.
            final byte[] data = characteristic.getValue();
            if (data != null && data.length > 0) {
                // The capacity is only an initial size; each byte adds three characters, and the
                // builder grows as needed.
                StringBuilder stringBuilder = new StringBuilder(data.length);
                for (byte byteChar : data) {
                    stringBuilder.append(String.format("%02X ", byteChar));
                }
                intent.putExtra("com.example.bluetooth.le.EXTRA_DATA", new String(data) + "\n" + stringBuilder.toString());
            }
        }
        // Sent even when no extra was added, so receivers may get an intent without EXTRA_DATA.
        sendBroadcast(intent);
    }

    final void broadcastAction(String action) {
        sendBroadcast(new Intent(action));
    }
}
